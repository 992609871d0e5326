package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * A topic that a new circle post can be filed under. checked is the local selection state.
 */
public class PublishTopicListBean implements Serializable {

	public int topicNo;
	public String title;
	public boolean checked;

	public int getTopicNo() {
		return topicNo;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
