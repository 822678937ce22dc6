/*
 * Carries a merchant's whole record as one flat bean: profile and contact text, opening hours,
 * comma-separated service and facility codes, descriptive sections, the sub-type tag,
 * certification state with server picture paths, and the current coupon. Each getter and setter
 * returns or stores its field unchanged, with no checks or conversion, so formats such as the
 * hours pattern are kept only by whoever fills them. Every field is a String, Long or Integer, so
 * the record serializes without further requirements.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

/**
 * The merchant's record as the server sends and takes it: profile, certification and coupon.
 */
public class MerchantInfo implements Serializable {

	/**
	 * Boxed Long, so it stays null until the server or a caller sets it.
	 */
	private Long id;

	private String name;

	private String address;

	private String phone;

	private String baseMobile;

	/**
	 * "begin-end", e.g. "08:00-20:00".
	 */
	private String businessHour;

	/**
	 * Comma-separated codes of the chosen services.
	 */
	private String service;

	/**
	 * Comma-separated codes of the chosen facilities.
	 */
	private String facility;

	/**
	 * The free-text sections from scenery to expense are stored as given; nothing here limits
	 * their length or content.
	 */
	private String scenery;

	private String intro;

	private String description;

	private String traffic;

	private String driverGuide;

	private String parking;

	private String tips;

	private String expense;

	/**
	 * Id of the chosen HotspotTag; null while none is set.
	 */
	private Long tagId;

	/**
	 * Certification state as an integer code; this class does not interpret its values.
	 */
	private Integer certifyStatus;

	private String contact;

	/**
	 * Server path of the licence picture.
	 */
	private String license;

	/**
	 * Server path of the ID-card picture.
	 */
	private String idcard;

	/**
	 * The coupon text and both coupon dates stay unparsed strings; nothing here compares the start
	 * with the end.
	 */
	private String couponContent;

	private String couponStartDate;

	private String couponEndDate;

	/**
	 * Audit state of the coupon as an integer code, uninterpreted here.
	 */
	private Integer couponAudit;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBaseMobile() {
		return baseMobile;
	}

	public void setBaseMobile(String baseMobile) {
		this.baseMobile = baseMobile;
	}

	/**
	 * Returns the raw begin-end text; no splitting or checking happens here.
	 */
	public String getBusinessHour() {
		return businessHour;
	}

	public void setBusinessHour(String businessHour) {
		this.businessHour = businessHour;
	}

	/**
	 * Returns the raw comma-separated codes exactly as last set.
	 */
	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getScenery() {
		return scenery;
	}

	public void setScenery(String scenery) {
		this.scenery = scenery;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getDriverGuide() {
		return driverGuide;
	}

	public void setDriverGuide(String driverGuide) {
		this.driverGuide = driverGuide;
	}

	public String getParking() {
		return parking;
	}

	public void setParking(String parking) {
		this.parking = parking;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getExpense() {
		return expense;
	}

	public void setExpense(String expense) {
		this.expense = expense;
	}

	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public Integer getCertifyStatus() {
		return certifyStatus;
	}

	public void setCertifyStatus(Integer certifyStatus) {
		this.certifyStatus = certifyStatus;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getCouponContent() {
		return couponContent;
	}

	public void setCouponContent(String couponContent) {
		this.couponContent = couponContent;
	}

	public String getCouponStartDate() {
		return couponStartDate;
	}

	public void setCouponStartDate(String couponStartDate) {
		this.couponStartDate = couponStartDate;
	}

	public String getCouponEndDate() {
		return couponEndDate;
	}

	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}

	public Integer getCouponAudit() {
		return couponAudit;
	}

	public void setCouponAudit(Integer couponAudit) {
		this.couponAudit = couponAudit;
	}
}
