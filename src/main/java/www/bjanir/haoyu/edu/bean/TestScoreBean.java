/*
 * Holds one exam result as a three-level tree: the score summary at the top, a list of per-subject
 * groups, and within each group a list of per-question entries. The classes only store values
 * through public fields and matching getters and setters, with no checks and no derived values.
 * Totals such as rightNum, errorNum and totalScore are whatever the caller set and are never
 * recomputed from the nested lists. Every level implements Serializable so the whole tree can go
 * through Java serialization, while the innermost entry is also Parcelable for Android parcels.
 */
package www.bjanir.haoyu.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class TestScoreBean implements Serializable {
    public int courseNo;
    public String describeTip;
    public int errorNum;
    public int examRecNo;
    public int examType;
    public String paperCourseInfo;
    public int paperNo;
    /**
     * Starts null until set, so callers walking the subjects must check for null as well as for an
     * empty list, since nothing here supplies a default.
     */
    public List<QuestionForSubjectList> questionForSubjectList;
    public int rightNum;
    public int totalQueNum;
    public int totalScore;

    public int getCourseNo() {
        return courseNo;
    }

    public String getDescribeTip() {
        return describeTip;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getExamRecNo() {
        return examRecNo;
    }

    public int getExamType() {
        return examType;
    }

    public String getPaperCourseInfo() {
        return paperCourseInfo;
    }

    public int getPaperNo() {
        return paperNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean.
     */
    public List<QuestionForSubjectList> getQuestionForSubjectList() {
        return questionForSubjectList;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getTotalQueNum() {
        return totalQueNum;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public void setDescribeTip(String describeTip) {
        this.describeTip = describeTip;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setExamRecNo(int examRecNo) {
        this.examRecNo = examRecNo;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public void setPaperCourseInfo(String paperCourseInfo) {
        this.paperCourseInfo = paperCourseInfo;
    }

    public void setPaperNo(int paperNo) {
        this.paperNo = paperNo;
    }

    public void setQuestionForSubjectList(List<QuestionForSubjectList> questionForSubjectList) {
        this.questionForSubjectList = questionForSubjectList;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setTotalQueNum(int totalQueNum) {
        this.totalQueNum = totalQueNum;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * One subject's slice of the exam with its own right and error counts. Its examRecNo is held
     * as a String while the outer bean's examRecNo is an int, so comparing the two needs a
     * conversion first.
     */
    public static class QuestionForSubjectList implements Serializable {
        public int errorNum;
        public String examRecNo;
        public List<QuestionList> questionList;
        public int rightNum;
        public String subjectName;
        public int subjectNo;

        public int getErrorNum() {
            return errorNum;
        }

        public String getExamRecNo() {
            return examRecNo;
        }

        public List<QuestionList> getQuestionList() {
            return questionList;
        }

        public int getRightNum() {
            return rightNum;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getSubjectNo() {
            return subjectNo;
        }

        public void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        public void setExamRecNo(String examRecNo) {
            this.examRecNo = examRecNo;
        }

        public void setQuestionList(List<QuestionList> questionList) {
            this.questionList = questionList;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectNo(int subjectNo) {
            this.subjectNo = subjectNo;
        }

        /**
         * Per-question entry. Java serialization writes its four int fields on its own, while
         * parceling goes only through writeToParcel and the Parcel constructor below.
         */
        public static class QuestionList implements Serializable, Parcelable {
            public int subjectNo;
            public int questionNo;
            public int isRight;
            public int examDetailNo;

            @Override
            public int describeContents() {
                // Zero marks that the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The write order is subjectNo, questionNo, isRight, examDetailNo, and it must
                // match the read order in the Parcel constructor exactly; adding or reordering a
                // field on one side only would shift every later value.
                parcel.writeInt(subjectNo);
                parcel.writeInt(questionNo);
                parcel.writeInt(isRight);
                parcel.writeInt(examDetailNo);
            }

            /**
             * This is the only declared constructor, so every instance made with new needs a
             * Parcel; it reads the four ints back in the same order writeToParcel wrote them.
             */
            public QuestionList(Parcel in) {
                subjectNo = in.readInt();
                questionNo = in.readInt();
                isRight = in.readInt();
                examDetailNo = in.readInt();
            }

            /**
             * Android uses this CREATOR to rebuild single entries and arrays of entries from a
             * parcel, for example when a list of them is read back as Parcelable.
             */
            public static final Creator<QuestionList> CREATOR = new Creator<QuestionList>() {
                @Override
                public QuestionList createFromParcel(Parcel in) {
                    return new QuestionList(in);
                }

                @Override
                public QuestionList[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, which the
                    // caller then fills.
                    return new QuestionList[size];
                }
            };

            public int getExamDetailNo() {
                return examDetailNo;
            }

            public int getIsRight() {
                return isRight;
            }

            public int getQuestionNo() {
                return questionNo;
            }

            public int getSubjectNo() {
                return subjectNo;
            }

            public void setExamDetailNo(int examDetailNo) {
                this.examDetailNo = examDetailNo;
            }

            public void setIsRight(int isRight) {
                this.isRight = isRight;
            }

            public void setQuestionNo(int questionNo) {
                this.questionNo = questionNo;
            }

            public void setSubjectNo(int subjectNo) {
                this.subjectNo = subjectNo;
            }

        }
    }
}
