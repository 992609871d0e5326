/*
 * Holds a count and a list of PostAddress records; with no import, PostAddress resolves to a type
 * of that name in this package, not the nested class in MaterialOrderInfoBean. rows is stored
 * apart from the list length and never checked against it.
 */
package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;
import java.util.List;

public class MyGoodsAddress implements Serializable{
	
	public static final long serialVersionUID = 6831857949882097397L;
	public int rows;
	public List<PostAddress> postAddress;
	
	public int getRows() {
		return rows;
	}
	
	
	public List<PostAddress> getPostAddress() {
		return postAddress;
	}
	
	
	public void setRows(int rows) {
		this.rows = rows;
	}
	
	
	public void setPostAddress(List<PostAddress> postAddress) {
		this.postAddress = postAddress;
	}
	
	
}
