/*
 * Holds one postal address: numeric region ids, free-text address parts, receiver details and a
 * default flag. These are exposed through public fields plus getters and setters that only assign.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * 地址
 */

public class PostAddress implements Serializable{

	/**
	 * A fixed id keeps the serialized form stable across recompiles.
	 */
	public static final long serialVersionUID = 3396203658361041111L;

	public int addressNo;
	/**
	 * Region ids are ints here, while SelectProvinceList holds its ids as strings, so moving
	 * values between them needs a conversion.
	 */
	public int areaId;
	public int cityId;
	public String address;
	public String receiveTel;
	/**
	 * An int flag, not a boolean; no values are checked or mapped here.
	 */
	public int isDefault;
	public String receiveUser;
	public String street;
	public int provinceId;

	public void setAddressNo(int addressNo) {
		this.addressNo = addressNo;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setReceiveTel(String receiveTel) {
		this.receiveTel = receiveTel;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getAddressNo() {
		return addressNo;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getCityId() {
		return cityId;
	}

	public String getAddress() {
		return address;
	}

	public String getReceiveTel() {
		return receiveTel;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	public String getStreet() {
		return street;
	}

	public int getProvinceId() {
		return provinceId;
	}
}
