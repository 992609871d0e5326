/*
 * Holds a page of exam activity entries: a rows integer beside a list of ExamActivitiesListBean
 * records, each a flat set of public fields. Every accessor only reads or writes its field, no
 * field is derived from another and nothing is validated, so unset Strings stay null and unset
 * ints stay 0. Both classes are Serializable without a serialVersionUID, so field changes break
 * reading of earlier serialized copies.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMockListBean implements Serializable {

    /**
     * Stored apart from examActivitiesList; nothing keeps it equal to the list size.
     */
    public int rows;
    public List<ExamActivitiesListBean> examActivitiesList;

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public List<ExamActivitiesListBean> getExamActivitiesList() {
        return examActivitiesList;
    }

    public void setExamActivitiesList(List<ExamActivitiesListBean> examActivitiesList) {
        this.examActivitiesList = examActivitiesList;
    }

    /**
     * Carries the same seven exam fields as
     * HomeCourseRecommendListBean.ExamInfoBean.ExamMatchInfoBean plus its own activity fields, but
     * the types are unrelated, so converting between them means copying.
     */
    public static class ExamActivitiesListBean implements Serializable {

        /**
         * beginTime and examTime are Strings; no parsing or comparison of times happens here.
         */
        public String beginTime;
        public String examTime;
        /**
         * isExam, joinState and status are ints with no enforced range. joinNum is a separate
         * count that nothing derives from joinState.
         */
        public int isExam;
        public int joinNum;
        public int joinState;
        public int overDay;
        public int paperActivitiesNo;
        public int paperNo;
        public int status;
        public String subTitle;
        public String title;
        public String viewState;
        public int IssueNum;
        public String IssueViewNum;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getExamTime() {
            return examTime;
        }

        public void setExamTime(String examTime) {
            this.examTime = examTime;
        }

        public int getIsExam() {
            return isExam;
        }

        public void setIsExam(int isExam) {
            this.isExam = isExam;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public int getJoinState() {
            return joinState;
        }

        public void setJoinState(int joinState) {
            this.joinState = joinState;
        }

        public int getOverDay() {
            return overDay;
        }

        public void setOverDay(int overDay) {
            this.overDay = overDay;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getViewState() {
            return viewState;
        }

        public void setViewState(String viewState) {
            this.viewState = viewState;
        }

        public int getIssueNum() {
            return IssueNum;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment reaches the
         * field without this. Renaming the parameter to IssueNum would shadow the field and turn
         * this line into a self-assignment.
         */
        public void setIssueNum(int issueNum) {
            IssueNum = issueNum;
        }

        public String getIssueViewNum() {
            return IssueViewNum;
        }

        public void setIssueViewNum(String issueViewNum) {
            IssueViewNum = issueViewNum;
        }

    }
}
