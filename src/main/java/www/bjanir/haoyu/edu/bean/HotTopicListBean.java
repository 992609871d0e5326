/*
 * Holds one topic entry as plain data: public fields whose getters and setters pass values
 * straight through, with no checks. No serialVersionUID is declared, so Java serialization
 * computes one from the class shape, and that id changes when a field is added or removed.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/***
 *  专题活动
 */

public class HotTopicListBean implements Serializable {

    /**
     * Kept as a String, while topicNo and topicNum are ints, so callers must parse it if they need
     * a number.
     */
    public String  browseNum;
    public String imgUrl;
    public String title;
    public String describeInfo;
    public int topicNo;
    public int topicNum;

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicNo() {
        return topicNo;
    }

    public void setTopicNo(int topicNo) {
        this.topicNo = topicNo;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }


}
