/*
 * Holds one answer option of an evaluation question, linked back to it by questionNo. It is a
 * plain Serializable bean whose accessors read and write the fields unchanged.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class EvaluationChoice implements Serializable {

	/**
	 * Fixing this value keeps serialized options readable for as long as the fields stay
	 * compatible.
	 */
	public static final long serialVersionUID = -2078633399147466412L;

	public int questionNo;
	public int selectOptionNo;
	public String optionExNo;
	/**
	 * Stored as given, with no check on range or uniqueness among the options of a question.
	 */
	public int position;
	public String selectOption;
	
	public int getQuestionNo() {
		return questionNo;
	}
	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}

	public int getSelectOptionNo() {
		return selectOptionNo;
	}

	public void setSelectOptionNo(int selectOptionNo) {
		this.selectOptionNo = selectOptionNo;
	}

	public String getOptionExNo() {
		return optionExNo;
	}
	public void setOptionExNo(String optionExNo) {
		this.optionExNo = optionExNo;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String getSelectOption() {
		return selectOption;
	}
	public void setSelectOption(String selectOption) {
		this.selectOption = selectOption;
	}
	
}
