/*
 * Serializable set of chat panel switches and identifiers: recorder time, avatar and name display,
 * muting, which media may be sent, which entry points are shown, and the class and room ids. The
 * defaults are set by the field initialisers. recorderTime is 60, and isShowAvatar,
 * isShowMoreTools and isShowSending start true. Every other flag starts false, and both ids start
 * null. The getters and setters only read and write the public fields, so callers may use either
 * the fields or the accessors with the same effect. Implementing Serializable lets the whole set
 * be written with Java serialization, for example into a Bundle.
 */
package www.bjanir.haoyu.edu.ui.home.im;

import java.io.Serializable;

public class ChatConfig implements Serializable {
    /**
     * Default 60; setRecorderTime stores any int without a range check.
     */
    public int recorderTime = 60;
    //是否显示头像
    public boolean isShowAvatar = true;
    //是否禁言
    public boolean isForbiddenWord;
    //是否可以发送文件
    public boolean isCanSendFile;
    //是否可以发送语音
    public boolean isCanSendVoice,isShowName;
    //是否可以发送图片
    public boolean isCanSendPhoto;
    //是否可以发送视频
    public boolean isCanSendVideo;
    //是否显示客服入口
    public boolean isShowCustomer;


    //是否显示课程
    public boolean isShowCourse;

    //是否显示直播
    public boolean isShowLive;

    //是否显示更多功能
    public boolean isShowMoreTools = true;

    /**
     * Both ids are null until set; nothing here checks them.
     */
    public String classId , roomId;
    //是否显示发言
    public boolean isShowSending = true;

    public String getClassId() {
        return classId;
    }

    public int getRecorderTime() {
        return recorderTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public boolean isCanSendFile() {
        return isCanSendFile;
    }

    public boolean isCanSendPhoto() {
        return isCanSendPhoto;
    }

    public boolean isCanSendVideo() {
        return isCanSendVideo;
    }

    public boolean isCanSendVoice() {
        return isCanSendVoice;
    }

    public boolean isForbiddenWord() {
        return isForbiddenWord;
    }

    public boolean isShowAvatar() {
        return isShowAvatar;
    }

    public boolean isShowCourse() {
        return isShowCourse;
    }

    public boolean isShowCustomer() {
        return isShowCustomer;
    }

    public boolean isShowLive() {
        return isShowLive;
    }

    public boolean isShowMoreTools() {
        return isShowMoreTools;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public boolean isShowSending() {
        return isShowSending;
    }

    public void setCanSendFile(boolean canSendFile) {
        isCanSendFile = canSendFile;
    }

    public void setCanSendPhoto(boolean canSendPhoto) {
        isCanSendPhoto = canSendPhoto;
    }

    public void setCanSendVideo(boolean canSendVideo) {
        isCanSendVideo = canSendVideo;
    }

    public void setCanSendVoice(boolean canSendVoice) {
        isCanSendVoice = canSendVoice;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setForbiddenWord(boolean forbiddenWord) {
        isForbiddenWord = forbiddenWord;
    }

    public void setRecorderTime(int recorderTime) {
        this.recorderTime = recorderTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowAvatar(boolean showAvatar) {
        isShowAvatar = showAvatar;
    }

    public void setShowCourse(boolean showCourse) {
        isShowCourse = showCourse;
    }

    public void setShowCustomer(boolean showCustomer) {
        isShowCustomer = showCustomer;
    }

    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
    }

    public void setShowMoreTools(boolean showMoreTools) {
        isShowMoreTools = showMoreTools;
    }

    public void setShowName(boolean showName) {
        isShowName = showName;
    }

    public void setShowSending(boolean showSending) {
        isShowSending = showSending;
    }
}
