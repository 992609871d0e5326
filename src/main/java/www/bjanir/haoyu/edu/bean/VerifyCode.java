package www.bjanir.haoyu.edu.bean;

import java.io.Serializable;

/**
 * Answer to a verification-code request; statusCode 2000 means the code was sent.
 */
public class VerifyCode implements Serializable {

	public int statusCode;
	public String msg;

	public int getStatusCode() {
		return statusCode;
	}

	public String getMsg() {
		return msg;
	}
}
