/*
 * Bundles a user string, a page type and number, an AppData object from the OpenInstall SDK and an
 * inviter code into one Serializable value, with plain accessors for each.
 */
package www.bjanir.haoyu.edu.bean;

import com.fm.openinstall.model.AppData;

import java.io.Serializable;

public class OpenInstallInfo implements Serializable {
    /**
     * Fixed, so that serialized instances stay readable after compatible edits to the class;
     * without it Java derives the id from the class shape, which changes with any field edit. No
     * other bean in this package declares one.
     */
    public static final long serialVersionUID = -5653928966133084476L;

    public String user;
    public int pageType;
    public int pageNo;//跳转的页面号
    public AppData appData;//渠道信息实体类
    public String inviterCode;

    /**
     * Needed because declaring the three-argument constructor removes the implicit no-argument
     * one.
     */
    public OpenInstallInfo() {
    }

    /**
     * Leaves appData and inviterCode null; set them through their setters afterwards.
     */
    public OpenInstallInfo(String user, int pageType, int pageNo) {
        this.user = user;
        this.pageType = pageType;
        this.pageNo = pageNo;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setAppData(AppData appData) {
        this.appData = appData;
    }

    public AppData getAppData() {
        return appData;
    }

    public String getInviterCode() {
        return inviterCode;
    }

    public void setInviterCode(String inviterCode) {
        this.inviterCode = inviterCode;
    }
}
