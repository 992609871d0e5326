/*
 * Holds one entry of a circle post list as plain serializable data: post text, counts, author
 * fields and a list of attached media. Every field is public, so code can read or write it
 * directly as well as through the getter and setter pairs, which add no checks or conversions.
 * Each attached image or video is a TalkImgListBean inside talkImgList.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CircleListBean implements Serializable {
    /**
     * The counters commenesNum, likeNum and shareNum are Strings, unlike the int ids below, so any
     * arithmetic on them needs parsing first; an unset counter is null rather than 0.
     */
    public String commenesNum;
    public String content;
    public String createTime;
    /**
     * Int flags and ids default to 0 when never set, so an unset value cannot be told apart from
     * an explicit 0.
     */
    public int isCompany;
    public int isLike;
    public String likeNum;
    public String shareNum;
    public int sourceType;
    public int talkNo;
    public  String topicTitle;
    /**
     * Null until set.
     */
    public List<TalkImgListBean> talkImgList;
    public int topicNo;
    public String userImg;
    public String userName;
    public int userNo;
    /**
     * Static nested, so it can be created and serialized without an enclosing post; its shape
     * matches CircleSearchBean.TalkImgListBean, but the two are distinct types and cannot be
     * assigned to each other.
     */
    public static class TalkImgListBean implements Serializable {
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
    public String getCommenesNum() { return commenesNum; }

    public String getContent() { return content; }

    public String getCreateTime() { return createTime; }

    public int getIsCompany() { return isCompany; }

    public int getIsLike() { return isLike; }

    public String getLikeNum() { return likeNum; }

    public String getShareNum() { return shareNum; }

    public int getSourceType() { return sourceType; }

    public int getTalkNo() { return talkNo; }

    public String getTopicTitle() { return topicTitle; }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this bean.
     */
    public List<TalkImgListBean> getTalkImgList() {
        return talkImgList;
    }

    public int getTopicNo() { return topicNo; }

    public String getUserImg() { return userImg; }

    public String getUserName() { return userName; }

    public int getUserNo() { return userNo; }


    public void setCommenesNum(String commenesNum) { this.commenesNum = commenesNum; }
    public void setContent(String content) { this.content = content; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setIsCompany(int isCompany) { this.isCompany = isCompany; }
    public void setIsLike(int isLike) { this.isLike = isLike; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public void setShareNum(String shareNum) { this.shareNum = shareNum; }
    public void setSourceType(int sourceType) { this.sourceType = sourceType; }
    public void setTalkNo(int talkNo) { this.talkNo = talkNo; }
    public void setTopicTitle(String topicTitle) { this.topicTitle = topicTitle; }
    public void setTalkImgList(List<TalkImgListBean> talkImgList) {
        this.talkImgList = talkImgList;
    }
    public void setTopicNo(int topicNo) { this.topicNo = topicNo; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public void setUserName(String userName) { this.userName = userName; }
    public void setUserNo(int userNo) { this.userNo = userNo; }
}
