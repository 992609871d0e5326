/*
 * Combines live-related fields with two optional nested course descriptions, an OfflineCourseBean
 * and an OnlineCourseBean, each a static nested class of plain public fields and accessors. The
 * root keeps its own courseNo, offlineCourseNo and isLiveManger beside the nested objects, and no
 * code here keeps those copies consistent with the nested ones. Either nested object is null until
 * set, so readers should check before dereferencing it. liveInfo is a single String that this
 * class does not interpret.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LiveCourseInfoRoot implements Serializable {

    public int courseNo;
    /**
     * Same name and type as a field in OnlineCourseBean; setting this one leaves the nested value
     * unchanged.
     */
    public int isLiveManger;
    public String liveInfo;
    public int liveNo;
    /**
     * Null until set; getOfflineCourse() returns the stored reference, so the caller shares the
     * same object.
     */
    public OfflineCourseBean offlineCourse;
    /**
     * Stored separately from offlineCourse.courseNo; nothing checks that the two numbers match, so
     * 12 here and 15 in the nested bean are both kept as is.
     */
    public int offlineCourseNo;
    /**
     * Null until set, like offlineCourse; both may be set at once, since nothing here makes them
     * exclusive.
     */
    public OnlineCourseBean onlineCourse;

    public int getCourseNo() {
        return courseNo;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public int getIsLiveManger() {
        return isLiveManger;
    }

    public void setIsLiveManger(int isLiveManger) {
        this.isLiveManger = isLiveManger;
    }

    public String getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(String liveInfo) {
        this.liveInfo = liveInfo;
    }

    public int getLiveNo() {
        return liveNo;
    }

    public void setLiveNo(int liveNo) {
        this.liveNo = liveNo;
    }

    public OfflineCourseBean getOfflineCourse() {
        return offlineCourse;
    }

    public void setOfflineCourse(OfflineCourseBean offlineCourse) {
        this.offlineCourse = offlineCourse;
    }

    public int getOfflineCourseNo() {
        return offlineCourseNo;
    }

    public void setOfflineCourseNo(int offlineCourseNo) {
        this.offlineCourseNo = offlineCourseNo;
    }

    public OnlineCourseBean getOnlineCourse() {
        return onlineCourse;
    }

    public void setOnlineCourse(OnlineCourseBean onlineCourse) {
        this.onlineCourse = onlineCourse;
    }

    /**
     * Static nested, so it can be created and used without a LiveCourseInfoRoot; being
     * Serializable is what lets the outer class serialize with a non-null offlineCourse.
     */
    public static class OfflineCourseBean implements Serializable {

        /**
         * basicNum and joinNum are independent ints; no sum or bound is kept here.
         */
        public int basicNum;
        public int classesNo;
        public String classifyName;
        public int courseNo;
        public int courseType;
        public String imgUrl;
        public int joinNum;
        public String shareTag;
        /**
         * An int with no range check; any value the caller sets is stored.
         */
        public int status;
        public String subTitle;
        public String teacherName;
        public String title;

        public int getBasicNum() {
            return basicNum;
        }

        public void setBasicNum(int basicNum) {
            this.basicNum = basicNum;
        }

        public int getClassesNo() {
            return classesNo;
        }

        public void setClassesNo(int classesNo) {
            this.classesNo = classesNo;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getCourseNo() {
            return courseNo;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static nested and Serializable for the same reasons as OfflineCourseBean; it repeats several
     * of that class's field names but shares no code with it, so a change to one is not reflected
     * in the other.
     */
    public static class OnlineCourseBean implements Serializable {

        public int basicNum;
        public int buyStatus;
        public String classifyName;
        public int courseNo;
        public int courseType;
        public String imgUrl;
        /**
         * Has no getter or setter, unlike the other fields here, so it is read and written only
         * through the public field.
         */
        public int isLiveManger;
        /**
         * payMoney is an int here, while LikeCourseBean keeps its payMoney as a String, so moving
         * values between them needs a conversion.
         */
        public int payMoney;
        /**
         * payType and buyStatus are ints stored without range checks.
         */
        public int payType;
        public String shareTag;
        /**
         * studyNum, talkNum and basicNum are separate counters; none is derived from another.
         */
        public int studyNum;
        public String subTitle;
        public String tagName;
        public int talkNum;
        public String teacherName;
        public String title;

        public int getBasicNum() {
            return basicNum;
        }

        public void setBasicNum(int basicNum) {
            this.basicNum = basicNum;
        }

        public int getBuyStatus() {
            return buyStatus;
        }

        public void setBuyStatus(int buyStatus) {
            this.buyStatus = buyStatus;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getCourseNo() {
            return courseNo;
        }

        public void setCourseNo(int courseNo) {
            this.courseNo = courseNo;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }


        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getTalkNum() {
            return talkNum;
        }

        public void setTalkNum(int talkNum) {
            this.talkNum = talkNum;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
