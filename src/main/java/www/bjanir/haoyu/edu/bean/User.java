/*
 * Holds account and profile values for one user as public fields in a Serializable object, with a
 * plain getter and setter for each field and no other behaviour. Every field keeps its Java
 * default until set: 0 for the int fields, and null for strings and for isPartner, the only boxed
 * field. Nothing here links fields to one another or checks their values, so counts and dates are
 * stored exactly as supplied.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Pins the serialization identity, so giving it a different value makes deserializing
	 * instances written under this one fail with InvalidClassException.
	 */
	public static final long serialVersionUID = -6099578656533924035L;
	/**
	 * userId and userNo are both strings with separate accessors, and nothing keeps them equal, so
	 * code must use whichever one its source actually filled.
	 */
	public String userId;
	public String userName;
	public String address;
	public int userSex;
	public String userJob;
	/**
	 * The is-prefixed fields are ints defaulting to 0, except isPartner, and none is restricted to
	 * 0 or 1.
	 */
	public int isMember;
	public int fansNum;
	public int followNum;
	public int collectNum;
	public int vipcardNum;
	public int validateDay;
	/**
	 * validateDay, totalDay and memberOverDay are plain ints that nothing here computes from
	 * validityDate or expirationDate. If the dates change, these counts keep their old values
	 * until they are set again.
	 */
	public int totalDay;
	/**
	 * Dates are kept as strings with no parsing or format check, so ordering or comparing them
	 * requires the caller to parse them first.
	 */
	public String validityDate;
	public int msgNum;
	public String inviterCode;
	public String inviterName;
	public String userNo;
	public String realName;
	public String idCardNo;
	public String idCardUrl;
	public int isJoinActivity;
	public int isAuth;
	/**
	 * inviter is an int kept alongside the strings inviterCode and inviterName, and the three are
	 * set independently.
	 */
	public int inviter;
	public int isMarry;
	public int userAge;
	public String shareUrl;
	/**
	 * Boxed, unlike the other numeric fields, so it can be null. Assigning a null getIsPartner()
	 * result to an int throws NullPointerException, so callers must check for null first.
	 */
	public Integer isPartner;
	public int userTypeNo;
	public int isAuthentication;
	public String accountTel;
	public int isMerchant;
	public String cmpyName;
	public int cmpyNo;
	public int isTeacher;
	/**
	 * An int, so any fractional amount must be scaled or rounded before it is stored here.
	 */
	public int coinMoney;
	public int couponNum;
	public String userSig;
	public String customType;
	public String userImg;
	public String nickName;
	public int isReaderClub;
	public int memberOverDay;
	public String expirationDate;

	public int getUserTypeNo() {
		return userTypeNo;
	}

	public void setUserTypeNo(int userTypeNo) {
		this.userTypeNo = userTypeNo;
	}

	public String getUserSig() {
		return userSig;
	}

	public void setUserSig(String userSig) {
		this.userSig = userSig;
	}

	public String getCustomType() {
		return customType;
	}

	public void setCustomType(String customType) {
		this.customType = customType;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getCoinMoney() {
		return coinMoney;
	}

	public void setCoinMoney(int coinMoney) {
		this.coinMoney = coinMoney;
	}

	public int getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}

	public int getIsTeacher() {
		return isTeacher;
	}

	public void setIsTeacher(int isTeacher) {
		this.isTeacher = isTeacher;
	}

	public String getCmpyName() {
		return cmpyName;
	}

	public void setCmpyName(String cmpyName) {
		this.cmpyName = cmpyName;
	}

	public int getCmpyNo() {
		return cmpyNo;
	}

	public void setCmpyNo(int cmpyNo) {
		this.cmpyNo = cmpyNo;
	}

	public int getIsMerchant() {
		return isMerchant;
	}

	public void setIsMerchant(int isMerchant) {
		this.isMerchant = isMerchant;
	}

	public int getIsAuthentication() {
		return isAuthentication;
	}

	public void setIsAuthentication(int isAuthentication) {
		this.isAuthentication = isAuthentication;
	}

	public String getAccountTel() {
		return accountTel;
	}

	public void setAccountTel(String accountTel) {
		this.accountTel = accountTel;
	}

	public int getIsReaderClub() {
		return isReaderClub;
	}

	public void setIsReaderClub(int isReaderClub) {
		this.isReaderClub = isReaderClub;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Returns the Integer as stored, which is null when the field was never set.
	 */
	public Integer getIsPartner() {
		return isPartner;
	}

	/**
	 * Accepts null, which returns the field to its unset state, something the int setters cannot
	 * express.
	 */
	public void setIsPartner(Integer isPartner) {
		this.isPartner = isPartner;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getIdCardUrl() {
		return idCardUrl;
	}

	public void setIdCardUrl(String idCardUrl) {
		this.idCardUrl = idCardUrl;
	}

	public int getIsJoinActivity() {
		return isJoinActivity;
	}

	public void setIsJoinActivity(int isJoinActivity) {
		this.isJoinActivity = isJoinActivity;
	}

	public int getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(int isAuth) {
		this.isAuth = isAuth;
	}

	public int getInviter() {
		return inviter;
	}

	public void setInviter(int inviter) {
		this.inviter = inviter;
	}

	public int getIsMarry() {
		return isMarry;
	}

	public void setIsMarry(int isMarry) {
		this.isMarry = isMarry;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public String getInviterCode() {
		return inviterCode;
	}

	public void setInviterCode(String inviterCode) {
		this.inviterCode = inviterCode;
	}

	public String getInviterName() {
		return inviterName;
	}

	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public String getUserJob() {
		return userJob;
	}

	public void setUserJob(String userJob) {
		this.userJob = userJob;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIsMember() {
		return isMember;
	}

	public void setIsMember(int isMember) {
		this.isMember = isMember;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getVipcardNum() {
		return vipcardNum;
	}

	public void setVipcardNum(int vipcardNum) {
		this.vipcardNum = vipcardNum;
	}

	public int getValidateDay() {
		return validateDay;
	}

	public void setValidateDay(int validateDay) {
		this.validateDay = validateDay;
	}

	public int getTotalDay() {
		return totalDay;
	}

	public void setTotalDay(int totalDay) {
		this.totalDay = totalDay;
	}

	public String getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(String validityDate) {
		this.validityDate = validityDate;
	}

	public int getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}

	public int getMemberOverDay() {
		return memberOverDay;
	}

	public void setMemberOverDay(int memberOverDay) {
		this.memberOverDay = memberOverDay;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	
}
