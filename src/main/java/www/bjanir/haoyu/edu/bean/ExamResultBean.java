/*
 * Pairs an exam record number with an int result as a Serializable bean whose accessors pass
 * values straight through.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class ExamResultBean implements Serializable {

    public int examRecNo;
    public int results;

    public int getExamRecNo() {
        return examRecNo;
    }

    public int getResults() {
        return results;
    }

    public void setExamRecNo(int examRecNo) {
        this.examRecNo = examRecNo;
    }

    public void setResults(int results) {
        this.results = results;
    }
}
