/*
 * Holds everything the course introduction page reads about one course as a single Serializable
 * object. Flat fields carry price, purchase, group-buy and limited-time state, and five inner
 * classes carry the attachment, the intro video, the current live session, the lesson in progress
 * and the teacher. Each field is public and also has a plain getter and setter, so reading or
 * writing either way has the same effect. Nothing is validated or derived. Unset ints read as 0
 * and unset objects as null, so readers must null-check the nested parts before use.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * 课程详情介绍页信息
 */

public class CourseDetail implements Serializable {
    public int buyState; // 购买状态
    /**
     * Both countdown values are kept as text. Nothing here converts either one or keeps it
     * consistent with the other, so a caller that needs a number must parse the one it uses.
     */
    public String countDownLongTime; // 限时购倒计时
    public String countDownTime; // 限时购倒计时
    /**
     * Stays null until set, as do courseVideo, liveIngInfo, studyIngContent and teacherInfo.
     */
    public CourseAttach courseAttach;
    public String courseInfo; // 课程简介
    public int courseNo; // 课程编号
    public int courseType; // 课程类型
    public CourseVideo courseVideo; // 课程视频
    public int groupBuyState; // 拼团状态
    public int groupLimitNum; // 拼团限制人数
    public String imgUrl; // 课程封面
    /**
     * A String, while the neighbouring flags isLimitTime and isPoint are ints. Checks on it must
     * therefore compare text, not numbers.
     */
    public String isGroup; // 是否支持拼团
    public int isLimitTime; // 是否是限时购
    public int isPoint; // 按积点报名
    public LiveIngInfo liveIngInfo;
    public int payDiff;
    /**
     * Amounts such as payMoney, rateMoney and viewMoney are stored as text exactly as given. Any
     * sum or comparison must parse them first, and a null or non-numeric value fails at that
     * parse, not here.
     */
    public String payMoney; // 支付金额
    public String rateMoney;
    public String shareTag; // 分享标签
    public StudyIngContent studyIngContent;
    public String subTitle; // 课程介绍
    /**
     * Kept as text, whereas totalLessonNum is an int. A count read from here must be parsed before
     * any arithmetic.
     */
    public String subscribeNum; // 购买人数
    public TeacherInfo teacherInfo;
    public String title; // 课程标题
    public int totalLessonNum; // 课程总集数
    public String validTime; // 有效期
    public String viewMoney; // 原价

    public int getBuyState() {
        return buyState;
    }

    public String getCountDownLongTime() {
        return countDownLongTime;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public CourseAttach getCourseAttach() {
        return courseAttach;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public int getCourseNo() {
        return courseNo;
    }

    public int getCourseType() {
        return courseType;
    }

    public CourseVideo getCourseVideo() {
        return courseVideo;
    }

    public int getGroupBuyState() {
        return groupBuyState;
    }

    public int getGroupLimitNum() {
        return groupLimitNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public int getIsLimitTime() {
        return isLimitTime;
    }

    public int getIsPoint() {
        return isPoint;
    }

    public LiveIngInfo getLiveIngInfo() {
        return liveIngInfo;
    }

    public int getPayDiff() {
        return payDiff;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getRateMoney() {
        return rateMoney;
    }

    public String getShareTag() {
        return shareTag;
    }

    public StudyIngContent getStudyIngContent() {
        return studyIngContent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalLessonNum() {
        return totalLessonNum;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getViewMoney() {
        return viewMoney;
    }


    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }

    public void setCountDownLongTime(String countDownLongTime) {
        this.countDownLongTime = countDownLongTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCourseAttach(CourseAttach courseAttach) {
        this.courseAttach = courseAttach;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setCourseNo(int courseNo) {
        this.courseNo = courseNo;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCourseVideo(CourseVideo courseVideo) {
        this.courseVideo = courseVideo;
    }

    public void setGroupBuyState(int groupBuyState) {
        this.groupBuyState = groupBuyState;
    }

    public void setGroupLimitNum(int groupLimitNum) {
        this.groupLimitNum = groupLimitNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public void setIsLimitTime(int isLimitTime) {
        this.isLimitTime = isLimitTime;
    }

    public void setIsPoint(int isPoint) {
        this.isPoint = isPoint;
    }

    public void setLiveIngInfo(LiveIngInfo liveIngInfo) {
        this.liveIngInfo = liveIngInfo;
    }

    public void setPayDiff(int payDiff) {
        this.payDiff = payDiff;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setRateMoney(String rateMoney) {
        this.rateMoney = rateMoney;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public void setStudyIngContent(StudyIngContent studyIngContent) {
        this.studyIngContent = studyIngContent;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalLessonNum(int totalLessonNum) {
        this.totalLessonNum = totalLessonNum;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setViewMoney(String viewMoney) {
        this.viewMoney = viewMoney;
    }


    /**
     * A non-static inner class, as are the other four nested types here. Creating one needs an
     * enclosing CourseDetail (detail.new StudyIngContent()), and each instance keeps a hidden
     * reference to that outer object. Java serialization of an instance therefore writes the outer
     * CourseDetail as well.
     */
    public class StudyIngContent implements Serializable {

        public int courseCatalogNo;
        public int courseContentNo;
        public int isFree;
        /**
         * Separate from the outer CourseDetail.shareTag, so setting one leaves the other
         * unchanged.
         */
        public String shareTag;
        public String subTitle;
        public String title;
        /**
         * Independent of CourseVideo.videoUrl; the two are never copied into each other.
         */
        public String videoUrl;

        public int getCourseCatalogNo() {
            return courseCatalogNo;
        }

        public int getCourseContentNo() {
            return courseContentNo;
        }

        public int getIsFree() {
            return isFree;
        }

        public String getShareTag() {
            return shareTag;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCourseCatalogNo(int courseCatalogNo) {
            this.courseCatalogNo = courseCatalogNo;
        }

        public void setCourseContentNo(int courseContentNo) {
            this.courseContentNo = courseContentNo;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }


    /**
     * Same inner-class rules as StudyIngContent. All three values, including the duration, are
     * stored as Strings and are not parsed.
     */
    public class CourseVideo implements Serializable {
        public String coverUrl;
        public String videoTime;
        public String videoUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * status is a bare int. No constants here define its values, so any meaning lives in the code
     * that reads it.
     */
    public class LiveIngInfo implements Serializable {

        public int liveNo;
        public int status;
        public String title;

        public int getLiveNo() {
            return liveNo;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setLiveNo(int liveNo) {
            this.liveNo = liveNo;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Pairs a document address with its title. Same construction and serialization rules as the
     * other inner classes.
     */
    public class CourseAttach implements Serializable {

        public String pdfUrl;
        public String title;

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setPdfUrl(String pdfUrl) {
            this.pdfUrl = pdfUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public class TeacherInfo implements Serializable {

        public String tagLib;
        public String teacherImg;
        /**
         * A String with the same name as the outer field of type TeacherInfo. getTeacherInfo()
         * returns text here but the nested object on CourseDetail.
         */
        public String teacherInfo;
        public String teacherName;
        public int teacherNo;

        public String getTagLib() {
            return tagLib;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getTeacherNo() {
            return teacherNo;
        }


        public void setTagLib(String tagLib) {
            this.tagLib = tagLib;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public void setTeacherInfo(String teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherNo(int teacherNo) {
            this.teacherNo = teacherNo;
        }

    }
}
