/*
 * One classification entry with a number, a name and a question count. Each accessor only reads or
 * writes its public field, and nothing checks that questionNum is non-negative or that
 * classifyName is set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class HomeQuestionListBean implements Serializable {

    public int classifyNo;
    public String classifyName;
    public int questionNum;

    public int getClassifyNo() {
        return classifyNo;
    }

    public void setClassifyNo(int classifyNo) {
        this.classifyNo = classifyNo;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
