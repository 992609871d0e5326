/*
 * Gathers an order's summary: scalar order fields, one delivery address record, a list of ordered
 * goods and a list of payment options. Every field is public and, except isOpenOtherPay, has a
 * getter and setter. The three nested record types are non-static inner classes, so each needs an
 * enclosing MaterialOrderInfoBean to be created and serializing one also writes that object.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialOrderInfoBean implements Serializable{

	/**
	 * This addressNo and the one inside postAddress are separate ints; nothing here keeps them
	 * equal.
	 */
	public int addressNo;
	public String buyNotice;
	/**
	 * buyNumber is an int at this level but a string in GoodsInfo, so moving a quantity between
	 * the two needs parsing or formatting.
	 */
	public int buyNumber;
	public int buyType;
	public int costPoint;
	public String createTime;
	/**
	 * orderMoney is text and is not computed from goodsInfo; any total must be supplied by whoever
	 * fills the object.
	 */
	public String orderMoney; 
	public int orderNo;
	public String orderOwnNo;
	public int orderType;
	public String pointRate;
	/**
	 * This field has no getter or setter, so it can only be read or written as a public field.
	 */
	public String isOpenOtherPay;
	
	public PostAddress postAddress;
	public List<GoodsInfo> goodsInfo;
	public List<PayTypeList> payTypeList;
	
	/**
	 * One payment option: its name, key, icon and numbers are stored as given, plus a selection
	 * flag.
	 */
	public class PayTypeList implements Serializable{
		public String overMoney;
		public String paramKey;
		public String paramName;
		public String payIco;
		public int payParamNo;
		public int payType;
		
		/**
		 * isSelected starts false and is not tied to any other field; this class does not enforce
		 * that at most one option in payTypeList is selected.
		 */
		public boolean isSelected;
		
		public String getOverMoney() {
			return overMoney;
		}
		public String getParamKey() {
			return paramKey;
		}
		public String getParamName() {
			return paramName;
		}
		public String getPayIco() {
			return payIco;
		}
		public int getPayParamNo() {
			return payParamNo;
		}
		public int getPayType() {
			return payType;
		}
		public boolean isSelected() {
			return isSelected;
		}
		
		public void setOverMoney(String overMoney) {
			this.overMoney = overMoney;
		}
		public void setParamKey(String paramKey) {
			this.paramKey = paramKey;
		}
		public void setParamName(String paramName) {
			this.paramName = paramName;
		}
		public void setPayIco(String payIco) {
			this.payIco = payIco;
		}
		public void setPayParamNo(int payParamNo) {
			this.payParamNo = payParamNo;
		}
		public void setPayType(int payType) {
			this.payType = payType;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
	}
	
	/**
	 * Keeps the delivery address as a single postAddress string, unlike LocalAddressEntity, which
	 * splits it into province, city, area and street.
	 */
	public class PostAddress implements Serializable{
		public int addressNo;
		public String postAddress;
		public String receiveTel;
		public String receiveUser;
		
		public int getAddressNo() {
			return addressNo;
		}
		public String getPostAddress() {
			return postAddress;
		}
		public String getReceiveTel() {
			return receiveTel;
		}
		public String getReceiveUser() {
			return receiveUser;
		}
		
		public void setAddressNo(int addressNo) {
			this.addressNo = addressNo;
		}
		public void setPostAddress(String postAddress) {
			this.postAddress = postAddress;
		}
		public void setReceiveTel(String receiveTel) {
			this.receiveTel = receiveTel;
		}
		public void setReceiveUser(String receiveUser) {
			this.receiveUser = receiveUser;
		}
	}
	
	/**
	 * One ordered line item; buyNumber and the money values are strings, so summing them requires
	 * parsing first.
	 */
	public class GoodsInfo implements Serializable{
		public String buyNumber;
		public int buyType;
		public int goodsNo;
		public String imgUrl;
		public String itemName;
		public String payMoney;
		public String title;
		public String viewMoney;
		
		public String getBuyNumber() {
			return buyNumber;
		}
		public int getBuyType() {
			return buyType;
		}
		public int getGoodsNo() {
			return goodsNo;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public String getItemName() {
			return itemName;
		}
		public String getPayMoney() {
			return payMoney;
		}
		public String getTitle() {
			return title;
		}
		public String getViewMoney() {
			return viewMoney;
		}
		
		public void setBuyNumber(String buyNumber) {
			this.buyNumber = buyNumber;
		}
		public void setBuyType(int buyType) {
			this.buyType = buyType;
		}
		public void setGoodsNo(int goodsNo) {
			this.goodsNo = goodsNo;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public void setPayMoney(String payMoney) {
			this.payMoney = payMoney;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setViewMoney(String viewMoney) {
			this.viewMoney = viewMoney;
		}
	}
	
	public int getAddressNo() {
		return addressNo;
	}
	public String getBuyNotice() {
		return buyNotice;
	}
	public int getBuyNumber() {
		return buyNumber;
	}
	public int getBuyType() {
		return buyType;
	}
	public int getCostPoint() {
		return costPoint;
	}
	public String getCreateTime() {
		return createTime;
	}
	public List<GoodsInfo> getGoodsInfo() {
		return goodsInfo;
	}
	public String getOrderMoney() {
		return orderMoney;
	}
	public int getOrderNo() {
		return orderNo;
	}
	public String getOrderOwnNo() {
		return orderOwnNo;
	}
	public int getOrderType() {
		return orderType;
	}
	public List<PayTypeList> getPayTypeList() {
		return payTypeList;
	}
	public String getPointRate() {
		return pointRate;
	}
	public PostAddress getPostAddress() {
		return postAddress;
	}
	
	public void setAddressNo(int addressNo) {
		this.addressNo = addressNo;
	}
	public void setBuyNotice(String buyNotice) {
		this.buyNotice = buyNotice;
	}
	public void setBuyNumber(int buyNumber) {
		this.buyNumber = buyNumber;
	}
	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}
	public void setCostPoint(int costPoint) {
		this.costPoint = costPoint;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderOwnNo(String orderOwnNo) {
		this.orderOwnNo = orderOwnNo;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public void setPayTypeList(List<PayTypeList> payTypeList) {
		this.payTypeList = payTypeList;
	}
	public void setPointRate(String pointRate) {
		this.pointRate = pointRate;
	}
	public void setPostAddress(PostAddress postAddress) {
		this.postAddress = postAddress;
	}
	
}
