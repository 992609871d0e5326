package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * Account data of the signed-in user (accountInfo answer), also kept by AccountController.
 * examItem is a "|"-separated list of exam items; userId is a numeric string; userSex 1 is male.
 */
public class UserInfoBean implements Serializable {

	public String accountTel;
	public String cityName;
	public int couponNum;
	public String examItem;
	public String inviterCode;
	public String inviterName;
	public int inviterNum;
	public int msgNum;
	public String nickName;
	public int notPayOrderNum;
	public int pointMoney;
	public String postAddress;
	public String realName;
	public int taskNum;
	public int userAge;
	public String userId;
	public String userImg;
	public String userNo;
	public int userSex;

	public String getAccountTel() {
		return accountTel;
	}

	public String getCityName() {
		return cityName;
	}

	public int getCouponNum() {
		return couponNum;
	}

	public String getExamItem() {
		return examItem;
	}

	public String getInviterCode() {
		return inviterCode;
	}

	public String getInviterName() {
		return inviterName;
	}

	public int getInviterNum() {
		return inviterNum;
	}

	public int getMsgNum() {
		return msgNum;
	}

	public String getNickName() {
		return nickName;
	}

	public int getNotPayOrderNum() {
		return notPayOrderNum;
	}

	public int getPointMoney() {
		return pointMoney;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public String getRealName() {
		return realName;
	}

	public int getTaskNum() {
		return taskNum;
	}

	public int getUserAge() {
		return userAge;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getUserNo() {
		return userNo;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setAccountTel(String accountTel) {
		this.accountTel = accountTel;
	}

	public void setInviterCode(String inviterCode) {
		this.inviterCode = inviterCode;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
}
