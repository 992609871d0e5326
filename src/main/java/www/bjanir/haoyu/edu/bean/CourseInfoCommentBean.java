/*
 * Holds one page of student comments for a course: a row count and the list of comments. Each
 * CommentList carries the author's number, name and avatar, plus the text, creation time and
 * attached image addresses, all stored and returned as given.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情-》介绍-》学员评论
 */

public class CourseInfoCommentBean implements Serializable {

    /**
     * Stored as given and not derived from commentList.size(), so the two can differ.
     */
    public int rows;
    public List<CommentList> commentList;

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


    /**
     * A non-static inner class, so creating one needs an enclosing CourseInfoCommentBean.
     */
    public class CommentList implements Serializable{

        public int commentNo;
        public String content;
        public String createTime;
        public String userImg;
        public String userName;
        public int userNo;
        /**
         * Image addresses attached to the comment. The list stays null until set, so callers must
         * check before iterating.
         */
        public List<String> imgList;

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
