/*
 * Holds the logistics details of one order: a code name, a logistics number kept as a String, and
 * the int order number, each exposed as a public field and through a getter and setter.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class OrderLogisticsBean implements Serializable {

    public String codeName;
    public String logisticsNumber;
    public int orderNo;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
