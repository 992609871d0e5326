/*
 * Holds one address record as plain mutable state. Every field is public and also has a matching
 * getter and setter, so code may read or write either way and both reach the same storage. Two
 * boolean flags sit beside the address fields, and nothing here derives them from those fields.
 * Instances are serializable with a fixed serialVersionUID, so the stream identity stays the same
 * when fields are added or removed.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LocalAddressEntity implements Serializable{
	public static final long serialVersionUID = 3464261984907667130L;
	
	public String address;
	public String addressNo;
	public String areaId;
	public String areaName;
	public String cityId;
	public String cityName;
	/**
	 * isDefault is text rather than a boolean, so callers compare its string value; nothing here
	 * checks or limits what it holds.
	 */
	public String isDefault;
	public String provinceId;
	public String provinceName;
	public String receiveTel;
	public String receiveUser;
	public String street;
	
	/**
	 * Both flags start false and change only through setModify or setComplete or by direct field
	 * writes; no other member here reads or sets them.
	 */
	public boolean isModify = false;
	public boolean isComplete = false;
	
	public String getAddress() {
		return address;
	}
	public String getAddressNo() {
		return addressNo;
	}
	public String getAreaId() {
		return areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public String getCityId() {
		return cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public String getIsDefault() {
		return isDefault;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getReceiveTel() {
		return receiveTel;
	}
	public String getReceiveUser() {
		return receiveUser;
	}
	
	public String getStreet() {
		return street;
	}
	/**
	 * The getter shares the field's name, which Java allows because methods and fields are looked
	 * up separately; bean-style tools see the property as "complete", matching setComplete.
	 */
	public boolean isComplete() {
		return isComplete;
	}
	
	public boolean isModify() {
		return isModify;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAddressNo(String addressNo) {
		this.addressNo = addressNo;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setReceiveTel(String receiveTel) {
		this.receiveTel = receiveTel;
	}
	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}
	
	public void setStreet(String street) {
		this.street = street;
	}
	
	

}
