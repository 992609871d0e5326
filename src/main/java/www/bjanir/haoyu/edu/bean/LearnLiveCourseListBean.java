/*
 * Wraps a count and a list of course entries, each a LearnLiveCourseListBean.StudyList holding
 * display text, numbering and progress fields. Every accessor in both classes reads or writes its
 * public field directly, with no checks or conversion. rows is stored apart from studyList, so the
 * two can disagree unless the code that fills them keeps them equal.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class LearnLiveCourseListBean implements Serializable {

    public int rows;
    /**
     * Null until set, so loops over getStudyList() need a null check; the setter keeps the
     * caller's list by reference.
     */
    public List<StudyList> studyList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<StudyList> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<StudyList> studyList) {
        this.studyList = studyList;
    }

    /**
     * Static nested class with the same simple name as the one in LearnExamRecordListBean, so code
     * using both must qualify it with the outer class name.
     */
    public static class StudyList implements Serializable {

        /**
         * Times stay as Strings here, so any countdown or comparison has to parse them first; this
         * class does no parsing and stores a malformed value as is.
         */
        public String countDownTime;
        public int courseNo;
        public int courseType;
        /**
         * currentCatalog and currentLesson are not checked against totalLessonNum or
         * updateLessonNum, so a position past the lesson count is stored unchanged.
         */
        public int currentCatalog;
        public int currentLesson;
        public int groupLimitNum;
        public String imgUrl;
        /**
         * An int flag kept under this spelling; its accessors are getIsLiveing and setIsLiveing.
         */
        public int isLiveing;
        public String shareTag;
        public String subTitle;
        public String title;
        public int totalLessonNum;
        public int updateLessonNum;
        /**
         * validLongTime and validTime are two separate Strings; setting one does not update the
         * other.
         */
        public String validLongTime;
        public String validTime;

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

        public int getCurrentCatalog() {
            return currentCatalog;
        }

        public void setCurrentCatalog(int currentCatalog) {
            this.currentCatalog = currentCatalog;
        }

        public int getCurrentLesson() {
            return currentLesson;
        }

        public void setCurrentLesson(int currentLesson) {
            this.currentLesson = currentLesson;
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

        public int getIsLiveing() {
            return isLiveing;
        }

        public void setIsLiveing(int isLiveing) {
            this.isLiveing = isLiveing;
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

        public int getTotalLessonNum() {
            return totalLessonNum;
        }

        public void setTotalLessonNum(int totalLessonNum) {
            this.totalLessonNum = totalLessonNum;
        }

        public int getUpdateLessonNum() {
            return updateLessonNum;
        }

        public void setUpdateLessonNum(int updateLessonNum) {
            this.updateLessonNum = updateLessonNum;
        }

        public String getValidLongTime() {
            return validLongTime;
        }

        public void setValidLongTime(String validLongTime) {
            this.validLongTime = validLongTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
