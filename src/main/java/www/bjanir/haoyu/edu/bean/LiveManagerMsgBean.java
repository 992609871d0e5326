/*
 * Carries four String fields for one manager message, each with a getter and setter that pass the
 * value through unchanged.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LiveManagerMsgBean implements Serializable {

    /**
     * managerId is a String, not a number, so compare ids with equals; all four fields stay null
     * until set.
     */
    public String managerId;
    public String managerMsg;
    public String managerName;
    public String managerUrl;

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getManagerMsg() {
        return managerMsg;
    }

    public void setManagerMsg(String managerMsg) {
        this.managerMsg = managerMsg;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerUrl() {
        return managerUrl;
    }

    public void setManagerUrl(String managerUrl) {
        this.managerUrl = managerUrl;
    }
}
