/*
 * Bean with only the customer's user name, set and read unchanged; an order holds it as its
 * member.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * The customer of an order.
 */
public class Member implements Serializable {

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
