/*
 * Describes one media entry by a path, a time value, an orientation, a selection flag and a
 * display type, all mutable through setters with no validation.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * 照片实体
 */
public class Photo implements Serializable{

	/**
	 * A fixed id, so serialized Photo objects stay readable after the class is recompiled, as long
	 * as the fields stay compatible.
	 */
	public static final long serialVersionUID = -3343130403370575246L;
	/**
	 * 照片路径
	 */
	public String path;
	/**
	 * 照片添加时间
	 */
	public long date;
	/**
	 * 角度
	 */
	public int orientation;
	/**
	 * 是否被选中
	 */
	public boolean isSelected;
	/**
	 * 照片显示类型
	 */
	public Type type;

	/**
	 * The constant order fixes each ordinal(); Java serialization writes enum constants by name
	 * instead.
	 */
	public enum Type {
		take_photo, show_photo, show_video
	}

	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

}
