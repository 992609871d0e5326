/*
 * BalanceMoneyItem formats payMoney as its ¥ label, and BalanceRechargeView selects an instance by
 * identity.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * One recharge amount of the diamond top-up list: the price to pay and the number that names it
 * in the pay request.
 */
public class GiftMoney {
    public double payMoney;
    public int paramNo;

    public double getPayMoney() {
        return payMoney;
    }

    public int getParamNo() {
        return paramNo;
    }
}
