/*
 * Pairs a text type tag with a CourseBrowseLogBean payload as the body of a custom IM message.
 * Both are public fields with plain accessors.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * IM自定义消息体
 */
public class CustomerMessageBody  implements Serializable{

    public String type;
    public CourseBrowseLogBean data;
    public String getType() {
        return type;
    }

    public CourseBrowseLogBean getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(CourseBrowseLogBean data) {
        this.data = data;
    }
}
