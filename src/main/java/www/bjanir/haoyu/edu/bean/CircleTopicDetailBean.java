/*
 * Holds the detail of one circle post as plain serializable data: the post's own text, counts and
 * author fields, the attached media in talkImgList, and the comments in commentList. Each comment
 * is a CommentListBean carrying its own number, text, time and author fields. Each media entry is
 * a TalkImgListBean with an image and a video address. All fields are public, and the accessors
 * only read or assign them.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CircleTopicDetailBean implements Serializable{
    /**
     * Null until set; the getter hands back this same list, so adding or removing comments through
     * it changes the bean.
     */
    public List<CommentListBean> commentList;
    public String content;
    public String createTime;
    public int isCompany;
    public int isLike;
    /**
     * likeNum and shareNum are Strings while talkNo, topicNo and userNo are ints; unset Strings
     * are null and unset ints are 0.
     */
    public String likeNum;
    /**
     * rows is stored separately from commentList, and nothing here ties it to the list's size; a
     * bean can hold rows of 25 and a list of 10 comments.
     */
    public int rows;
    public String shareNum;
    public int sourceType;
    public List<TalkImgListBean> talkImgList;
    public int talkNo;
    public String title;
    public int topicNo;
    public String topicTitle;
    public String userImg;
    public String userName;
    public int userNo;
    /**
     * Static nested, so comments can be created and deserialized without an enclosing detail bean;
     * it has no like or share fields, only identity, text, time and author data.
     */
    public static class CommentListBean implements Serializable{
        public int commentNo;
        public String content;
        public String createTime;
        /**
         * Defaults to 0, so a comment whose value was never set reads as 0.
         */
        public int isCompany;
        public String topicTitle;
        public String userImg;
        public String userName;
        public int userNo;

        public int getCommentNo() { return commentNo; }

        public String getContent() { return content; }

        public String getCreateTime() { return createTime; }

        public int getIsCompany() { return isCompany; }

        public String getTopicTitle() { return topicTitle; }

        public String getUserImg() { return userImg; }

        public String getUserName() { return userName; }

        public int getUserNo() { return userNo; }

        public void setCommentNo(int commentNo) { this.commentNo = commentNo; }

        public void setContent(String content) { this.content = content; }

        public void setCreateTime(String createTime) { this.createTime = createTime; }

        public void setIsCompany(int isCompany) { this.isCompany = isCompany; }

        public void setTopicTitle(String topicTitle) { this.topicTitle = topicTitle; }

        public void setUserImg(String userImg) { this.userImg = userImg; }

        public void setUserName(String userName) { this.userName = userName; }

        public void setUserNo(int userNo) { this.userNo = userNo; }
    }
    /**
     * Unlike the TalkImgListBean in CircleListBean and CircleSearchBean, this one has no videoTime
     * field, and it is a separate type, so entries cannot be shared with those beans without
     * copying.
     */
    public static class TalkImgListBean implements Serializable{
        public String imgUrl;
        public String videoUrl;

        public String getImgUrl() { return imgUrl; }
        public String getVideoUrl() { return videoUrl; }

        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    }

    public List<CommentListBean> getCommentList() { return commentList; }
    public String getContent() { return content; }
    public String getCreateTime() { return createTime; }
    public int getIsCompany() { return isCompany; }
    public int getIsLike() { return isLike; }
    public String getLikeNum() { return likeNum; }
    public int getRows() { return rows; }
    public String getShareNum() { return shareNum; }
    public int getSourceType() { return sourceType; }
    public List<TalkImgListBean> getTalkImgList() { return talkImgList; }
    public int getTalkNo() { return talkNo; }
    public String getTitle() { return title; }
    public int getTopicNo() { return topicNo; }
    public String getTopicTitle() { return topicTitle; }
    public String getUserImg() { return userImg; }
    public String getUserName() { return userName; }
    public int getUserNo() { return userNo; }

    public void setCommentList(List<CommentListBean> commentList) { this.commentList = commentList; }
    public void setContent(String content) { this.content = content; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setIsCompany(int isCompany) { this.isCompany = isCompany; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public void setRows(int rows) { this.rows = rows; }
    public void setShareNum(String shareNum) { this.shareNum = shareNum; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public void setTalkImgList(List<TalkImgListBean> talkImgList) { this.talkImgList = talkImgList; }
    public void setTalkNo(int talkNo) { this.talkNo = talkNo; }
    public void setTitle(String title) { this.title = title; }
    public void setTopicNo(int topicNo) { this.topicNo = topicNo; }
    public void setTopicTitle(String topicTitle) { this.topicTitle = topicTitle; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserNo(int userNo) { this.userNo = userNo; }
}
