/*
 * Carries a row count and a list of ProductList records, each a flat set of display and pricing
 * fields. Every field is public and also reachable through a getter and setter that only read or
 * assign it. ProductList is a non-static inner class, so each instance is tied to an enclosing
 * NewMateriaOtherslListBean; Java serialization writes that outer object along with it. Unassigned
 * ints read 0, and Strings and the list read null.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class NewMateriaOtherslListBean implements Serializable {

    /**
     * Set independently of productList; nothing here keeps it equal to the list size.
     */
    public int rows;
    public List<ProductList> productList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<ProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

    /**
     * As an inner class it can only be built through an outer instance, as outer.new
     * ProductList(), and its hidden reference to that outer bean is part of its serialized state.
     */
    public class ProductList implements Serializable{

        public String imgUrl;
        public String isFreeMail;
        public String itemName;
        public String title;
        /**
         * payMoney and viewMoney are Strings, so parse them before any arithmetic.
         */
        public String payMoney;
        public String subTitle;
        public int goodsNo;
        public String isGroup;
        /**
         * An int here, while isGroup is a String and the same-named field in NewCourseListBean is
         * also a String, so code shared by the two beans cannot test them the same way.
         */
        public int isLimitTime;
        public String viewMoney;
        public int isPoint;
        public String shareTag;
        public int groupLimitNum;
        public String countDownTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsFreeMail() {
            return isFreeMail;
        }

        public void setIsFreeMail(String isFreeMail) {
            this.isFreeMail = isFreeMail;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(int goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public int getIsLimitTime() {
            return isLimitTime;
        }

        public void setIsLimitTime(int isLimitTime) {
            this.isLimitTime = isLimitTime;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
        }

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        public int getGroupLimitNum() {
            return groupLimitNum;
        }

        public void setGroupLimitNum(int groupLimitNum) {
            this.groupLimitNum = groupLimitNum;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }
    }
}
