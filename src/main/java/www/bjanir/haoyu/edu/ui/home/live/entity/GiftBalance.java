/*
 * A plain data holder: BalanceHeadView shows its balance, and its diamondList matches what
 * BalanceRechargeView.setData takes.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

import java.util.List;

/**
 * The diamond balance screen's data: the user's balance, the recharge amounts on offer and the
 * recharge notice (HTML).
 */
public class GiftBalance {
    public int balance;
    public List<GiftMoney> diamondList;
    public String rechargeCoinNotice;

    public int getBalance() {
        return balance;
    }

    public List<GiftMoney> getDiamondList() {
        return diamondList;
    }

    public String getRechargeCoinNotice() {
        return rechargeCoinNotice;
    }
}
