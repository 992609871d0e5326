/*
 * Serializable pair of strings that links a question number to the selection recorded for it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class AnswerResultBean implements Serializable{

    public String questionNo;
    /**
     * Kept as a plain string, so nothing here limits it to a single option.
     */
    public String selection;

    public String getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(String questionNo) {
        this.questionNo = questionNo;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }
}
