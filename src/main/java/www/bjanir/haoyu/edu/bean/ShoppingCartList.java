/*
 * Holds a cart listing: two postage amounts as doubles and a list of BookCartList entries. Each
 * entry carries display text, int flags, a count, price strings and ids. The accessors only read
 * and write fields. BookCartList is an inner class, so entries are created through a
 * ShoppingCartList instance, and serializing one entry also writes its enclosing list object.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartList implements Serializable {

    /**
     * These two are doubles while the entry prices are strings, so arithmetic that mixes them must
     * parse the strings first and accept the binary rounding of double.
     */
    public double shopLimitPostMoney;
    public double shopPostMoney;
    public List<BookCartList> bookCartList;

    public void setShopLimitPostMoney(double shopLimitPostMoney) {
        this.shopLimitPostMoney = shopLimitPostMoney;
    }

    public void setShopPostMoney(double shopPostMoney) {
        this.shopPostMoney = shopPostMoney;
    }

    public void setBookCartList(List<BookCartList> bookCartList) {
        this.bookCartList = bookCartList;
    }

    public double getShopLimitPostMoney() {
        return shopLimitPostMoney;
    }

    public double getShopPostMoney() {
        return shopPostMoney;
    }

    /**
     * Returns the held list itself, so edits to it change this object.
     */
    public List<BookCartList> getBookCartList() {
        return bookCartList;
    }


    /**
     * An inner class; each instance keeps a reference to the ShoppingCartList that created it.
     */
    public class BookCartList implements Serializable {

        public String imgUrl;
        public String title;
        public String subTitle;
        public int isCheck;
        public int isPoint;
        public int isGroup;
        public int isLimitTime;
        /**
         * Kept as text, with no parsing or validation here.
         */
        public String countDownTime;
        public int num;
        /**
         * The explicit 0 matches the int default; it is the only flag given a written starting
         * value, and setIsEdit replaces it.
         */
        public int isEdit = 0;
        /**
         * Prices are strings, and no code here parses them.
         */
        public String payMoney;
        public String viewMoney;
        public int goodsItemNo;
        public int goodsNo;
        /**
         * A boolean, not an int flag like the others. Its accessors are isDelete() and
         * setDelete(), so JavaBeans introspection sees a property named delete, not isDelete.
         */
        public boolean isDelete;

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public void setIsLimitTime(int isLimitTime) {
            this.isLimitTime = isLimitTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setIsEdit(int isEdit) {
            this.isEdit = isEdit;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }

        public void setGoodsItemNo(int goodsItemNo) {
            this.goodsItemNo = goodsItemNo;
        }

        public void setGoodsNo(int goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public int getIsLimitTime() {
            return isLimitTime;
        }

        public String getCountDownTime() {
            return countDownTime;
        }

        public int getNum() {
            return num;
        }

        public int getIsEdit() {
            return isEdit;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public int getGoodsItemNo() {
            return goodsItemNo;
        }

        public int getGoodsNo() {
            return goodsNo;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }
    }

}
