/*
 * Extends ChatInfo from the Tencent IM UI kit with this app's per-chat switches. These are a class
 * id, a muted flag, display flags for the send box, avatar, nickname, course link, live room link
 * and customer service, and four flags for sendable media. Only isShowSending and isShowAvatar
 * start true; every other flag starts false and classId starts null. Setters drop the "is" prefix,
 * so setShowName writes isShowName, while each getter shares its field's name.
 */
package www.bjanir.haoyu.edu.bean;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;

public class CusChatInfo extends ChatInfo implements Serializable  {
    public String classId ;
    /**
     * Starts false, so a new chat is not muted until setForbiddenWord(true) is called.
     */
    public boolean isForbiddenWord; //是否被禁言
    /**
     * 【是否显示发消息】
     */
    public boolean isShowSending =true;

    /**
     * 【是否显示头像】
     */
    public boolean isShowAvatar=true;

    /**
     * 【是否显示昵称】
     */
    public boolean isShowName;

    /**
     * 【课程链接】
     */
    public boolean isShowCourse;

    /**
     * 【直播间链接】
     */
    public boolean isShowLive;

    /**
     * 【客服】
     */
    public boolean isShowCustomer;

    /**
     * All four media flags start false and stay so until their setters are called.
     */
    public boolean isCanSendPhoto;
    public boolean isCanSendFile;
    public boolean isCanSendVideo;
    public boolean isCanSendVoice;

    public void setShowSending(boolean showSending) {
        isShowSending = showSending;
    }

    public void setShowAvatar(boolean showAvatar) {
        isShowAvatar = showAvatar;
    }

    public void setShowName(boolean showName) {
        isShowName = showName;
    }

    public void setShowCourse(boolean showCourse) {
        isShowCourse = showCourse;
    }

    public void setShowLive(boolean showLive) {
        isShowLive = showLive;
    }

    public void setShowCustomer(boolean showCustomer) {
        isShowCustomer = showCustomer;
    }

    public void setCanSendPhoto(boolean canSendPhoto) {
        isCanSendPhoto = canSendPhoto;
    }

    public void setCanSendFile(boolean canSendFile) {
        isCanSendFile = canSendFile;
    }

    public void setCanSendVideo(boolean canSendVideo) {
        isCanSendVideo = canSendVideo;
    }

    public void setCanSendVoice(boolean canSendVoice) {
        isCanSendVoice = canSendVoice;
    }


    /**
     * A method may share its field's name in Java. This getter and the field isShowSending are
     * both public, so either can be used.
     */
    public boolean isShowSending() {
        return isShowSending;
    }

    public boolean isShowAvatar() {
        return isShowAvatar;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public boolean isShowCourse() {
        return isShowCourse;
    }

    public boolean isShowLive() {
        return isShowLive;
    }

    public boolean isShowCustomer() {
        return isShowCustomer;
    }

    public boolean isCanSendPhoto() {
        return isCanSendPhoto;
    }

    public boolean isCanSendFile() {
        return isCanSendFile;
    }

    public boolean isCanSendVideo() {
        return isCanSendVideo;
    }

    public boolean isCanSendVoice() {
        return isCanSendVoice;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isForbiddenWord() {
        return isForbiddenWord;
    }

    public void setForbiddenWord(boolean forbiddenWord) {
        isForbiddenWord = forbiddenWord;
    }
}
