/*
 * Describes one course entry as flat public fields: identity and type, pricing, sale flags, counts
 * and display text. Each getter and setter reads or writes one field without checks, and the class
 * has no nested types or derived values. Prices and most flags are Strings while a few
 * neighbouring values are ints, so callers must match each field's type when comparing or doing
 * arithmetic.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LikeCourseBean implements Serializable {

    /**
     * countDownTime and validTime are Strings that this class never parses.
     */
    public String countDownTime;
    public int courseNo;
    public int courseType;
    public int groupLimitNum;
    public String imgUrl;
    /**
     * isFree, isGroup and isLimitTime are String flags; compare them with equals, since == checks
     * references, and null means the value was never set.
     */
    public String isFree;
    public String isGroup;
    public String isLimitTime;
    /**
     * Unlike the String flags above, isPoint is an int and defaults to 0.
     */
    public int isPoint;
    /**
     * payDiff is an int, whereas payMoney, rateMoney and viewMoney are Strings; combining them
     * needs parsing first, for example "9.9" through Double.parseDouble, and nothing here does
     * that conversion.
     */
    public int payDiff;
    public String payMoney;
    public String rateMoney;
    public String shareTag;
    public String subTitle;
    /**
     * A count held as a String, so sorting by it as text would put "10" before "9".
     */
    public String subscribeNum;
    public String title;
    public int totalLessonNum;
    public String validTime;
    public String viewMoney;

    public String getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getGroupLimitNum() {
        return groupLimitNum;
    }

    public void setGroupLimitNum(int groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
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

    public int getPayDiff() {
        return payDiff;
    }

    public void setPayDiff(int payDiff) {
        this.payDiff = payDiff;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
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

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalLessonNum() {
        return totalLessonNum;
    }

    public void setTotalLessonNum(int totalLessonNum) {
        this.totalLessonNum = totalLessonNum;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getViewMoney() {
        return viewMoney;
    }

    public void setViewMoney(String viewMoney) {
        this.viewMoney = viewMoney;
    }
}
