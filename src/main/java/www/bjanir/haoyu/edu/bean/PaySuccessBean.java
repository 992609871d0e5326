/*
 * Stores a flat set of payment-result values (order identifiers, amounts and display strings),
 * readable through public fields or through getters and setters that only assign.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class PaySuccessBean implements Serializable {

    public int buyType;
    public String orderFinish;
    /**
     * orderNo is a String here, unlike the int orderNo in OrderUnpaidListBean.OrderList, so values
     * moved between the two need converting.
     */
    public String orderNo;
    public String orderOwnNo;
    public int orderType;
    /**
     * Text, not a number; parse it before any arithmetic. Null until set.
     */
    public String payMoney;
    public String title;
    /**
     * These view strings sit beside the int codes buyType and orderType, and nothing here keeps
     * the two forms consistent.
     */
    public String viewOrderType;
    public String viewPayType;

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setOrderFinish(String orderFinish) {
        this.orderFinish = orderFinish;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderOwnNo(String orderOwnNo) {
        this.orderOwnNo = orderOwnNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewOrderType(String viewOrderType) {
        this.viewOrderType = viewOrderType;
    }

    public void setViewPayType(String viewPayType) {
        this.viewPayType = viewPayType;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getOrderFinish() {
        return orderFinish;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderOwnNo() {
        return orderOwnNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getTitle() {
        return title;
    }

    public String getViewOrderType() {
        return viewOrderType;
    }

    public String getViewPayType() {
        return viewPayType;
    }
}
