/*
 * Holds flat live-related data: timing, titles, owner numbers, role flags, stream addresses,
 * status and a list of manager entries. Each accessor reads or writes its public field with no
 * validation, so a null or empty value is stored and returned as given.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean implements Serializable {

    /**
     * beginLongTime and beginTime are separate Strings; setting one does not change the other, and
     * neither is parsed here.
     */
    public String beginLongTime;
    public String beginTime;
    public String contentTitle;
    public String courseTitle;
    /**
     * isLiveTeacher and isManager are int flags that default to 0 until set.
     */
    public int isLiveTeacher;
    public int isManager;
    public int liveNo;
    /**
     * liveOwerNo (int) and liveOwnNo (String) are distinct fields under these spellings; each has
     * its own accessors and nothing keeps them in step.
     */
    public int liveOwerNo;
    public String liveOwnNo;
    public String liveTitle;
    /**
     * pullUrl and pushUrl are stored as plain Strings; nothing here checks their format.
     */
    public String pullUrl;
    public String pushUrl;
    public int status;
    /**
     * A list of Strings kept by reference from the setter; it is null until set, and serializing
     * the bean requires the list object itself to be Serializable.
     */
    public List<String> mangerList;

    public String getBeginLongTime() {
        return beginLongTime;
    }

    public void setBeginLongTime(String beginLongTime) {
        this.beginLongTime = beginLongTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getIsLiveTeacher() {
        return isLiveTeacher;
    }

    public void setIsLiveTeacher(int isLiveTeacher) {
        this.isLiveTeacher = isLiveTeacher;
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getLiveNo() {
        return liveNo;
    }

    public void setLiveNo(int liveNo) {
        this.liveNo = liveNo;
    }

    public int getLiveOwerNo() {
        return liveOwerNo;
    }

    public void setLiveOwerNo(int liveOwerNo) {
        this.liveOwerNo = liveOwerNo;
    }

    public String getLiveOwnNo() {
        return liveOwnNo;
    }

    public void setLiveOwnNo(String liveOwnNo) {
        this.liveOwnNo = liveOwnNo;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getMangerList() {
        return mangerList;
    }

    public void setMangerList(List<String> mangerList) {
        this.mangerList = mangerList;
    }
}
