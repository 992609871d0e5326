/*
 * Holds one page of course entries as plain data: an outer object carries a list of HomeListBean
 * course records plus a separate rows integer. Every accessor only reads or writes its public
 * field, so fields and accessors can be used interchangeably. Nothing validates, copies or derives
 * values. Unset object fields stay null and unset numbers stay 0, so a courseNo of 0 cannot be
 * told apart from one that was never filled in. Both classes implement Serializable without a
 * serialVersionUID, so adding, removing or retyping a field makes earlier serialized copies
 * unreadable.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCourseOthersBean implements Serializable {

    /**
     * The list is stored by reference and the getter hands back the same reference, so a change
     * made through either end is seen by every holder of this bean; it is null until set.
     */
    public List<HomeListBean> homeList;
    /**
     * Kept independently of homeList; nothing here ties it to the list's size, so the two can
     * disagree.
     */
    public int rows;

    public List<HomeListBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<HomeListBean> homeList) {
        this.homeList = homeList;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so it can be created without an outer instance. It has the same nineteen
     * fields, with the same types, as HomeCourseRecommendListBean.HomeListBean.CourseListBean, but
     * it is a distinct type, so moving data between them means copying field by field. Its simple
     * name also clashes with HomeCourseRecommendListBean.HomeListBean, which has a different
     * shape, so code using both needs qualified names.
     */
    public static class HomeListBean implements Serializable {

        public String countDownTime;
        public int courseNo;
        public int coursePriceNo;
        public int courseType;
        public int groupLimitNum;
        public String imgUrl;
        /**
         * The is-prefixed fields mix types: isFree, isGroup and isLimitTime are Strings while
         * isPoint is an int. No accepted values are enforced, so each comparison must match that
         * field's type.
         */
        public String isFree;
        public String isGroup;
        public String isLimitTime;
        public int isPoint;
        public int payDiff;
        /**
         * Amounts are Strings here, unlike the double prices in
         * HomeMaterialListBean.GoodsListBean, so arithmetic needs parsing first, and parsing fails
         * on null or non-numeric text.
         */
        public String payMoney;
        public String rateMoney;
        public String shareTag;
        public String subTitle;
        public String subscribeNum;
        public String title;
        public int totalLessonNum;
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

        public int getCoursePriceNo() {
            return coursePriceNo;
        }

        public void setCoursePriceNo(int coursePriceNo) {
            this.coursePriceNo = coursePriceNo;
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

        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }
    }
}
