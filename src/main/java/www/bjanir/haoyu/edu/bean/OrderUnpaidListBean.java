/*
 * Holds one page of unpaid-order results: a row count plus a list of orders, each with its own
 * list of goods, so data nests bean, then OrderList, then OrderGoodsList. Every type only stores
 * and returns values through public fields or matching getters and setters, and nothing is
 * checked, derived or copied. Both nested types are inner (non-static) classes. An OrderList can
 * only be built from an existing bean, as bean.new OrderList(), and an OrderGoodsList only from an
 * OrderList. Java serialization of a nested object therefore also writes its enclosing objects.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class OrderUnpaidListBean implements Serializable {

    /**
     * Null until set; setOrderList stores the reference it is given, so the caller and this bean
     * share one list.
     */
    public List<OrderList> orderList;
    /**
     * Set on its own, and nothing here keeps it equal to orderList.size().
     */
    public int rows;

    public void setOrderList(List<OrderList> orderList) {
        this.orderList = orderList;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this bean.
     */
    public List<OrderList> getOrderList() {
        return orderList;
    }

    public int getRows() {
        return rows;
    }


    /**
     * One order; as an inner class, each instance keeps a hidden reference to the
     * OrderUnpaidListBean it was created from.
     */
    public class OrderList implements Serializable {

        public int buyNumber;
        public int buyType;
        public String createTime;
        public int groupBuyNo;
        public int groupOverNum;
        /**
         * Both amount fields are text, so any sum or comparison must parse them first; no format
         * is checked here.
         */
        public String orderMoney;
        public int orderNo;
        public String orderOwnNo;
        /**
         * State and type codes are plain ints with no range check or mapping in this class.
         */
        public int orderState;
        public int orderType;
        public String payMoney;
        /**
         * Null when never set, and iterating a null list throws NullPointerException, so callers
         * need a null check.
         */
        public List<OrderGoodsList> orderGoodsList;

        public void setBuyNumber(int buyNumber) {
            this.buyNumber = buyNumber;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGroupBuyNo(int groupBuyNo) {
            this.groupBuyNo = groupBuyNo;
        }

        public void setGroupOverNum(int groupOverNum) {
            this.groupOverNum = groupOverNum;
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

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setOrderGoodsList(List<OrderGoodsList> orderGoodsList) {
            this.orderGoodsList = orderGoodsList;
        }

        public int getBuyNumber() {
            return buyNumber;
        }

        public int getBuyType() {
            return buyType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getGroupBuyNo() {
            return groupBuyNo;
        }

        public int getGroupOverNum() {
            return groupOverNum;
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

        public int getOrderState() {
            return orderState;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public List<OrderGoodsList> getOrderGoodsList() {
            return orderGoodsList;
        }

        /**
         * One line item; as an inner class of OrderList, it must be created through an OrderList
         * instance and refers back to it.
         */
        public class OrderGoodsList implements Serializable {

            public int buyNumber;
            public int buyType;
            public int goodsNo;
            public String imgUrl;
            public String itemName;
            public String payMoney;
            /**
             * payMoney, rateMoney and viewMoney are all strings, and nothing here relates them to
             * one another or to the order's own amounts.
             */
            public String rateMoney;
            public String title;
            public int totalLessonNum;
            public String viewMoney;

            public void setBuyNumber(int buyNumber) {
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

            public void setRateMoney(String rateMoney) {
                this.rateMoney = rateMoney;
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

            public int getBuyNumber() {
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

            public String getRateMoney() {
                return rateMoney;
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
        }
    }
}
