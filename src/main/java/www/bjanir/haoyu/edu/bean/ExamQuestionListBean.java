/*
 * Describes an exam paper as it is handed out: a title, a time limit, a question count and the
 * questions, each with its options. The nesting mirrors ErrorParseBean, but these classes carry no
 * right-or-wrong fields, and each option adds a boolean selection flag. All fields are public, and
 * the getters and setters copy references without checks. Both nested classes are non-static, so
 * every question and option is bound to an instance of the class enclosing it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionListBean implements Serializable{
	
	/**
	 * The limit is stored as text, so any arithmetic on it has to parse it first.
	 */
	public String limitTime;
	public int paperNo;
	public List<QuestionInfoList> questionInfoList;
	public String title;
	/**
	 * Set on its own and not derived from questionInfoList, so the two can differ.
	 */
	public int totalNum;
	
	public String getLimitTime() {
		return limitTime;
	}
	public int getPaperNo() {
		return paperNo;
	}
	public List<QuestionInfoList> getQuestionInfoList() {
		return questionInfoList;
	}
	public String getTitle() {
		return title;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}
	public void setPaperNo(int paperNo) {
		this.paperNo = paperNo;
	}
	public void setQuestionInfoList(List<QuestionInfoList> questionInfoList) {
		this.questionInfoList = questionInfoList;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	/**
	 * A separate type from ErrorParseBean.QuestionInfoList despite the same simple name, so
	 * objects of one cannot be assigned to fields of the other.
	 */
	public class QuestionInfoList implements Serializable {
		
		public String question;
		public String questionDetail;
		public int questionNo;
		public int questionType;
		public String rightFlex;
		public int score;
		
		public List<SelectOption> selectOption;
		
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


		public int getScore() {
			return score;
		}


		public List<SelectOption> getSelectOption() {
			return selectOption;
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


		public void setScore(int score) {
			this.score = score;
		}


		public void setSelectOption(List<SelectOption> selectOption) {
			this.selectOption = selectOption;
		}


		public class SelectOption implements Serializable {
			
			public String selectDescribe;
			public String selection;
			/**
			 * The only boolean in these beans; the other flags, including isAnswer below, are
			 * ints.
			 */
			public boolean isSelected;
			public int isAnswer;

			public int getIsAnswer() {
				return isAnswer;
			}

			public void setIsAnswer(int isAnswer) {
				this.isAnswer = isAnswer;
			}

			public String getSelectDescribe() {
				return selectDescribe;
			}
			
			public String getSelection() {
				return selection;
			}
			
			/**
			 * The accessors are named isSelected and setSelected, so bean-property tools treat
			 * this as a property called "selected" even though the field is named isSelected.
			 */
			public boolean isSelected() {
				return isSelected;
			}
			
			public void setSelectDescribe(String selectDescribe) {
				this.selectDescribe = selectDescribe;
			}
			
			public void setSelected(boolean isSelected) {
				this.isSelected = isSelected;
			}
			
			public void setSelection(String selection) {
				this.selection = selection;
			}
		
		}
		
		
			
	}

}
