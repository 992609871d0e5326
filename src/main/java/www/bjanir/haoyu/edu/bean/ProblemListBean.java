/*
 * Holds a row count and a list of help titles. Each HelpTitleList entry carries a number, a title
 * and an int video flag, matching those fields in ProblemDetailBean.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class ProblemListBean implements Serializable{

	/**
	 * Set independently and never tied to helpTitleList.size().
	 */
	public int rows;
	public List<HelpTitleList> helpTitleList;

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setHelpTitleList(List<HelpTitleList> helpTitleList) {
		this.helpTitleList = helpTitleList;
	}

	public int getRows() {
		return rows;
	}

	public List<HelpTitleList> getHelpTitleList() {
		return helpTitleList;
	}

	/**
	 * An inner class, so entries must be created from a ProblemListBean instance and each holds a
	 * reference to it.
	 */
	public class HelpTitleList implements Serializable{

		public int helpContentNo;
		public String helpTitle;
		public int isVideo;

		public void setHelpContentNo(int helpContentNo) {
			this.helpContentNo = helpContentNo;
		}

		public void setHelpTitle(String helpTitle) {
			this.helpTitle = helpTitle;
		}

		public void setIsVideo(int isVideo) {
			this.isVideo = isVideo;
		}

		public int getHelpContentNo() {
			return helpContentNo;
		}

		public String getHelpTitle() {
			return helpTitle;
		}

		public int getIsVideo() {
			return isVideo;
		}
	}
}
