/*
 * Holds one page of course listing data: a row count plus a list of CourseListBean entries, each a
 * flat record of display and pricing fields. The outer bean and the nested static class both
 * implement Serializable, so a whole list can be passed on as a single object. Every field is
 * public and can also be reached through a getter and setter that only read or assign it, with no
 * checking or conversion. Int fields read 0, and String and List fields read null, until something
 * assigns them.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class NewCourseListBean implements Serializable  {
    /**
     * Set separately from courseList, so it need not equal courseList.size(); nothing here ties
     * the two together.
     */
    public int rows;
    /**
     * Null until set; code that iterates it should check for null first, since nothing here starts
     * it as an empty list.
     */
    public List<CourseListBean> courseList;

    /**
     * Static nested, so instances can be created and serialized on their own, without an enclosing
     * NewCourseListBean.
     */
    public static class CourseListBean implements Serializable {
        public String subTitle;
        /**
         * The money amounts in this class are Strings, not numbers, so any arithmetic or
         * comparison must parse them first; an empty or non-numeric value would make that parse
         * fail.
         */
        public String payMoney;
        public String viewMoney;
        public String rateMoney;
        public int courseType;
        public String title;
        public int isPoint;
        /**
         * Held as text like the money fields; the bean does no parsing of it.
         */
        public String countDownTime;
        public int courseNo;
        public String subscribeNum;
        public String imgUrl ;
        public String isFree;
        public int payDiff;
        /**
         * isGroup, isLimitTime and isFree are String values while isPoint and payDiff are ints, so
         * a check must use equals on the String ones and a numeric comparison on the int ones.
         */
        public String isGroup;
        public String isLimitTime;
        public int totalLessonNum;
        public int groupLimitNum;

        public int getTotalLessonNum() {
            return totalLessonNum;
        }

        public void setTotalLessonNum(int totalLessonNum) {
            this.totalLessonNum = totalLessonNum;
        }

        public int getGroupLimitNum() {
            return groupLimitNum;
        }

        public void setGroupLimitNum(int groupLimitNum) {
            this.groupLimitNum = groupLimitNum;
        }

        public int getCoursePriceNo() {
            return coursePriceNo;
        }

        public void setCoursePriceNo(int coursePriceNo) {
            this.coursePriceNo = coursePriceNo;
        }

        /**
         * Declared after its accessors; Java resolves instance fields wherever they sit in the
         * class, so moving it changes nothing.
         */
        public int coursePriceNo;

//                是否是拼团商品
        public String getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

//                是否限时商品
        public String getIsLimitTime() {
            return isLimitTime;
        }

        public void setIsLimitTime(String isLimitTime) {
            this.isLimitTime = isLimitTime;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getCourseNo() {
            return courseNo;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public int getIsPoint() {
            return isPoint;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
        }

        public String getRateMoney() {
            return rateMoney;
        }

        public void setRateMoney(String rateMoney) {
            this.rateMoney = rateMoney;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        /**
         * Like coursePriceNo, it sits after the accessors that use it and still defaults to null.
         */
        public String shareTag;


        public String getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public String getSubscribeNum() {
            return subscribeNum;
        }

        public void setSubscribeNum(String subscribeNum) {
            this.subscribeNum = subscribeNum;
        }

        public int getPayDiff() {
            return payDiff;
        }

        public void setPayDiff(int payDiff) {
            this.payDiff = payDiff;
        }
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }
}
