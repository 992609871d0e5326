/*
 * Bundles three independent tip records, one exam activity and two order summaries, as plain
 * fields whose accessors only read or write them. Any of the three may be null, and nothing here
 * fills them in. All three nested classes are inner (non-static) classes, so each instance holds a
 * hidden reference to its enclosing HomeTipsBean. Each can only be created through such an object,
 * as tips.new UnPayOrder(), and serializing it carries that object along.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class HomeTipsBean implements Serializable{

    public IsExamActivity isExamActivity;
    public UnGroupOrder unGroupOrder;
    public UnPayOrder unPayOrder;

    public IsExamActivity getIsExamActivity() {
        return isExamActivity;
    }

    public void setIsExamActivity(IsExamActivity isExamActivity) {
        this.isExamActivity = isExamActivity;
    }

    public UnGroupOrder getUnGroupOrder() {
        return unGroupOrder;
    }

    public void setUnGroupOrder(UnGroupOrder unGroupOrder) {
        this.unGroupOrder = unGroupOrder;
    }

    public UnPayOrder getUnPayOrder() {
        return unPayOrder;
    }

    public void setUnPayOrder(UnPayOrder unPayOrder) {
        this.unPayOrder = unPayOrder;
    }

    public class IsExamActivity implements Serializable{

        public String title;
        public int paperNo;
        /**
         * tipNum is stored as given; nothing derives it from paperNo or title.
         */
        public int tipNum;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPaperNo() {
            return paperNo;
        }

        public void setPaperNo(int paperNo) {
            this.paperNo = paperNo;
        }

        public int getTipNum() {
            return tipNum;
        }

        public void setTipNum(int tipNum) {
            this.tipNum = tipNum;
        }
    }

    /**
     * Same two int fields as UnPayOrder but a separate type, so one cannot be assigned to the
     * other or passed where the other is expected.
     */
    public class UnGroupOrder implements Serializable{

        public int orderNo;
        /**
         * Set independently of orderNo; when unset, both read 0.
         */
        public int orderNum;

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }

    public class UnPayOrder implements Serializable{

        public int orderNo;
        public int orderNum;

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
