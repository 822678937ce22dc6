/*
 * Holds one ticket of a suit: its id, name, price as a String, the uses it has left, and the
 * suit's name and content copied into superName and superContent, so one ticket carries its suit's
 * details without a Suits object.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * One ticket of a suit. superName and superContent carry the suit's name and content.
 */
public class Ticket implements Serializable {

	private Long id;

	private String name;

	private String price;

	/**
	 * Uses left.
	 */
	private Integer allowCount;

	private String superName;

	private String superContent;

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

	/**
	 * allowCount is an Integer, so it reads as null until set, not as zero like an int field.
	 */
	public Integer getAllowCount() {
		return allowCount;
	}

	public void setAllowCount(Integer allowCount) {
		this.allowCount = allowCount;
	}

	public String getSuperName() {
		return superName;
	}

	public void setSuperName(String superName) {
		this.superName = superName;
	}

	public void setSuperContent(String superContent) {
		this.superContent = superContent;
	}
}
