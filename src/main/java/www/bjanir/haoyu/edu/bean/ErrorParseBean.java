/*
 * Holds the answer-analysis result of one exam record as plain data: a record number, a question
 * count and a list of questions, each carrying its own option list. Nesting runs three levels
 * deep: the bean, then its inner QuestionInfoList, then that class's inner SelectOption. Every
 * field is public and has a matching getter and setter that read or write it directly, with no
 * checks. Because the bean is Serializable and both nested classes are non-static, serializing any
 * inner object also writes the objects that enclose it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class ErrorParseBean implements Serializable {

    /**
     * The record number is kept as text here, while ExamResultBean keeps a field of the same name
     * as an int, so moving a value between the two needs a conversion.
     */
    public String examRecNo;
    /**
     * The count is stored on its own, and nothing here keeps it equal to the size of
     * questionInfoList, so a null or empty list can sit beside a nonzero total.
     */
    public int totalNum;
    public List<QuestionInfoList> questionInfoList;


    /**
     * Being a non-static inner class, each instance is tied to an enclosing ErrorParseBean and has
     * to be created through one, as in bean.new QuestionInfoList().
     */
    public class QuestionInfoList implements  Serializable{
        public String answer;
        public String answerDescript;
        /**
         * The right-or-wrong flag is an int rather than a boolean, and no value range is checked
         * when it is set.
         */
        public int isRight;
        public String question;
        public String questionDetail;
        public int questionNo;
        public int questionType;
        /**
         * rightSelection and the isAnswer flags on each option are stored separately, and nothing
         * here keeps them consistent.
         */
        public String rightFlex;
        public String rightSelection;
        public int score;
        public List<SelectOption> selectOption;


        /**
         * Nested two levels deep, so creating an option needs an existing QuestionInfoList, which
         * in turn needs an ErrorParseBean.
         */
        public class SelectOption implements Serializable{

            public int isAnswer;
            public String selectDescribe;
            public String selection;

            public int getIsAnswer() {
                return isAnswer;
            }

            public String getSelectDescribe() {
                return selectDescribe;
            }

            public String getSelection() {
                return selection;
            }

            public void setIsAnswer(int isAnswer) {
                this.isAnswer = isAnswer;
            }

            public void setSelectDescribe(String selectDescribe) {
                this.selectDescribe = selectDescribe;
            }

            public void setSelection(String selection) {
                this.selection = selection;
            }
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerDescript() {
            return answerDescript;
        }

        public int getIsRight() {
            return isRight;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionDetail() {
            return questionDetail;
        }

        public int getQuestionNo() {
            return questionNo;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getRightFlex() {
            return rightFlex;
        }

        public String getRightSelection() {
            return rightSelection;
        }

        public int getScore() {
            return score;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's changes to it show up
         * in this question.
         */
        public List<SelectOption> getSelectOption() {
            return selectOption;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerDescript(String answerDescript) {
            this.answerDescript = answerDescript;
        }

        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionDetail(String questionDetail) {
            this.questionDetail = questionDetail;
        }

        public void setQuestionNo(int questionNo) {
            this.questionNo = questionNo;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setRightFlex(String rightFlex) {
            this.rightFlex = rightFlex;
        }

        public void setRightSelection(String rightSelection) {
            this.rightSelection = rightSelection;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSelectOption(List<SelectOption> selectOption) {
            this.selectOption = selectOption;
        }
    }

    public String getExamRecNo() {
        return examRecNo;
    }

    public List<QuestionInfoList> getQuestionInfoList() {
        return questionInfoList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setExamRecNo(String examRecNo) {
        this.examRecNo = examRecNo;
    }

    public void setQuestionInfoList(List<QuestionInfoList> questionInfoList) {
        this.questionInfoList = questionInfoList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
