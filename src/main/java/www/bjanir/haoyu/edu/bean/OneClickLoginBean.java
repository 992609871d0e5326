/*
 * Holds the outcome of a one-click login attempt as six plain values: a code and a message, a
 * numeric request code, a request id, a vendor name and a field for carrier failure data. Every
 * field is public and has a getter and setter that only read or assign it. The class is
 * Serializable, so a result can be passed on as a whole.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class OneClickLoginBean implements Serializable {

    public String carrierFailedResultData;
    /**
     * code is a String while requestCode is an int that defaults to 0, so the two need different
     * comparisons.
     */
    public String code;
    public String msg;
    public int requestCode;
    public String requestId;
    public String vendorName;

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }

    public void setCarrierFailedResultData(String carrierFailedResultData) {
        this.carrierFailedResultData = carrierFailedResultData;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
