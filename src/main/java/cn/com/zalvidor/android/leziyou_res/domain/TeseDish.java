/*
 * Holds a featured dish or a room type to upload, with pic as a local File, while TeseDishGet
 * carries the server's listing with pic as a path string. Price is a String, so any number parsing
 * or formatting falls to the caller.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.File;
import java.io.Serializable;

/**
 * A featured dish or a room type to upload; pic is the local picture file.
 */
public class TeseDish implements Serializable {

	private Long id;

	private String name;

	private String price;

	private File pic;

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

	public File getPic() {
		return pic;
	}

	public void setPic(File pic) {
		this.pic = pic;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
