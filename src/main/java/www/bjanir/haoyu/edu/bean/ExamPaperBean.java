/*
 * Pairs an exam paper number with its description text as a Serializable bean whose accessors pass
 * values straight through.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class ExamPaperBean implements Serializable {
    public int paperNo;
    public String describe;

    public String getDescribe() {
        return describe;
    }

    public int getPaperNo() {
        return paperNo;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPaperNo(int paperNo) {
        this.paperNo = paperNo;
    }
}
