/*
 * Holds a set of counters and int flags plus a list of point records. Each PointGetList entry
 * carries a point value, a record number, a source code and a display name. The accessors only
 * assign and return, and no value is checked. PointGetList is an inner class, so its entries are
 * built through a SignBean instance.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class SignBean implements Serializable {

    /**
     * A plain int count; nothing here bounds it or ties it to the other fields.
     */
    public int continueSignDays;
    public String document;
    /**
     * These is-prefixed fields are ints rather than booleans, so any value is accepted and callers
     * compare them as numbers.
     */
    public int isInviterSign;
    public int isShare;
    public int isTodaySign;
    public int isWrite;
    /**
     * An int, unlike the string money fields of the other beans.
     */
    public int pointMoney;
    /**
     * Set and returned by reference; null until set.
     */
    public List<PointGetList> pointGetList;

    public void setContinueSignDays(int continueSignDays) {
        this.continueSignDays = continueSignDays;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setIsInviterSign(int isInviterSign) {
        this.isInviterSign = isInviterSign;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsTodaySign(int isTodaySign) {
        this.isTodaySign = isTodaySign;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public void setPointMoney(int pointMoney) {
        this.pointMoney = pointMoney;
    }

    public void setPointGetList(List<PointGetList> pointGetList) {
        this.pointGetList = pointGetList;
    }

    public int getContinueSignDays() {
        return continueSignDays;
    }

    public String getDocument() {
        return document;
    }

    public int getIsInviterSign() {
        return isInviterSign;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsTodaySign() {
        return isTodaySign;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public int getPointMoney() {
        return pointMoney;
    }

    public List<PointGetList> getPointGetList() {
        return pointGetList;
    }

    public class PointGetList implements Serializable{

        public int point;
        public int pointRecord;
        /**
         * An int code that this class does not map or check.
         */
        public int sourceType;
        public String viewName;

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPointRecord(int pointRecord) {
            this.pointRecord = pointRecord;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setViewName(String viewName) {
            this.viewName = viewName;
        }

        public int getPoint() {
            return point;
        }

        public int getPointRecord() {
            return pointRecord;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getViewName() {
            return viewName;
        }
    }
}
