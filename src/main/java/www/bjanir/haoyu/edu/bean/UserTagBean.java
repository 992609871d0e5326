package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * One selectable user tag (exam item). checked is the local selection state.
 */
public class UserTagBean implements Serializable {

	public int itemNo;
	public String itemName;
	public boolean checked;

	public int getItemNo() {
		return itemNo;
	}

	public String getItemName() {
		return itemName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
