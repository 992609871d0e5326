/*
 * Holds one circle search result as plain serializable data, with the same post, count and author
 * fields as CircleListBean plus a separate title alongside topicTitle. Fields are public and the
 * getter and setter pairs only read or assign them, so no value is checked or converted. Attached
 * media are held as TalkImgListBean entries in talkImgList.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class CircleSearchBean implements Serializable{
    /**
     * The counts here are Strings, so compare or add them only after parsing; null means the value
     * was never set.
     */
    public String commenesNum;
    public String content;
    public String createTime;
    public int isCompany;
    public int isLike;
    public String likeNum;
    public String shareNum;
    public int sourceType;
    public int talkNo;
    /**
     * title and topicTitle are independent fields; setting one leaves the other untouched.
     */
    public String title;
    public int topicNo;
    public String topicTitle;
    public String userImg;
    public String userName;
    public int userNo;
    /**
     * Null until set; the getter returns this same list object, so edits made through it change
     * the bean.
     */
    public List<TalkImgListBean> talkImgList;
    public String getCommenesNum() { return commenesNum; }

    public String getContent() { return content; }

    public String getCreateTime() { return createTime; }

    public int getIsCompany() { return isCompany; }

    public int getIsLike() { return isLike; }

    public String getLikeNum() { return likeNum; }

    public String getShareNum() { return shareNum; }

    public int getSourceType() { return sourceType; }

    public int getTalkNo() { return talkNo; }

    public String getTitle() { return title; }

    public int getTopicNo() { return topicNo; }

    public String getUserImg() { return userImg; }

    public String getUserName() { return userName; }

    public int getUserNo() { return userNo; }

    public List<TalkImgListBean> getTalkImgList() { return talkImgList; }

    public void setCommenesNum(String commenesNum) { this.commenesNum = commenesNum; }
    public void setContent(String content) { this.content = content; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setIsCompany(int isCompany) { this.isCompany = isCompany; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public void setShareNum(String shareNum) { this.shareNum = shareNum; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public void setTalkNo(int talkNo) { this.talkNo = talkNo; }
    public void setTitle(String title) { this.title = title; }
    public void setTopicNo(int topicNo) { this.topicNo = topicNo; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserNo(int userNo) { this.userNo = userNo; }
    public void setTalkImgList(List<TalkImgListBean> talkImgList) { this.talkImgList = talkImgList; }
    /**
     * Same three fields as CircleListBean.TalkImgListBean but a different type, so a list of one
     * cannot be passed where the other is expected without copying each entry.
     */
    public static class TalkImgListBean implements Serializable{
        public String imgUrl;
        public String videoTime;
        public String videoUrl;
        public String getImgUrl() { return imgUrl; }
        public String getVideoTime() { return videoTime; }
        public String getVideoUrl() { return videoUrl; }

        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public void setVideoTime(String videoTime) { this.videoTime = videoTime; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    }
}
