package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A featured dish or a room type as the server lists it; pic is its server path.
 */
public class TeseDishGet implements Serializable {

	private Long id;

	private String name;

	private String price;

	private String pic;

	private String description;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
