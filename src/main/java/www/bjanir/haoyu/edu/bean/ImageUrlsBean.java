/*
 * Plain data holder for one image-list entry, with public fields and pass-through accessors.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 *  图片列表
 */

public class ImageUrlsBean implements Serializable {

    public String imgUrl;
    /**
     * picNum and showType default to 0 until set, so a reader cannot tell an unset value from a
     * real 0.
     */
    public int picNum;
    public int showType;
    public static final long serialVersionUID = 8353836570406627495L;

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
