/*
 * Pairs a cmd String with a nested Data holding its own cmd and an int msg; the two cmd fields are
 * independent and nothing copies one into the other.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

public class LiveChatCusMsgBean implements Serializable {

    public String cmd;
    public Data data;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner, not static, so a Data needs an enclosing instance (outer.new Data()), and Java
     * serialization of a Data also writes that outer reference.
     */
    public class Data implements Serializable {

        public String cmd;
        public int msg;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public int getMsg() {
            return msg;
        }

        public void setMsg(int msg) {
            this.msg = msg;
        }
    }
}
