package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * A reply under a topic comment.
 */
public class CommAnswer implements Serializable {

	public String userName;
	public String content;

	public String getUserName() {
		return userName;
	}

	public String getContent() {
		return content;
	}
}
