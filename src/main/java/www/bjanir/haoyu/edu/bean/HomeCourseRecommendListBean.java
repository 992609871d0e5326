/*
 * Models a recommendation response as a tree of plain data. The root holds an examInfo record, a
 * rows integer and a list of HomeListBean sections; each section holds its own list of
 * CourseListBean entries, and examInfo holds a match description and a record. Every accessor only
 * reads or writes the matching public field, so no level derives values, checks input or sets
 * defaults beyond Java's null and 0. Nested references are shared, not copied: mutating the list
 * returned by getHomeList().get(0).getCourseList() changes this object. Every nested class is
 * static and Serializable, so the tree serializes if its list objects are themselves serializable;
 * with no serialVersionUID declared, any field change invalidates earlier serialized data.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeCourseRecommendListBean implements Serializable {

    /**
     * Null until set, and nothing here fills it in, so code walking examInfo.examMatchInfo or
     * examInfo.examRecord must check each level for null.
     */
    public ExamInfoBean examInfo;
    /**
     * Stored separately from homeList; no code links it to the number of sections or courses.
     */
    public int rows;
    /**
     * Each element is a section rather than a course, unlike the same-named field in
     * HomeCourseOthersBean, whose elements are course records.
     */
    public List<HomeListBean> homeList;

    public ExamInfoBean getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(ExamInfoBean examInfo) {
        this.examInfo = examInfo;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<HomeListBean> getHomeList() {
        return homeList;
    }

    public void setHomeList(List<HomeListBean> homeList) {
        this.homeList = homeList;
    }

    /**
     * Groups the exam match data and record with a questionNum count; the three fields are set
     * independently and none is derived from another.
     */
    public static class ExamInfoBean implements Serializable {

        public ExamMatchInfoBean examMatchInfo;
        public ExamRecordBean examRecord;
        /**
         * Independent of examRecord's rightNum and errorNum; nothing here adds those up or
         * compares them with it.
         */
        public int questionNum;

        public ExamMatchInfoBean getExamMatchInfo() {
            return examMatchInfo;
        }

        public void setExamMatchInfo(ExamMatchInfoBean examMatchInfo) {
            this.examMatchInfo = examMatchInfo;
        }

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public void setExamRecord(ExamRecordBean examRecord) {
            this.examRecord = examRecord;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        /**
         * Shares IssueNum, IssueViewNum, overDay, paperNo, status, title and viewState, with the
         * same types, with HomeMockListBean.ExamActivitiesListBean, but the two are unrelated
         * types.
         */
        public static class ExamMatchInfoBean implements Serializable {
            public int IssueNum;
            /**
             * IssueNum is an int and IssueViewNum a String; the code stores both and derives
             * neither from the other.
             */
            public String IssueViewNum;
            public int overDay;
            public int paperNo;
            /**
             * status is an int and viewState a String; they are set separately and nothing keeps
             * them consistent.
             */
            public int status;
            public String title;
            public String viewState;

            public int getIssueNum() {
                return IssueNum;
            }

            public void setIssueNum(int IssueNum) {
                // The parameter has the same name as the field and shadows it, so this. is what
                // makes the assignment reach the field; without it the parameter would be assigned
                // to itself and the field would stay unchanged.
                this.IssueNum = IssueNum;
            }

            public String getIssueViewNum() {
                return IssueViewNum;
            }

            public void setIssueViewNum(String IssueViewNum) {
                this.IssueViewNum = IssueViewNum;
            }

            public int getOverDay() {
                return overDay;
            }

            public void setOverDay(int overDay) {
                this.overDay = overDay;
            }

            public int getPaperNo() {
                return paperNo;
            }

            public void setPaperNo(int paperNo) {
                this.paperNo = paperNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getViewState() {
                return viewState;
            }

            public void setViewState(String viewState) {
                this.viewState = viewState;
            }
        }

        /**
         * Identifiers and counts of one exam attempt; its paperNo and ExamMatchInfoBean's paperNo
         * are separate fields that nothing checks against each other.
         */
        public static class ExamRecordBean implements Serializable {
            public int errorNum;
            public int examRecNo;
            public int paperActivitiesNo;
            public int paperNo;
            /**
             * rightNum, errorNum and totalScore are stored as given and no score is computed from
             * them, so rightNum 8 and errorNum 2 imply no particular totalScore.
             */
            public int rightNum;
            public int totalScore;

            public int getErrorNum() {
                return errorNum;
            }

            public void setErrorNum(int errorNum) {
                this.errorNum = errorNum;
            }

            public int getExamRecNo() {
                return examRecNo;
            }

            public void setExamRecNo(int examRecNo) {
                this.examRecNo = examRecNo;
            }

            public int getPaperActivitiesNo() {
                return paperActivitiesNo;
            }

            public void setPaperActivitiesNo(int paperActivitiesNo) {
                this.paperActivitiesNo = paperActivitiesNo;
            }

            public int getPaperNo() {
                return paperNo;
            }

            public void setPaperNo(int paperNo) {
                this.paperNo = paperNo;
            }

            public int getRightNum() {
                return rightNum;
            }

            public void setRightNum(int rightNum) {
                this.rightNum = rightNum;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }
        }
    }

    /**
     * One section of the recommendation list: homeViewNo and title label it and courseList carries
     * its entries. courseList is null until set, so check it before iterating.
     */
    public static class HomeListBean implements Serializable {

        public int homeViewNo;
        public String title;
        public List<CourseListBean> courseList;

        public int getHomeViewNo() {
            return homeViewNo;
        }

        public void setHomeViewNo(int homeViewNo) {
            this.homeViewNo = homeViewNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Same fields and types as HomeCourseOthersBean.HomeListBean, but a separate class, so
         * values must be copied between the two field by field.
         */
        public static class CourseListBean implements Serializable {

            /**
             * Held as a String; no parsing or time arithmetic happens here.
             */
            public String countDownTime;
            public int courseNo;
            public int coursePriceNo;
            public int courseType;
            public int groupLimitNum;
            public String imgUrl;
            public String isFree;
            public String isGroup;
            public String isLimitTime;
            public int isPoint;
            public int payDiff;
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
}
