/*
 * Carries one evaluation item as plain data, either a question or a paper, holding both sets of
 * fields and a list of EvaluationChoice options. Every public field has a getter and setter that
 * pass values straight through. The fixed serialVersionUID keeps Java serialization able to read
 * back previously written instances as long as the fields stay compatible.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class Evaluation implements Serializable{
	/**
	 * Changing this number makes instances serialized under the old value fail to deserialize.
	 */
	public static final long serialVersionUID = -1873900698587202539L;

	/**
	 * Question fields, paper fields and exam counters all sit on one flat class, and nothing here
	 * marks which of them a given instance fills.
	 */
	public int questionNo;
	public int exNo;
	public String description;
	public int fitType;
	public String examTag;
	public int paperNo;
	public String paperImg;
	public String paperDescription;
	public String createTime;
	public int examNo;
	
	public int roleType;
	
	public int examNum;
	public int joinExamNum;
	public String shareTag;
	public String subTitle;
	public String title;
	public int getQuestionNo() {
		return questionNo;
	}
	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}
	public int getExNo() {
		return exNo;
	}
	public void setExNo(int exNo) {
		this.exNo = exNo;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getFitType() {
		return fitType;
	}
	public void setFitType(int fitType) {
		this.fitType = fitType;
	}
	public String getExamTag() {
		return examTag;
	}
	public void setExamTag(String examTag) {
		this.examTag = examTag;
	}
	/**
	 * answerNo is declared near the end of the class, and in Java the order of declarations does
	 * not affect which fields a method can use.
	 */
	public int getAnswerNo() {
		return answerNo;
	}
	public void setAnswerNo(int answerNo) {
		this.answerNo = answerNo;
	}
	public int getPaperNo() {
		return paperNo;
	}
	public void setPaperNo(int paperNo) {
		this.paperNo = paperNo;
	}
	public String getPaperImg() {
		return paperImg;
	}
	public void setPaperImg(String paperImg) {
		this.paperImg = paperImg;
	}
	public String getPaperDescription() {
		return paperDescription;
	}
	public void setPaperDescription(String paperDescription) {
		this.paperDescription = paperDescription;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getExamNo() {
		return examNo;
	}
	public void setExamNo(int examNo) {
		this.examNo = examNo;
	}
	public int getRoleType() {
		return roleType;
	}
	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}
	public int getExamNum() {
		return examNum;
	}
	public void setExamNum(int examNum) {
		this.examNum = examNum;
	}
	public int getJoinExamNum() {
		return joinExamNum;
	}
	public void setJoinExamNum(int joinExamNum) {
		this.joinExamNum = joinExamNum;
	}
	public String getShareTag() {
		return shareTag;
	}
	public void setShareTag(String shareTag) {
		this.shareTag = shareTag;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Returns the stored list reference unchanged, which may be null if no setter or field write
	 * has filled it.
	 */
	public List<EvaluationChoice> getSelectOptionList() {
		return selectOptionList;
	}
	public void setSelectOptionList(List<EvaluationChoice> selectOptionList) {
		this.selectOptionList = selectOptionList;
	}

	/**
	 * These two fields are public like the rest, so code can write them directly without going
	 * through the setters.
	 */
	public int answerNo;
	public List<EvaluationChoice> selectOptionList;
}
