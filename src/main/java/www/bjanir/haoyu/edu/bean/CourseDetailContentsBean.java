/*
 * Carries one course's outline: a title, a declared lesson count, and the list of lessons. Each
 * lesson is a LessonList holding its playback, live-stream and study-progress fields. Values are
 * only stored and returned. lessonTotalNum is kept apart from lessonList, so nothing makes it
 * match the list's size, and the list stays null until set.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程大纲列表
 */

public class CourseDetailContentsBean implements Serializable {

    public List<LessonList> lessonList;
    public int lessonTotalNum;
    public String title;

    public List<LessonList> getLessonList() {
        return lessonList;
    }

    public int getLessonTotalNum() {
        return lessonTotalNum;
    }

    public String getTitle() {
        return title;
    }



    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show
     * through getLessonList.
     */
    public void setLessonList(List<LessonList> lessonList) {
        this.lessonList = lessonList;
    }

    public void setLessonTotalNum(int lessonTotalNum) {
        this.lessonTotalNum = lessonTotalNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    /**
     * Describes one lesson of the outline. As a non-static inner class it needs an enclosing
     * CourseDetailContentsBean to construct, and it serializes that outer object along with
     * itself.
     */
    public class LessonList  implements Serializable{

        public String noticeTime;//上课时间

        /**
         * A separate int from liveStatus below. Setting one never updates the other.
         */
        public int status;
        public String title;
        public String subTitle;
        public String videoUrl;


        /**
         * The three study flags are ints starting at 0 until set, so an unset lesson reads as 0 on
         * all three.
         */
        public int isFree;//是否免费
        public int isStudy;//是否已学习
        public int isStudyIng;//是否正在学习

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public void setIsStudy(int isStudy) {
            this.isStudy = isStudy;
        }

        public int getIsStudyIng() {
            return isStudyIng;
        }

        public void setIsStudyIng(int isStudyIng) {
            this.isStudyIng = isStudyIng;
        }

        public String shareTag;//分享内容

        public String getShareTag() {
            return shareTag;
        }

        public void setShareTag(String shareTag) {
            this.shareTag = shareTag;
        }

        /**
         * Held alongside videoUrl. A lesson can carry both addresses, and choosing between them is
         * left to the reader.
         */
        public String pullUrl;//直播拉流地址
        public String studyNum;//参加人数
        public int liveNo;
        public int liveStatus;//直播状态
        public int courseContentNo;//课程内容编号



        public int getCourseContentNo() {
            return courseContentNo;
        }

        public void setCourseContentNo(int courseContentNo) {
            this.courseContentNo = courseContentNo;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(String studyNum) {
            this.studyNum = studyNum;
        }

        public int getLiveNo() {
            return liveNo;
        }

        public void setLiveNo(int liveNo) {
            this.liveNo = liveNo;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }


        public String getNoticeTime() {
            return noticeTime;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
