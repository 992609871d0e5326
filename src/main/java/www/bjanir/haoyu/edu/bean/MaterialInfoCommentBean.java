/*
 * Holds one page of comments: a count plus a list of comment records, each with author fields,
 * text, a creation time and its own list of image strings. Both levels expose public fields with
 * getters and setters, and the comment record is a non-static inner class, so each record needs an
 * enclosing MaterialInfoCommentBean to be created.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialInfoCommentBean implements Serializable{

	public List<CommentList> commentList;
	/**
	 * rows is stored apart from commentList, so nothing keeps the two equal; a list of 10 comments
	 * with rows set to 57 is a valid state.
	 */
	public int rows;
	public List<CommentList> getCommentList() {
		return commentList;
	}
	public int getRows() {
		return rows;
	}
	
	public void setCommentList(List<CommentList> commentList) {
		this.commentList = commentList;
	}
	public void setRows(int rows) {
		this.rows = rows;
	}
	public class CommentList implements Serializable{
		public int commentNo;
		public String content;
		public String createTime;
		/**
		 * Stays null until set; the getter hands back the same list, not a copy.
		 */
		public List<String> imgList;
		public String userImg;
		public String userName;
		public int userNo;
		
		public int getCommentNo() {
			return commentNo;
		}
		public String getContent() {
			return content;
		}
		public String getCreateTime() {
			return createTime;
		}
		public List<String> getImgList() {
			return imgList;
		}
		public String getUserImg() {
			return userImg;
		}
		public String getUserName() {
			return userName;
		}
		public int getUserNo() {
			return userNo;
		}
		
		public void setCommentNo(int commentNo) {
			this.commentNo = commentNo;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setImgList(List<String> imgList) {
			this.imgList = imgList;
		}
		public void setUserImg(String userImg) {
			this.userImg = userImg;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public void setUserNo(int userNo) {
			this.userNo = userNo;
		}
	}
	
	
}
