/*
 * A mutable gift record. The constructor fixes the picture, price, name and kind, while the count,
 * selection, avatar and sender name are set later. avatar and userName have getters but no
 * setters, so they are written through the public fields.
 */
package www.bjanir.haoyu.edu.ui.home.live.entity;

/**
 * A gift of the live room: its picture, price in diamonds, name and kind (giftFlag 1..4), plus the
 * count chosen, whether it is selected in the gift list, and who sent it (filled in by the room
 * message that shows it).
 */
public class LiveGift {
    public int imgRes;
    public int money;
    public String giftName;
    public int giftFlag;
    /**
     * Stays 0 until setGiftCount is called.
     */
    public int giftCount;
    /**
     * Starts false; isSelect reads it and setSelect writes it.
     */
    public boolean isSelect;
    public String avatar;
    public String userName;

    public LiveGift(int imgRes, int money, String giftName, int giftFlag) {
        this.imgRes = imgRes;
        this.money = money;
        this.giftName = giftName;
        this.giftFlag = giftFlag;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getMoney() {
        return money;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }
}
