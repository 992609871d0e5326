/*
 * Wraps a count and a list of exam records, each a LearnExamRecordListBean.StudyList with plain
 * public fields and accessors. Nothing ties the two top-level values together, so rows may differ
 * from studyList.size(), and code that pages or loops should pick one rather than assume they
 * match.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class LearnExamRecordListBean implements Serializable {

    public int rows;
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
     * Static nested, so it can be built without an outer instance; it shares its simple name with
     * the nested class in LearnLiveCourseListBean, so code using both must qualify it with the
     * outer class name.
     */
    public static class StudyList implements Serializable {
        public String resultDescribe;
        /**
         * errorNum and rightNum are stored as given; nothing checks that they add up to a question
         * total or that totalScore agrees with them.
         */
        public int errorNum;
        public int examRecNo;
        public String examTimeLength;
        /**
         * A String, not a boolean, so test it with equals on the expected value; == only compares
         * references.
         */
        public String isPass;
        public int paperActivitiesNo;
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

        public String getExamTimeLength() {
            return examTimeLength;
        }

        public void setExamTimeLength(String examTimeLength) {
            this.examTimeLength = examTimeLength;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public int getPaperActivitiesNo() {
            return paperActivitiesNo;
        }

        public void setPaperActivitiesNo(int paperActivitiesNo) {
            this.paperActivitiesNo = paperActivitiesNo;
        }

        public String getResultDescribe() {
            return resultDescribe;
        }

        public void setResultDescribe(String resultDescribe) {
            this.resultDescribe = resultDescribe;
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
