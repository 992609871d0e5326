/*
 * Builds the goods list sent when creating an order. Each GoodsArr line holds a goods number, an
 * item number, a quantity and a unit price kept as text.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean implements Serializable {

    public List<GoodsArr> goodsArr;

    public List<GoodsArr> getGoodsArr() {
        return goodsArr;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list are seen here.
     */
    public void setGoodsArr(List<GoodsArr> arr) {
        this.goodsArr = arr;
    }

    /**
     * Static nested, so it can be created with new CreateOrderBean.GoodsArr() without an outer
     * instance.
     */
    public static class GoodsArr implements Serializable {

        public int buyNumber;
        public int goodsItemNo;
        public int goodsNo;
        /**
         * Text, so a line total needs parsing first, e.g. "9.90" times buyNumber 2 gives 19.80.
         */
        public String unitPrice;

        public int getBuyNumber() {
            return buyNumber;
        }

        public int getGoodsItemNo() {
            return goodsItemNo;
        }

        public int getGoodsNo() {
            return goodsNo;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setGoodsItemNo(int goodsItemNo) {
            this.goodsItemNo = goodsItemNo;
        }

        public void setGoodsNo(int goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

    }
}
