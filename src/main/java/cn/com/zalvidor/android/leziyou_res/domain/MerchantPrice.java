/*
 * A serializable bean of three fields, each with a plain getter and setter, and no checks of its
 * own.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * An entry of the merchant's price list.
 */
public class MerchantPrice implements Serializable {

	private Long id;

	private String name;

	/**
	 * Kept as text, not a number: the setter stores any string, null included, without parsing it.
	 */
	private String price;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
