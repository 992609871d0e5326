/*
 * Holds a flat collection of public values in one Serializable object, with no constructor,
 * validation or logic beyond plain assignment. Nothing requires any field to be set, so every
 * field a caller leaves alone keeps its Java default: 0 for numbers, false for the boolean and
 * null for strings, except shareTag, which starts as an empty string. Because the fields are
 * public, code may read or write them directly or through the getters and setters, and both routes
 * see the same value. Three accessor pairs alias fields that already have their own accessors.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * 跳转过度实体类
 *
 */
public class Transfer implements Serializable {

	/**
	 * Declared explicitly so the serialization identity does not shift when fields are added or
	 * removed in a compatible way. Giving it a different value makes deserializing an instance
	 * written under the old value fail with InvalidClassException. Serialization only requires it
	 * to be static final long, so the public modifier does not affect that check.
	 */
	public static final long serialVersionUID = 2655401065979404833L;
	public String areaCode;
	public String areaName;
	public String bankCardNo;
	public String bankCardType;
	public String bankCradName;
	public int billType;
	/**
	 * Two accessor pairs use this field: getBuyStatus/setBuyStatus and getBuyStste/setBuyStste. A
	 * value written through either pair is read back through both, so renaming or splitting the
	 * field means updating both pairs.
	 */
	public int buyStatus;
	public int buyNum;
	/**
	 * cashRecordNo, commentNo and the other identifier fields typed String hold their ids as text.
	 * Comparing them with int ids such as courseNo needs an explicit conversion by the caller.
	 */
	public String cashRecordNo;
	public int classesNum;
	public int classesPlanNo;
	public String classesPlanTitle;
	public String commentNo;
	public int compleCou;
	public String content;
	public String cityCode;
	public String cityName;
	public String courseName;
	public int courseNo;
	public int coursePartNo;
	/**
	 * Written by both setCourseType and setType, while getCourseType is the only getter, so
	 * setType(2) followed by getCourseType() returns 2.
	 */
	public int courseType;
	/**
	 * Kept as a string, like currentPosition, so nothing here parses or checks it as a number, and
	 * any arithmetic on it needs conversion first.
	 */
	public String currenTimelength;
	public String currentImg;
	public int currentNo;
	public String currentPosition;
	public String currentSubTitle;
	public String currentTitle;
	public String currentVoiceUrl;
	/**
	 * Also exposed as cataloguesNum through getCataloguesNum and setCataloguesNum, so
	 * setCataloguesNum(12) makes getTalkNum() return 12 as well.
	 */
	public int talkNum;
	public String goodsCode;
	public int goodsNo;
	public String goodsTitle;
	public String imgUrl;
	public String inviterUserNo;
	public String invoiceNo;
	/**
	 * The is-prefixed flags from here down are ints rather than booleans, so their getters are
	 * named getIsCash and so on. They default to 0, and the class accepts any int without
	 * restricting it to 0 or 1.
	 */
	public int isCash;
	public int isCollect;
	public int isDeposit;
	public int isFollow;
	public int isFree;
	public int isJoin;
	public int isLike;
	public int isPoint;
	public int isUpdateNum;// 更新收藏和点赞数量
	public int isCoupon;
	public int joinNum;
	public int kindType;
	public int liveNo;
	public int liveStatus;
	public String liveTitle;
	public String liveUrl;
	public String mobile;
	/**
	 * The only long in the class, while the other identifiers are int or String. An orderNo past
	 * Integer.MAX_VALUE (2147483647), such as 3000000000, fits here but would overflow if narrowed
	 * into one of the int id fields.
	 */
	public long orderNo;
	/**
	 * payMoney and pointMoney are double while viewMoney is float, so moving a float value into
	 * them widens it. For example, 0.1f becomes 0.10000000149011612 as a double, and comparing it
	 * with the double 0.1 using == then fails.
	 */
	public double payMoney;
	public int payRecordNo;
	public int payType;
	public int playNum;
	public double pointMoney;
	public String pointRules;

	/**
	 * An int that is separate from the String currentPosition, and no code here keeps the two in
	 * step.
	 */
	public int position;
	public int practiceRecordNo;
	public String provinceCode;
	public String provinceName;

	public String selectGoods;
	public int studyNum;
	public String studyTaskRecordNo;
	public String subTitle;
	public String teacherImg;
	public String teacherInfo;
	public String teacherName;
	/**
	 * teacherNo and teacherId are independent int fields with separate accessors. Setting one
	 * leaves the other at its previous value, which is 0 if it was never set.
	 */
	public int teacherNo;
	public int teacherId;
	public int totalCou;
	public String title;
	public String tagLib;
	public String url;

	public String helpNo;
	public String userTaskContent;
	public int userTaskType;
	public String validataTime;
	/**
	 * Single precision, so it holds about seven significant decimal digits; a value such as
	 * 12345678.9 is stored as 12345679.0.
	 */
	public float viewMoney;
	public String viewTime;
	public String videoUrl;
	public String withDrawRules;
	public String notice;
	/**
	 * This class attaches no meaning to the value, and its default of 0 cannot be told apart from
	 * an explicit setFlag(0).
	 */
	public int flag;
	public String studyClassNo;
	public int giftPackNo;
	/**
	 * Starts as an empty string instead of null, so getShareTag returns a non-null value until
	 * setShareTag is called with null, which the setter accepts.
	 */
	public String shareTag = "";// 分享标签
	/**
	 * The only boolean field, so its getter takes the boolean form isQuestionFlag rather than
	 * getQuestionFlag.
	 */
	public boolean questionFlag=false;

	
	/**
	 * Accessors from here on only copy the field in or out with no validation, so a setter given
	 * null or a negative number stores it as is.
	 */
	public int getGiftPackNo() {
		return giftPackNo;
	}

	public void setGiftPackNo(int giftPackNo) {
		this.giftPackNo = giftPackNo;
	}

	public String getStudyClassNo() {
		return studyClassNo;
	}

	public void setStudyClassNo(String studyClassNo) {
		this.studyClassNo = studyClassNo;
	}

	public boolean isQuestionFlag() {
		return questionFlag;
	}

	public void setQuestionFlag(boolean questionFlag) {
		this.questionFlag = questionFlag;
	}

	public String getShareTag() {
		return shareTag;
	}

	public void setShareTag(String shareTag) {
		this.shareTag = shareTag;
	}

	public String getTagLib() {
		return tagLib;
	}

	public void setTagLib(String tagLib) {
		this.tagLib = tagLib;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public String getWithDrawRules() {
		return withDrawRules;
	}

	public void setWithDrawRules(String withDrawRules) {
		this.withDrawRules = withDrawRules;
	}

	public int getCompleCou() {
		return compleCou;
	}

	public void setCompleCou(int compleCou) {
		this.compleCou = compleCou;
	}

	public int getTotalCou() {
		return totalCou;
	}

	public void setTotalCou(int totalCou) {
		this.totalCou = totalCou;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getViewTime() {
		return viewTime;
	}

	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}

	public String getUserTaskContent() {
		return userTaskContent;
	}

	public void setUserTaskContent(String userTaskContent) {
		this.userTaskContent = userTaskContent;
	}

	public int getUserTaskType() {
		return userTaskType;
	}

	public void setUserTaskType(int userTaskType) {
		this.userTaskType = userTaskType;
	}

	public String getHelpNo() {
		return helpNo;
	}

	public void setHelpNo(String helpNo) {
		this.helpNo = helpNo;
	}

	public String getBankCradName() {
		return bankCradName;
	}

	public void setBankCradName(String bankCradName) {
		this.bankCradName = bankCradName;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getCourseType() {
		return courseType;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	/**
	 * A second setter for courseType with no matching getType. Under the JavaBeans naming
	 * convention this appears as a write-only property named type, backed by the same field as
	 * courseType.
	 */
	public void setType(int courseType) {
		this.courseType = courseType;
	}

	public int getTalkNum() {
		return talkNum;
	}

	public void setTalkNum(int talkNum) {
		this.talkNum = talkNum;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public int getBillType() {
		return billType;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public int getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(int buyStatus) {
		this.buyStatus = buyStatus;
	}

	public String getCashRecordNo() {
		return cashRecordNo;
	}

	public void setCashRecordNo(String cashRecordNo) {
		this.cashRecordNo = cashRecordNo;
	}

	public int getClassesNum() {
		return classesNum;
	}

	public void setClassesNum(int classesNum) {
		this.classesNum = classesNum;
	}

	public int getClassesPlanNo() {
		return classesPlanNo;
	}

	public void setClassesPlanNo(int classesPlanNo) {
		this.classesPlanNo = classesPlanNo;
	}

	public String getClassesPlanTitle() {
		return classesPlanTitle;
	}

	public void setClassesPlanTitle(String classesPlanTitle) {
		this.classesPlanTitle = classesPlanTitle;
	}

	public String getCommentNo() {
		return commentNo;
	}

	public void setCommentNo(String commentNo) {
		this.commentNo = commentNo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public int getCourseNo() {
		return courseNo;
	}

	public void setCourseNo(int courseNo) {
		this.courseNo = courseNo;
	}

	public int getCoursePartNo() {
		return coursePartNo;
	}

	public void setCoursePartNo(int coursePartNo) {
		this.coursePartNo = coursePartNo;
	}

	public String getCurrenTimelength() {
		return currenTimelength;
	}

	public void setCurrenTimelength(String currenTimelength) {
		this.currenTimelength = currenTimelength;
	}

	public String getCurrentImg() {
		return currentImg;
	}

	public void setCurrentImg(String currentImg) {
		this.currentImg = currentImg;
	}

	public int getCurrentNo() {
		return currentNo;
	}

	public void setCurrentNo(int currentNo) {
		this.currentNo = currentNo;
	}

	public String getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(String currentPosition) {
		this.currentPosition = currentPosition;
	}

	public String getCurrentTitle() {
		return currentTitle;
	}

	public void setCurrentTitle(String currentTitle) {
		this.currentTitle = currentTitle;
	}

	public String getCurrentVoiceUrl() {
		return currentVoiceUrl;
	}

	public void setCurrentVoiceUrl(String currentVoiceUrl) {
		this.currentVoiceUrl = currentVoiceUrl;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public int getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(int goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getInviterUserNo() {
		return inviterUserNo;
	}

	public void setInviterUserNo(String inviterUserNo) {
		this.inviterUserNo = inviterUserNo;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(int isJoin) {
		this.isJoin = isJoin;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public int getKindType() {
		return kindType;
	}

	public void setKindType(int kindType) {
		this.kindType = kindType;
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

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public int getPayRecordNo() {
		return payRecordNo;
	}

	public void setPayRecordNo(int payRecordNo) {
		this.payRecordNo = payRecordNo;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getPlayNum() {
		return playNum;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	public int getPracticeRecordNo() {
		return practiceRecordNo;
	}

	public void setPracticeRecordNo(int practiceRecordNo) {
		this.practiceRecordNo = practiceRecordNo;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getSelectGoods() {
		return selectGoods;
	}

	public void setSelectGoods(String selectGoods) {
		this.selectGoods = selectGoods;
	}

	public int getStudyNum() {
		return studyNum;
	}

	public void setStudyNum(int studyNum) {
		this.studyNum = studyNum;
	}

	public String getStudyTaskRecordNo() {
		return studyTaskRecordNo;
	}

	public void setStudyTaskRecordNo(String studyTaskRecordNo) {
		this.studyTaskRecordNo = studyTaskRecordNo;
	}

	public String getTeacherImg() {
		return teacherImg;
	}

	public void setTeacherImg(String teacherImg) {
		this.teacherImg = teacherImg;
	}

	public String getTeacherInfo() {
		return teacherInfo;
	}

	public void setTeacherInfo(String teacherInfo) {
		this.teacherInfo = teacherInfo;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public int getTeacherNo() {
		return teacherNo;
	}

	public void setTeacherNo(int teacherNo) {
		this.teacherNo = teacherNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValidataTime() {
		return validataTime;
	}

	public void setValidataTime(String validataTime) {
		this.validataTime = validataTime;
	}

	public float getViewMoney() {
		return viewMoney;
	}

	public void setViewMoney(float viewMoney) {
		this.viewMoney = viewMoney;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getIsDeposit() {
		return isDeposit;
	}

	public void setIsDeposit(int isDeposit) {
		this.isDeposit = isDeposit;
	}

	public int getIsFree() {
		return isFree;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(int teacherId) {
		this.teacherId = teacherId;
	}

	public String getCurrentSubTitle() {
		return currentSubTitle;
	}

	public void setCurrentSubTitle(String currentSubTitle) {
		this.currentSubTitle = currentSubTitle;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public String getPointRules() {
		return pointRules;
	}

	public void setPointRules(String pointRules) {
		this.pointRules = pointRules;
	}

	/**
	 * Reads buyStatus, the same value getBuyStatus returns; no separate field stands behind this
	 * name.
	 */
	public int getBuyStste() {
		return buyStatus;
	}

	/**
	 * Overwrites buyStatus, so after setBuyStatus(1) and then setBuyStste(2), both getters return
	 * 2 because the later call wins.
	 */
	public void setBuyStste(int buyStste) {
		this.buyStatus = buyStste;
	}

	public int getIsPoint() {
		return isPoint;
	}

	public void setIsPoint(int isPoint) {
		this.isPoint = isPoint;
	}

	public double getPointMoney() {
		return pointMoney;
	}

	public void setPointMoney(double pointMoney) {
		this.pointMoney = pointMoney;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public int getIsCash() {
		return isCash;
	}

	public void setIsCash(int isCash) {
		this.isCash = isCash;
	}

	/**
	 * Reads talkNum, which together with getTalkNum gives two property names for one stored count.
	 */
	public int getCataloguesNum() {
		return talkNum;
	}

	/**
	 * Writes talkNum, replacing whatever setTalkNum stored before, since both setters target the
	 * same field.
	 */
	public void setCataloguesNum(int cataloguesNum) {
		this.talkNum = cataloguesNum;
	}

	public int getIsUpdateNum() {
		return isUpdateNum;
	}

	public void setIsUpdateNum(int isUpdateNum) {
		this.isUpdateNum = isUpdateNum;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public int getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(int isCoupon) {
		this.isCoupon = isCoupon;
	}

}
