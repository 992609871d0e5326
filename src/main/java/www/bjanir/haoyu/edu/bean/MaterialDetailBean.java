/*
 * Describes one goods item's detail as a small tree: top-level scalar values, a list of image
 * strings, and two lists of nested records, one for explanation entries and one for purchasable
 * item variants. Every field is public and mirrored by a getter and setter, so the tree can be
 * filled field by field or through setters. No serialVersionUID is declared, so Java computes one
 * from the class shape and any field change alters it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialDetailBean implements Serializable {
	/**
	 * Several flags here (isBuy, isGroup, isLimitTime, isPoint) are ints while isFreeMail is a
	 * string; nothing converts between them, so each must be tested in its own type.
	 */
	public int buyNum;
	public String countDownTime;
	public String goodsInfo;
	public int goodsNo;
	public int groupLimitNum;
	public int isBuy;
	public String isFreeMail;
	public int isGroup;
	public int isLimitTime;
	public int isPoint;
	public String itemName;
	/**
	 * Money values are kept as text; no parsing or arithmetic happens here, so their format is
	 * whatever was written in.
	 */
	public String payMoney;
	public String shareTag;
	public String subTitle;
	public String title;
	public String viewMoney;
	
	/**
	 * The three lists stay null until set, and each getter returns the stored list itself, so
	 * changes made through a returned list show up in this object.
	 */
	public List<AboutMailExplain> aboutMailExplain;
	public List<String> imgList;
	public List<ItemList> itemList;
	
	/**
	 * A non-static inner class: each instance carries a hidden reference to a MaterialDetailBean
	 * and must be created through one, as in detail.new AboutMailExplain(), and serializing an
	 * instance also writes that enclosing object.
	 */
	public class AboutMailExplain implements Serializable{
		public String content;
		public String documentKey;
		public String documentName;
		
		public String getContent() {
			return content;
		}
		public String getDocumentKey() {
			return documentKey;
		}
		public String getDocumentName() {
			return documentName;
		}
		
		public void setContent(String content) {
			this.content = content;
		}
		public void setDocumentKey(String documentKey) {
			this.documentKey = documentKey;
		}
		public void setDocumentName(String documentName) {
			this.documentName = documentName;
		}
	}
	
	/**
	 * Each variant keeps its own itemName, payMoney and viewMoney; nothing here copies a variant's
	 * values into the same-named top-level fields, so the two sets can differ.
	 */
	public class ItemList implements Serializable{
		public int goodsItemNo;
		public String imgUrl;
		/**
		 * isDefault is an int here but a string in LocalAddressEntity, so code handling both needs
		 * a conversion.
		 */
		public int isDefault;
		public String itemName;
		public String payMoney;
		public String viewMoney;
		
		public int getGoodsItemNo() {
			return goodsItemNo;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public int getIsDefault() {
			return isDefault;
		}
		public String getItemName() {
			return itemName;
		}
		public String getPayMoney() {
			return payMoney;
		}
		public String getViewMoney() {
			return viewMoney;
		}
		
		public void setGoodsItemNo(int goodsItemNo) {
			this.goodsItemNo = goodsItemNo;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setIsDefault(int isDefault) {
			this.isDefault = isDefault;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public void setPayMoney(String payMoney) {
			this.payMoney = payMoney;
		}
		public void setViewMoney(String viewMoney) {
			this.viewMoney = viewMoney;
		}
	}
	
	public List<AboutMailExplain> getAboutMailExplain() {
		return aboutMailExplain;
	}
	public int getBuyNum() {
		return buyNum;
	}
	public String getCountDownTime() {
		return countDownTime;
	}
	public String getGoodsInfo() {
		return goodsInfo;
	}
	public int getGoodsNo() {
		return goodsNo;
	}
	public int getGroupLimitNum() {
		return groupLimitNum;
	}
	public List<String> getImgList() {
		return imgList;
	}
	public int getIsBuy() {
		return isBuy;
	}
	public String getIsFreeMail() {
		return isFreeMail;
	}
	public int getIsGroup() {
		return isGroup;
	}
	public int getIsLimitTime() {
		return isLimitTime;
	}
	public int getIsPoint() {
		return isPoint;
	}
	public List<ItemList> getItemList() {
		return itemList;
	}
	public String getItemName() {
		return itemName;
	}
	public String getPayMoney() {
		return payMoney;
	}
	public String getShareTag() {
		return shareTag;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public String getTitle() {
		return title;
	}
	public String getViewMoney() {
		return viewMoney;
	}
	
	public void setAboutMailExplain(List<AboutMailExplain> aboutMailExplain) {
		this.aboutMailExplain = aboutMailExplain;
	}
	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}
	public void setCountDownTime(String countDownTime) {
		this.countDownTime = countDownTime;
	}
	public void setGoodsInfo(String goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public void setGoodsNo(int goodsNo) {
		this.goodsNo = goodsNo;
	}
	public void setGroupLimitNum(int groupLimitNum) {
		this.groupLimitNum = groupLimitNum;
	}
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}
	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}
	public void setIsFreeMail(String isFreeMail) {
		this.isFreeMail = isFreeMail;
	}
	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}
	public void setIsLimitTime(int isLimitTime) {
		this.isLimitTime = isLimitTime;
	}
	public void setIsPoint(int isPoint) {
		this.isPoint = isPoint;
	}
	public void setItemList(List<ItemList> itemList) {
		this.itemList = itemList;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}
	public void setShareTag(String shareTag) {
		this.shareTag = shareTag;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViewMoney(String viewMoney) {
		this.viewMoney = viewMoney;
	}
	
}
