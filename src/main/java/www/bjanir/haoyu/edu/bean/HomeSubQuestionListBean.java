/*
 * One subject entry with a number, a name and a question count, stored in public fields whose
 * accessors only read or write them. When unset, the name is null and both ints are 0, which looks
 * the same as real zeros.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class HomeSubQuestionListBean implements Serializable {

    public int questionNum;
    public String subjectName;
    public int subjectNo;

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getSubjectNo() {
        return subjectNo;
    }

    public void setSubjectNo(int subjectNo) {
        this.subjectNo = subjectNo;
    }
}
