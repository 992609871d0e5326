/*
 * Holds one course browsing record as plain serializable data: course and goods ids, titles, an
 * image address, counts, prices and time values. It has no nested types or logic. Every field is
 * public and each getter and setter only reads or assigns its field, so a value set directly on
 * the field and one set through the setter behave the same.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's fields and
 * methods; changing them stops any instances serialized earlier from being read back.
 */
public class CourseBrowseLogBean implements Serializable{
    /**
     * Counts are mixed: buyNum and totalLessonNum are ints defaulting to 0, while subscribeNum is
     * a String defaulting to null.
     */
    public int buyNum;
    public String countDownTime;
    public int courseNo;
    public int courseType;
    public int goodsNo;
    public int groupLimitNum;
    public String imgUrl;
    /**
     * isFreeMail is a String but isPoint is an int, so checks on them differ: compare the first as
     * text and guard against null, and test the second as a number.
     */
    public String isFreeMail;
    public int isPoint;
    public String itemName;
    /**
     * payDiff is an int while payMoney, rateMoney and viewMoney are Strings, so any price
     * arithmetic must parse the Strings first and handle null.
     */
    public int payDiff;
    public String payMoney;
    public String rateMoney;
    public String shareTag;
    public String subTitle;
    public String subscribeNum;
    public String title;
    public int totalLessonNum;
    /**
     * validTime and countDownTime are kept as Strings exactly as set; nothing here parses or
     * checks their format.
     */
    public String validTime;
    public String viewMoney;

    public int getBuyNum() {
        return buyNum;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getGoodsNo() {
        return goodsNo;
    }

    public int getGroupLimitNum() {
        return groupLimitNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsFreeMail() {
        return isFreeMail;
    }

    public int getIsPoint() {
        return isPoint;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPayDiff() {
        return payDiff;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public String getShareTag() {
        return shareTag;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalLessonNum() {
        return totalLessonNum;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getViewMoney() {
        return viewMoney;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setGoodsNo(int goodsNo) {
        this.goodsNo = goodsNo;
    }

    public void setGroupLimitNum(int groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFreeMail(String isFreeMail) {
        this.isFreeMail = isFreeMail;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPayDiff(int payDiff) {
        this.payDiff = payDiff;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalLessonNum(int totalLessonNum) {
        this.totalLessonNum = totalLessonNum;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setViewMoney(String viewMoney) {
        this.viewMoney = viewMoney;
    }
}
