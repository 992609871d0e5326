/*
 * Models one page of search results: a count in rows and a list of result records. Each record is
 * a flat set of display, flag and pricing values with public fields, getters and setters, and does
 * no computation of its own. The record type is a non-static inner class, so each instance must be
 * created through a MaterialSearchPage and carries a hidden reference to it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialSearchPage implements Serializable{
	
	/**
	 * rows is kept separately from searchResultList; the class never compares it with the list
	 * size, so it may differ from the number of records held.
	 */
	public int rows;
	/**
	 * Stays null until set, and the getter returns the stored list itself.
	 */
	public List<SearchResultList> searchResultList;
	
	public int getRows() {
		return rows;
	}
	
	public List<SearchResultList> getSearchResultList() {
		return searchResultList;
	}
	
	public void setRows(int rows) {
		this.rows = rows;
	}
	
	public void setSearchResultList(List<SearchResultList> searchResultList) {
		this.searchResultList = searchResultList;
	}

	/**
	 * Serializing a record also writes its enclosing MaterialSearchPage, because a non-static
	 * inner class holds a reference to its outer instance.
	 */
	public class SearchResultList implements Serializable{
		
		public String countDownTime;
		public int courseType;
		public int goodsNo;
		public int groupLimitNum;
		public String imgUrl;
		/**
		 * isFree, isFreeMail, isGroup and isLimitTime are strings here, while MaterialDetailBean
		 * stores isGroup and isLimitTime as ints; copying values between the two needs conversion.
		 */
		public String isFree;
		public String isFreeMail;
		public String isGroup;
		public String isLimitTime;
		/**
		 * isPoint is an int, matching MaterialDetailBean, so it can be copied across directly.
		 */
		public int isPoint;
		public String itemName;
		/**
		 * payDiff is an int while payMoney, rateMoney and viewMoney are strings; nothing here
		 * relates payDiff to those values.
		 */
		public int payDiff;
		public String payMoney;
		public String rateMoney;
		public String shareTag;
		public String subTitle;
		/**
		 * subscribeNum is text, so numeric sorting or comparison needs parsing first.
		 */
		public String subscribeNum;
		public String title;
		/**
		 * totalLessonNum is an int that stays 0 until set; nothing here checks it against
		 * courseType.
		 */
		public int totalLessonNum;
		public String viewMoney;
		
		
		public String getCountDownTime() {
			return countDownTime;
		}
		public int getCourseType() {
			return courseType;
		}
		public int getGoodsNo() {
			return goodsNo;
		}
		public int getGroupLimitNum() {
			return groupLimitNum;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public String getIsFree() {
			return isFree;
		}
		public String getIsFreeMail() {
			return isFreeMail;
		}
		public String getIsGroup() {
			return isGroup;
		}
		public String getIsLimitTime() {
			return isLimitTime;
		}
		public int getIsPoint() {
			return isPoint;
		}
		public String getItemName() {
			return itemName;
		}
		public int getPayDiff() {
			return payDiff;
		}
		public String getPayMoney() {
			return payMoney;
		}
		public String getRateMoney() {
			return rateMoney;
		}
		public String getShareTag() {
			return shareTag;
		}
		public String getSubTitle() {
			return subTitle;
		}
		public String getSubscribeNum() {
			return subscribeNum;
		}
		public String getTitle() {
			return title;
		}
		public int getTotalLessonNum() {
			return totalLessonNum;
		}
		public String getViewMoney() {
			return viewMoney;
		}
		
		public void setCountDownTime(String countDownTime) {
			this.countDownTime = countDownTime;
		}
		public void setCourseType(int courseType) {
			this.courseType = courseType;
		}
		public void setGoodsNo(int goodsNo) {
			this.goodsNo = goodsNo;
		}
		public void setGroupLimitNum(int groupLimitNum) {
			this.groupLimitNum = groupLimitNum;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public void setIsFree(String isFree) {
			this.isFree = isFree;
		}
		public void setIsFreeMail(String isFreeMail) {
			this.isFreeMail = isFreeMail;
		}
		public void setIsGroup(String isGroup) {
			this.isGroup = isGroup;
		}
		public void setIsLimitTime(String isLimitTime) {
			this.isLimitTime = isLimitTime;
		}
		public void setIsPoint(int isPoint) {
			this.isPoint = isPoint;
		}
		public void setItemName(String itemName) {
			this.itemName = itemName;
		}
		public void setPayDiff(int payDiff) {
			this.payDiff = payDiff;
		}
		public void setPayMoney(String payMoney) {
			this.payMoney = payMoney;
		}
		public void setRateMoney(String rateMoney) {
			this.rateMoney = rateMoney;
		}
		public void setShareTag(String shareTag) {
			this.shareTag = shareTag;
		}
		public void setSubTitle(String subTitle) {
			this.subTitle = subTitle;
		}
		public void setSubscribeNum(String subscribeNum) {
			this.subscribeNum = subscribeNum;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setTotalLessonNum(int totalLessonNum) {
			this.totalLessonNum = totalLessonNum;
		}
		public void setViewMoney(String viewMoney) {
			this.viewMoney = viewMoney;
		}
		
	} 

}
