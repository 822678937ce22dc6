package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * A picture of the merchant or of a product.
 */
public class Img implements Serializable {

	private Long id;

	/**
	 * Server path, relative to the image host.
	 */
	private String pic;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
