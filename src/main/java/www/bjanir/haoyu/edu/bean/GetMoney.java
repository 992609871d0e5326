/*
 * Holds one cash-withdrawal record, with bank card details, the amount, the state and the creation
 * time, as a Serializable bean. Its accessors read and write the public fields unchanged.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class GetMoney implements Serializable {

	/**
	 * Fixed so that serialized records stay readable while the field set stays compatible.
	 */
	public static final long serialVersionUID = -688959146657287907L;
	/**
	 * Two separate status fields are kept: the card status as an int and the withdrawal state as a
	 * String, and nothing ties one to the other.
	 */
	public int status;//提现银行卡状态
	public String cashState;//提现状态
	public String bankCardNo;//银行卡id
	public String bankName;//银行名称
	/**
	 * The amount is held as a String, so it has to be parsed before any arithmetic, and no format
	 * is enforced here.
	 */
	public String cashMoney;//提现金额
	public String createTime;//创建时间
	public int cashRecordNo;//提现记录id
	public String shortName;//银行简称
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getCashState() {
		return cashState;
	}
	public void setCashState(String cashState) {
		this.cashState = cashState;
	}
	public String getBankCardNo() {
		return bankCardNo;
	}
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getCashMoney() {
		return cashMoney;
	}
	public void setCashMoney(String cashMoney) {
		this.cashMoney = cashMoney;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getCashRecordNo() {
		return cashRecordNo;
	}
	public void setCashRecordNo(int cashRecordNo) {
		this.cashRecordNo = cashRecordNo;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	
}
