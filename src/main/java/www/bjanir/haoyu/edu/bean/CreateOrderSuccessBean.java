/*
 * Holds the reply after creating an order or querying its type: money, payment status, order
 * numbers, type, title and group-buy number. Every field is a String with plain accessors, and
 * nothing is parsed or checked.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * 创建订单和订单类型返回的实体类
 */

public class CreateOrderSuccessBean implements Serializable {

    public String orderMoney;
    /**
     * A String, so checks against it must compare text, not numbers.
     */
    public String status;//支付状态
    public String orderNo;
    public String orderType;
    public String orderOwnNo;
    public String title;

    /**
     * Stays null until set, so callers must check it before use.
     */
    public String groupBuyNo;
    public String getGroupBuyNo() {
        return groupBuyNo;
    }

    public void setGroupBuyNo(String groupBuyNo) {
        this.groupBuyNo = groupBuyNo;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderOwnNo() {
        return orderOwnNo;
    }

    public String getTitle() {
        return title;
    }


    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderOwnNo(String orderOwnNo) {
        this.orderOwnNo = orderOwnNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
