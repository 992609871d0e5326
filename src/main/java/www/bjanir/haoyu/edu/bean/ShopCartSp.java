/*
 * Wraps a list of cart entries in one serializable object, with a fixed serialVersionUID so the
 * stored form stays readable after recompiling.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车缓存
 */
public class ShopCartSp implements Serializable{

	public static final long serialVersionUID = 3776905540068253395L;
	/**
	 * Stored by reference and returned without copying; null until set.
	 */
	public List<ShopCart> shopCart;

	public void setShopCart(List<ShopCart> shopCart) {
		this.shopCart = shopCart;
	}

	public List<ShopCart> getShopCart() {
		return shopCart;
	}


	/**
	 * A static nested class, so entries can be made with new ShopCartSp.ShopCart() without an
	 * outer instance, and each serializes on its own.
	 */
	public static class ShopCart implements Serializable{

		public int buyNumber;
		public int goodsNo;
		public int num;
		public int isCheck;
		public int goodsItemNo;
		/**
		 * unitPrice is text; buyNumber and num are separate counts that nothing here keeps equal.
		 */
		public String unitPrice;

		public void setBuyNumber(int buyNumber) {
			this.buyNumber = buyNumber;
		}

		public void setGoodsNo(int goodsNo) {
			this.goodsNo = goodsNo;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setIsCheck(int isCheck) {
			this.isCheck = isCheck;
		}

		public void setGoodsItemNo(int goodsItemNo) {
			this.goodsItemNo = goodsItemNo;
		}

		public void setUnitPrice(String unitPrice) {
			this.unitPrice = unitPrice;
		}

		public int getBuyNumber() {
			return buyNumber;
		}

		public int getGoodsNo() {
			return goodsNo;
		}

		public int getNum() {
			return num;
		}

		public int getIsCheck() {
			return isCheck;
		}

		public int getGoodsItemNo() {
			return goodsItemNo;
		}

		public String getUnitPrice() {
			return unitPrice;
		}
	}
}
