/*
 * Holds one topic page: the topic's own fields plus a list of talk entries, each of which carries
 * its own list of image entries. All three classes are plain Serializable holders with public
 * fields and unchecked getters and setters. Serializing a TopicDetailBean also writes every nested
 * talk and image entry, which works because each nested class implements Serializable too,
 * provided the List instances themselves are serializable. Several counters are kept as Strings
 * rather than numbers, so any arithmetic on them needs parsing first.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class TopicDetailBean implements Serializable {
    public int topicNo;
    public int topicNum;
    public String title;
    public String describeInfo;
    public String imgUrl;
    public int rows;
    /**
     * Held as a String, unlike the int topicNum and rows, so it can be shown as given but must be
     * parsed before it is compared or summed.
     */
    public String browseNum;
    /**
     * Stays null until set; nothing here supplies an empty list.
     */
    public List<TalkListBean> talkList;

    public String getBrowseNum() {
        return browseNum;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are visible
     * through this bean.
     */
    public List<TalkListBean> getTalkList() {
        return talkList;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicNo() {
        return topicNo;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setTalkList(List<TalkListBean> talkList) {
        this.talkList = talkList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicNo(int topicNo) {
        this.topicNo = topicNo;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    /**
     * One talk entry under the topic. It carries its own topicNo and topicTitle, which nothing
     * here keeps in step with the parent bean's topicNo and title.
     */
    public static class TalkListBean implements Serializable {
        public int talkNo;
        public int userNo;
        public String userName;
        public String userImg;
        /**
         * isCompany, isLike and sourceType are int codes whose meanings are set outside this
         * class; no value range is checked.
         */
        public int isCompany;
        public String createTime;
        public String content;
        /**
         * likeNum, commenesNum and shareNum are Strings, so changing a count means parsing it,
         * adding, and writing the text back.
         */
        public String likeNum;
        public String commenesNum;
        public String shareNum;
        public int isLike;
        public int sourceType;
        public int topicNo;
        public String topicTitle;
        public List<TalkImgListBean> talkImgList;

        public String getCommenesNum() {
            return commenesNum;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public int getSourceType() {
            return sourceType;
        }

        public List<TalkImgListBean> getTalkImgList() {
            return talkImgList;
        }

        public int getTalkNo() {
            return talkNo;
        }

        public int getTopicNo() {
            return topicNo;
        }

        public String getTopicTitle() {
            return topicTitle;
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

        public void setCommenesNum(String commenesNum) {
            this.commenesNum = commenesNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setTalkImgList(List<TalkImgListBean> talkImgList) {
            this.talkImgList = talkImgList;
        }

        public void setTalkNo(int talkNo) {
            this.talkNo = talkNo;
        }

        public void setTopicNo(int topicNo) {
            this.topicNo = topicNo;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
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

        /**
         * Each element of talkImgList holds one image URL; the list itself stays null until set.
         */
        public static class TalkImgListBean implements Serializable {
            public String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
