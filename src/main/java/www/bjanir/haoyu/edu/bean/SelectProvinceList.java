/*
 * Holds one province, city and area choice as id and name pairs, all kept as strings, with getters
 * and setters that only assign.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class SelectProvinceList implements Serializable{

	/**
	 * A fixed id keeps the serialized form stable across recompiles.
	 */
	public static final long serialVersionUID = 7797800258313532335L;
	
	/**
	 * Ids are strings, unlike the int ids in PostAddress. Converting them with Integer.parseInt
	 * throws NumberFormatException on non-numeric or null text.
	 */
	public String areaID;
	public String areaName;
	public String cityID;
	public String cityName;
	public String provinceID;
	public String provinceName;
	public String getAreaID() {
		return areaID;
	}
	public void setAreaID(String areaID) {
		this.areaID = areaID;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getCityID() {
		return cityID;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProvinceID() {
		return provinceID;
	}
	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	
	
	
}
