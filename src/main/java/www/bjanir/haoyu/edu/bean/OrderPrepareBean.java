/*
 * Holds three order figures: costPoint and couponMoney as Strings and payMoney as a double,
 * exposed as public fields and through plain getters and setters. payMoney reads 0.0 when unset,
 * and the Strings read null.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class OrderPrepareBean implements Serializable {

    public String costPoint;
    public String couponMoney;
    public double payMoney;

    public String getCostPoint() {
        return costPoint;
    }

    public void setCostPoint(String costPoint) {
        this.costPoint = costPoint;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
