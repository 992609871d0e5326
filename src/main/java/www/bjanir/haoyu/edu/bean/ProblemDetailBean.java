/*
 * Stores one help entry's title, number, body text, video flag, count and two URLs; every accessor
 * only reads or writes its field.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class ProblemDetailBean implements Serializable{

	public String helpTitle;
	public int helpContentNo;
	public String helpContent;
	/**
	 * An int rather than a boolean, and any value is accepted; every comparison against it lives
	 * outside this class.
	 */
	public int isVideo;
	public int browNum;
	/**
	 * url and coverUrl are stored as given, with no format check, and are null until set.
	 */
	public String url;
	public String coverUrl;

	public void setHelpTitle(String helpTitle) {
		this.helpTitle = helpTitle;
	}

	public void setHelpContentNo(int helpContentNo) {
		this.helpContentNo = helpContentNo;
	}

	public void setHelpContent(String helpContent) {
		this.helpContent = helpContent;
	}

	public void setIsVideo(int isVideo) {
		this.isVideo = isVideo;
	}

	public void setBrowNum(int browNum) {
		this.browNum = browNum;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getHelpTitle() {
		return helpTitle;
	}

	public int getHelpContentNo() {
		return helpContentNo;
	}

	public String getHelpContent() {
		return helpContent;
	}

	public int getIsVideo() {
		return isVideo;
	}

	public int getBrowNum() {
		return browNum;
	}

	public String getUrl() {
		return url;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
}
