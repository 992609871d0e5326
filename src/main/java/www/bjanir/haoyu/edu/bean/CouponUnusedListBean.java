/*
 * Holds a list of coupon entries together with a separate rows number, as plain serializable data.
 * Each UserAccountListBean carries a coupon's amounts, ids, expiry text, status values and a
 * boolean flag; all fields are public, and the accessors only read or assign them.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CouponUnusedListBean implements Serializable {
    /**
     * rows is set independently of userAccountList, so it need not equal the list size.
     */
    public int rows;
    public List<UserAccountListBean> userAccountList;
    public static class UserAccountListBean implements Serializable{
        /**
         * Amounts are doubles, so sums can carry binary rounding: 0.1 plus 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        public double couponMoney;
        public int couponNo;
        public String couponNum;
        public String expirationDate;
        /**
         * Because the getter is isFlag() and the setter is setFlag, bean-style tools see a
         * property named flag, while the public field itself keeps the name isFlag.
         */
        public boolean isFlag;
        public String limitDescribe;
        public double limitMoney;
        /**
         * status is an int and viewStatus is a String, and nothing here derives one from the
         * other.
         */
        public int status;
        public String viewStatus;

        public double getCouponMoney() { return couponMoney; }
        public int getCouponNo() { return couponNo; }

        public String getCouponNum() { return couponNum; }

        public String getExpirationDate() { return expirationDate; }
        public boolean isFlag() { return isFlag; }

        public String getLimitDescribe() { return limitDescribe; }

        public double getLimitMoney() { return limitMoney; }


        public int getStatus() { return status; }

        public String getViewStatus() { return viewStatus; }
        public void setCouponMoney(double couponMoney) { this.couponMoney = couponMoney; }
        public void setCouponNo(int couponNo) { this.couponNo = couponNo; }
        public void setCouponNum(String couponNum) { this.couponNum = couponNum; }
        public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
        public void setFlag(boolean isFlag) { this.isFlag = isFlag; }
        public void setLimitDescribe(String limitDescribe) { this.limitDescribe = limitDescribe; }
        public void setLimitMoney(double limitMoney) { this.limitMoney = limitMoney; }
        public void setStatus(int status) { this.status = status; }
        public void setViewStatus(String viewStatus) { this.viewStatus = viewStatus; }
    }
    public int getRows() { return rows; }

    public List<UserAccountListBean> getUserAccountList() { return userAccountList; }

    public void setRows(int rows) { this.rows = rows; }

    public void setUserAccountList(List<UserAccountListBean> userAccountList) { this.userAccountList = userAccountList; }
}
