/*
 * Holds a page of goods entries: a rows integer kept alongside a list of GoodsListBean items, with
 * accessors that only read or write the public fields. Nothing copies or validates, so the list
 * reference is shared with callers and unset fields stay null or 0. Both classes are Serializable
 * without a serialVersionUID, so changing their fields breaks reading of earlier serialized
 * copies.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMaterialListBean implements Serializable {

    /**
     * Independent of goodsList's size; nothing here links the two.
     */
    public int rows;
    public List<GoodsListBean> goodsList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested, so an item holds no reference to a parent list object.
     */
    public static class GoodsListBean implements Serializable {

        public String countDownTime;
        public int goodsNo;
        /**
         * A String here, whereas the course beans store groupLimitNum as an int, so code shared
         * between goods and courses must convert.
         */
        public String groupLimitNum;
        public String imgUrl;
        /**
         * isFreeMail, isGroup and isLimitTime are Strings and isPoint an int; no set of allowed
         * values is enforced.
         */
        public String isFreeMail;
        public String isGroup;
        public String isLimitTime;
        public int isPoint;
        public String itemName;
        /**
         * Prices are doubles here, where the course beans keep them as Strings. An unset price
         * reads as 0.0, which looks the same as a real zero. Binary doubles cannot hold most
         * decimal amounts exactly, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double payMoney;
        public String shareTag;
        public String subTitle;
        public String title;
        public double viewMoney;

        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public int getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(int goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGroupLimitNum() {
            return groupLimitNum;
        }

        public void setGroupLimitNum(String groupLimitNum) {
            this.groupLimitNum = groupLimitNum;
        }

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

        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public String getIsLimitTime() {
            return isLimitTime;
        }

        public void setIsLimitTime(String isLimitTime) {
            this.isLimitTime = isLimitTime;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(double viewMoney) {
            this.viewMoney = viewMoney;
        }
    }
}
