/*
 * One tab item pairing an itemName with an itemNo; the accessors only read or write the public
 * fields, with no checks.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class HomeTabsBean implements Serializable {

    public String itemName;
    public int itemNo;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemNo() {
        return itemNo;
    }

    public void setItemNo(int itemNo) {
        this.itemNo = itemNo;
    }
}
