/*
 * Serializable container that groups three parts: an app version record, a festival activity and a
 * public notice, each an inner class with public fields and plain accessors. AppVersion has the
 * same nine fields as AboutAppBean, but the two are separate types, and nothing shown converts
 * between them. The getters return exactly what was set, with no defaults filled in.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class AppUpdateBean implements Serializable{

    /**
     * All three parts start as null and stay null unless set, so callers have to check each one
     * before use.
     */
    public AppVersion appVersion;
    public FestivalActivities festivalActivities;
    public PublicNotice publicNotice;

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public FestivalActivities getFestivalActivities() {
        return festivalActivities;
    }

    public void setFestivalActivities(FestivalActivities festivalActivities) {
        this.festivalActivities = festivalActivities;
    }

    public PublicNotice getPublicNotice() {
        return publicNotice;
    }

    public void setPublicNotice(PublicNotice publicNotice) {
        this.publicNotice = publicNotice;
    }

    /**
     * Non-static inner class: each AppVersion holds a hidden reference to its enclosing
     * AppUpdateBean, so it can only be created through an outer instance, and serializing it also
     * serializes that outer object.
     */
    public class AppVersion implements Serializable{

        public String fileSize;
        /**
         * An int flag rather than a boolean; no value range is enforced.
         */
        public int isForceUpdate;
        public String pathUrl;
        public int status;
        public String title;
        public String updateDesc;
        public String updateTime;
        /**
         * Independent of versionStr; setting one does not update the other.
         */
        public int version;
        public String versionStr;

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }

        public void setIsForceUpdate(int isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
        }

        public String getPathUrl() {
            return pathUrl;
        }

        public void setPathUrl(String pathUrl) {
            this.pathUrl = pathUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateDesc() {
            return updateDesc;
        }

        public void setUpdateDesc(String updateDesc) {
            this.updateDesc = updateDesc;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getVersionStr() {
            return versionStr;
        }

        public void setVersionStr(String versionStr) {
            this.versionStr = versionStr;
        }
    }

    /**
     * Also a non-static inner class, so it follows the same enclosing-instance and serialization
     * rule as AppVersion.
     */
    public class FestivalActivities implements Serializable{

        public int activitiesNo;
        /**
         * beginTime and endTime are plain longs; nothing here fixes their unit or checks that
         * endTime comes after beginTime.
         */
        public long beginTime;
        public long endTime;
        public String pageUrl;
        public String subTitle;
        public String title;

        public int getActivitiesNo() {
            return activitiesNo;
        }

        public void setActivitiesNo(int activitiesNo) {
            this.activitiesNo = activitiesNo;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Notice with a numeric id, a title and content; like the other two parts, it needs an
     * enclosing AppUpdateBean to be created.
     */
    public class PublicNotice implements Serializable{

        public String content;
        public int newsNo;
        public String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getNewsNo() {
            return newsNo;
        }

        public void setNewsNo(int newsNo) {
            this.newsNo = newsNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
