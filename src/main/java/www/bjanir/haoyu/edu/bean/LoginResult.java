/*
 * Stores the values of one login result as public fields with matching getters and setters, so the
 * whole result can be passed around or serialized as one object. Nothing here validates the fields
 * or links one field to another; the class keeps exactly what it is given.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LoginResult implements Serializable{

	/**
	 * A fixed serialVersionUID keeps the serialized form's identity stable when fields change.
	 */
	public static final long serialVersionUID = -87880770450363383L;
	/**
	 * The token sits in a public field, so anything holding a reference can read or replace it
	 * without going through setAccessToken.
	 */
	public String accessToken;
	public String accountTel;
	public String createTime;
	public String idCardNo;
	/**
	 * inviter is an int while inviterCode and inviterName are strings; each is stored on its own
	 * and no accessor derives one from another.
	 */
	public int inviter;
	public String inviterCode;
	public String inviterName;
	/**
	 * loginType, registerType and status are ints that stay 0 until set; nothing here limits them
	 * to a range.
	 */
	public int loginType;
	public String nickName;
	public int registerType;
	public int status;
	public String userImg;
	
	public String getAccessToken() {
		return accessToken;
	}
	
	public String getAccountTel() {
		return accountTel;
	}
	
	public String getCreateTime() {
		return createTime;
	}
	
	public String getIdCardNo() {
		return idCardNo;
	}
	
	public int getInviter() {
		return inviter;
	}
	
	public String getInviterCode() {
		return inviterCode;
	}
	
	public String getInviterName() {
		return inviterName;
	}
	
	public int getLoginType() {
		return loginType;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public int getRegisterType() {
		return registerType;
	}
	public int getStatus() {
		return status;
	}
	public String getUserImg() {
		return userImg;
	}
	
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	
	public void setAccountTel(String accountTel) {
		this.accountTel = accountTel;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}
	
	public void setInviter(int inviter) {
		this.inviter = inviter;
	}
	
	public void setInviterCode(String inviterCode) {
		this.inviterCode = inviterCode;
	}
	
	public void setInviterName(String inviterName) {
		this.inviterName = inviterName;
	}
	
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setRegisterType(int registerType) {
		this.registerType = registerType;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	
}
