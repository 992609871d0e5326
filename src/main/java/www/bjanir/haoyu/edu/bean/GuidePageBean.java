/*
 * Holds one guide or banner page entry: an image, a title and link data, as a Serializable bean.
 * The int fields choose how the image and the link are to be handled, while the String fields
 * carry the values, and the accessors copy everything through unchanged.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class GuidePageBean implements Serializable{

    public int bannerType;
    public String imgUrl;
    /**
     * The link parameter is free text, paired with linkType below, and the two are not checked
     * against each other.
     */
    public String linkParam;
    public int linkType;//跳转类型
    /**
     * Although its name suggests a URL, this field is an int flag, while the image address itself
     * is in imgUrl.
     */
    public int localUrl;//是本地还是网络图片
    public String title;

    public int getBannerType() {
        return bannerType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getLocalUrl() {
        return localUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLocalUrl(int localUrl) {
        this.localUrl = localUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
