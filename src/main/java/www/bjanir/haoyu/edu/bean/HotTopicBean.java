/*
 * One topic entry with a number, a title, a count and an image URL, held in public fields. The
 * accessors only read or write them, so topicNum is whatever was last set, 0 by default, and is
 * never computed here.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class HotTopicBean implements Serializable {

    public int topicNo;
    public String title;
    public int topicNum;
    public String imgUrl;

    public int getTopicNo() {
        return topicNo;
    }

    public void setTopicNo(int topicNo) {
        this.topicNo = topicNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
