/*
 * Groups a user's name, number and image, three more int values, one ServiceUserInfo record and a
 * list of ServiceUserList entries. ServiceUserInfo and ServiceUserList are non-static inner
 * classes, so each instance belongs to an enclosing OnlineCustomerBean, and Java serialization
 * writes that outer object along with it. All fields are public, and the accessors only read or
 * assign them. Ints default to 0, and the nested object, the list and the Strings default to null
 * until set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

//在线客服实体类
public class OnlineCustomerBean implements Serializable {

    public String userName;
    /**
     * isServicer and isHaveServicer are ints, not booleans, so tests on them compare numbers; an
     * unset one reads 0.
     */
    public int isServicer;
    public int serviceRedNo;
    public int userNo;
    public int isHaveServicer;

    /**
     * Null until assigned; check it before reading its fields.
     */
    public ServiceUserInfo serviceUserInfo;
    public List<ServiceUserList> serviceUserList;
    public String userImg;

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsServicer() {
        return isServicer;
    }

    public void setIsServicer(int isServicer) {
        this.isServicer = isServicer;
    }

    public int getServiceRedNo() {
        return serviceRedNo;
    }

    public void setServiceRedNo(int serviceRedNo) {
        this.serviceRedNo = serviceRedNo;
    }

    public int getUserNo() {
        return userNo;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public int getIsHaveServicer() {
        return isHaveServicer;
    }

    public void setIsHaveServicer(int isHaveServicer) {
        this.isHaveServicer = isHaveServicer;
    }

    public ServiceUserInfo getServiceUserInfo() {
        return serviceUserInfo;
    }

    public void setServiceUserInfo(ServiceUserInfo serviceUserInfo) {
        this.serviceUserInfo = serviceUserInfo;
    }

    public List<ServiceUserList> getServiceUserList() {
        return serviceUserList;
    }

    public void setServiceUserList(List<ServiceUserList> serviceUserList) {
        this.serviceUserList = serviceUserList;
    }

    /**
     * As an inner class it must be created through an outer instance, as outer.new
     * ServiceUserInfo(), and its hidden reference to that instance is serialized with it. It
     * repeats userName, userImg and serviceRedNo from the outer bean; the two copies are
     * independent fields, and nothing here keeps them in sync.
     */
    public class ServiceUserInfo implements Serializable {

        public int serviceUser;
        public String userName;
        public String userImg;
        public int serviceRedNo;
        public int fromUser;
        public String servicerName;

        public int getServiceUser() {
            return serviceUser;
        }

        public void setServiceUser(int serviceUser) {
            this.serviceUser = serviceUser;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getServiceRedNo() {
            return serviceRedNo;
        }

        public void setServiceRedNo(int serviceRedNo) {
            this.serviceRedNo = serviceRedNo;
        }

        public int getFromUser() {
            return fromUser;
        }

        public void setFromUser(int fromUser) {
            this.fromUser = fromUser;
        }

        public String getServicerName() {
            return servicerName;
        }

        public void setServicerName(String servicerName) {
            this.servicerName = servicerName;
        }
    }

    /**
     * Also an inner class, with the same construction and serialization rule as ServiceUserInfo.
     */
    public class ServiceUserList implements Serializable {

        public int servicerNo;
        public String userImg;
        public String servicerName;
        /**
         * Declares two int fields in one statement; both default to 0.
         */
        public int serviceUser,userNo;

        public int getServicerNo() {
            return servicerNo;
        }

        public void setServicerNo(int servicerNo) {
            this.servicerNo = servicerNo;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getServicerName() {
            return servicerName;
        }

        public void setServicerName(String servicerName) {
            this.servicerName = servicerName;
        }

        public int getServiceUser() {
            return serviceUser;
        }

        public void setServiceUser(int serviceUser) {
            this.serviceUser = serviceUser;
        }

        public int getUserNo() {
            return userNo;
        }

        public void setUserNo(int userNo) {
            this.userNo = userNo;
        }
    }
}
