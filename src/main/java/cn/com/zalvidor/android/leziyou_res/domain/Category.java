/*
 * Bean pairing a category id with the name that CategoryAdapter shows in each row; setters store
 * values without checks.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * Merchant category offered at registration.
 */
public class Category implements Serializable {

	private Long id;

	private String name;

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
}
