/*
 * Holds one course search response: a row count and a list of result entries. Each
 * SearchResultList carries the card-level data for one course, such as price strings, flags and
 * counts. It mirrors part of CourseDetail's fields but is a separate type, so values must be
 * copied field by field between the two. Nothing is computed; ints default to 0 and references to
 * null until set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CourseSearchPage implements Serializable {
    /**
     * Set independently of searchResultList, so it need not equal the list's size.
     */
    public int rows;
    public List<SearchResultList> searchResultList;

    public int getRows() {
        return rows;
    }

    public List<SearchResultList> getSearchResultList() {
        return searchResultList;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSearchResultList(List<SearchResultList> searchResultList) {
        this.searchResultList = searchResultList;
    }

    /**
     * A non-static inner class, so it needs an enclosing CourseSearchPage to construct and carries
     * a reference to it.
     */
    public class SearchResultList implements Serializable {

        /**
         * Only one countdown value is kept here, unlike CourseDetail, which has two.
         */
        public String countDownTime;
        public int courseNo;
        public int courseType;
        public int groupLimitNum;
        public String imgUrl;
        /**
         * Has no counterpart in CourseDetail, so it cannot be copied over from there.
         */
        public int isFree;
        /**
         * An int here, while CourseDetail keeps isGroup as a String. Copying between them needs a
         * conversion, e.g. the text "1" parsed to 1.
         */
        public int isGroup;
        public int isLimitTime;
        public int isPoint;
        public int payDiff;
        /**
         * The three amounts are text and must be parsed before arithmetic. A null or non-numeric
         * value fails at that point.
         */
        public String payMoney;
        public String rateMoney;
        public String shareTag;
        public String subTitle;
        public String subscribeNum;
        public String title;
        public int totalLessonNum;
        public String validTime;
        public String viewMoney;

        /**
         * Declared first but behaves like every other accessor, returning the field unchanged.
         */
        public String getViewMoney() {
            return viewMoney;
        }

        public void setViewMoney(String viewMoney) {
            this.viewMoney = viewMoney;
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

        public int getGroupLimitNum() {
            return groupLimitNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsFree() {
            return isFree;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public int getIsLimitTime() {
            return isLimitTime;
        }

        public int getIsPoint() {
            return isPoint;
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



        public void setCountDownTime(String countDownTime) {
            this.countDownTime = countDownTime;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setGroupLimitNum(int groupLimitNum) {
            this.groupLimitNum = groupLimitNum;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public void setIsLimitTime(int isLimitTime) {
            this.isLimitTime = isLimitTime;
        }

        public void setIsPoint(int isPoint) {
            this.isPoint = isPoint;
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
    }
}
