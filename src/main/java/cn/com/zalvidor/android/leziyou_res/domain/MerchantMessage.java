/*
 * ORMLite entity mapped to the SM_T_MERCHANT_MESSAGE table, one object per row, with only fields
 * and their getters and setters. The id is supplied, not generated, and every column is a boxed or
 * String type, so NULL values arrive as Java nulls. Dates and amounts are kept as strings, and
 * this class neither parses nor checks them.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite creates instances through the implicit no-argument constructor, so adding a constructor
 * with arguments would also require an explicit no-argument one.
 */
@DatabaseTable(tableName = "SM_T_MERCHANT_MESSAGE")
public class MerchantMessage {

	/**
	 * id = true makes ID the key for lookups and updates by id.
	 */
	@DatabaseField(columnName = "ID", id = true)
	private Long id;
	
	/**
	 * Each columnName fixes the database mapping apart from the Java field name, so a field can be
	 * renamed safely but the column string cannot.
	 */
	@DatabaseField(columnName= "NAME")
	private String name;
	
	@DatabaseField(columnName= "ADDRESS")
	private String address;

	@DatabaseField(columnName= "BUSINESSHOUR")
	private String businessHour;
	
	/**
	 * An Integer category code; null when the column is NULL.
	 */
	@DatabaseField(columnName= "CATEGORY")
	private Integer category;
	
	/**
	 * A boxed Integer, so testing it against an int throws when the stored value is NULL.
	 */
	@DatabaseField(columnName= "CERTIFYSTATUS")
	private Integer certifyStatus;
	
	@DatabaseField(columnName= "COUPONCONTENT")
	private String couponContent;
	
	@DatabaseField(columnName= "CONTACT")
	private String contact;
	
	/**
	 * The start and end dates are plain text; comparing or ordering them as dates needs parsing,
	 * and the format is not set here.
	 */
	@DatabaseField(columnName= "COUPONSTARTDATE")
	private String couponStartDate;
	
	@DatabaseField(columnName= "COUPONENDDATE")
	private String couponEndDate;
	
	/**
	 * A nullable Integer audit flag for the coupon.
	 */
	@DatabaseField(columnName= "COUPONAUDIT")
	private Integer couponAudit;
	
	/**
	 * Kept as text, so any arithmetic on it needs parsing first.
	 */
	@DatabaseField(columnName= "EXPENSE")
	private String expense;
	
	/**
	 * A nullable Long; unboxing it to long throws when it is absent.
	 */
	@DatabaseField(columnName= "HOTSPOTID")
	private Long hotspotId;
	
	@DatabaseField(columnName= "HOTSPOTNAME")
	private String hotspotName;
	
	
	@DatabaseField(columnName= "IDCARD")
	private String idcard;
	
	@DatabaseField(columnName= "LICENSE")
	private String license;
	
	@DatabaseField(columnName= "MOBILE")
	private String mobile;
	
	@DatabaseField(columnName= "PHONE")
	private String phone;
	
	/**
	 * Mapped to USERNAME, while the field is named userName.
	 */
	@DatabaseField(columnName = "USERNAME")
	private String userName;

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

	public String getBusinessHour() {
		return businessHour;
	}

	public void setBusinessHour(String businessHour) {
		this.businessHour = businessHour;
	}

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	/**
	 * May return null, so callers should check before unboxing.
	 */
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

	public String getExpense() {
		return expense;
	}

	public void setExpense(String expense) {
		this.expense = expense;
	}

	public Long getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCouponContent() {
		return couponContent;
	}

	public void setCouponContent(String couponContent) {
		this.couponContent = couponContent;
	}

	public String getCouponEndDate() {
		return couponEndDate;
	}

	public void setCouponEndDate(String couponEndDate) {
		this.couponEndDate = couponEndDate;
	}

	public String getCouponStartDate() {
		return couponStartDate;
	}

	public void setCouponStartDate(String couponStartDate) {
		this.couponStartDate = couponStartDate;
	}

	/**
	 * May return null like the other Integer getters.
	 */
	public Integer getCouponAudit() {
		return couponAudit;
	}

	public void setCouponAudit(Integer couponAudit) {
		this.couponAudit = couponAudit;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
