package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A merchant's product. In an order's goodsList it is an order line, with num as the quantity.
 */
public class Goods implements Serializable {

	private Long id;

	private String name;

	private String desc;

	private Float price;

	/**
	 * "1" on the shelf, "0" off it.
	 */
	private String isSale;

	/**
	 * Server path of the thumbnail, relative to the image host.
	 */
	private String thumbImg;

	private Integer num;

	private List<Img> goodsPicList;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public List<Img> getGoodsPicList() {
		return goodsPicList;
	}

	public void setGoodsPicList(List<Img> goodsPicList) {
		this.goodsPicList = goodsPicList;
	}
}
