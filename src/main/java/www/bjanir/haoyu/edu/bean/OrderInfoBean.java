/*
 * Holds an order's details: buyer choices, cost figures, identifiers, a list of GoodsInfo items
 * and a list of PayTypeList payment options. Both nested classes are non-static inner classes, so
 * each item and option is tied to an enclosing OrderInfoBean, and Java serialization writes that
 * outer bean too. PayTypeList carries an isSelected flag that nothing in this class ever sets, so
 * whatever marks a choice must call setSelected. Ints default to 0, and Strings and lists to null.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    //    订单信息
    public String addressNo;
    public String buyNotice;
    /**
     * buyType appears both here and on each GoodsInfo; these are separate fields, and nothing here
     * keeps them equal.
     */
    public int buyNumber;
    public int buyType;
    /**
     * An int here but a String in OrderPrepareBean, so moving the value between the two needs a
     * conversion.
     */
    public int costPoint;
    public String createTime;
    public List<GoodsInfo> goodsInfo;
    /**
     * The order total is a String, so arithmetic needs parsing first; orderNo beside it is an int
     * and orderOwnNo a String, and the two are stored independently.
     */
    public String orderMoney;
    public int orderNo;
    public String orderOwnNo;
    public int orderType;
    /**
     * Held as text; the bean does not combine it with costPoint or orderMoney.
     */
    public String pointRate;


    /**
     * Null until assigned; iterate only after a null check.
     */
    public List<PayTypeList> payTypeList;

    public String getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getCostPoint() {
        return costPoint;
    }

    public void setCostPoint(int costPoint) {
        this.costPoint = costPoint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<GoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderOwnNo() {
        return orderOwnNo;
    }

    public void setOrderOwnNo(String orderOwnNo) {
        this.orderOwnNo = orderOwnNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPointRate() {
        return pointRate;
    }

    public void setPointRate(String pointRate) {
        this.pointRate = pointRate;
    }

    public List<PayTypeList> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeList> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * As an inner class, instances come from an outer OrderInfoBean, as order.new GoodsInfo(), and
     * carry a hidden reference to it.
     */
    public class GoodsInfo implements Serializable {

        public int buyType;
        public int courseNo;
        public String title;
        /**
         * Both prices are Strings, as in CourseListBean, and need parsing before any comparison.
         */
        public String viewMoney;
        public String payMoney;
        public int totalLessonNum;
        public String imgUrl;
        public int courseType;

        public int getBuyType() {
            return buyType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public int getCourseNo() {
            return courseNo;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public int getTotalLessonNum() {
            return totalLessonNum;
        }

        public void setTotalLessonNum(int totalLessonNum) {
            this.totalLessonNum = totalLessonNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }


    }

    /**
     * An inner class like GoodsInfo, with the same construction and serialization rule.
     */
    public class PayTypeList implements Serializable {


        public String overMoney;
        public String paramName;
        /**
         * An int that reads 0 until assigned.
         */
        public int payParamNo;
        /**
         * Declares two String fields in one statement; both start null.
         */
        public String paramKey,payIco;

        public String getPayIco() {
            return payIco;
        }

        public void setPayIco(String payIco) {
            this.payIco = payIco;
        }

        //        支付类型
        public int payType;

        /**
         * Because the accessor pair is isSelected/setSelected, JavaBeans introspection sees a
         * boolean property named selected, while the public field itself is named isSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * Defaults to false. Nothing in this class clears the other options when one is set true,
         * so it does not limit how many are selected at once.
         */
        public boolean isSelected;

        public String getOverMoney() {
            return overMoney;
        }

        public void setOverMoney(String overMoney) {
            this.overMoney = overMoney;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getParamKey() {
            return paramKey;
        }

        public void setParamKey(String paramKey) {
            this.paramKey = paramKey;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getPayParamNo() {
            return payParamNo;
        }

        public void setPayParamNo(int payParamNo) {
            this.payParamNo = payParamNo;
        }
    }
}
