/*
 * ORMLite entity mapped to the SM_T_CHANNEL table, one object per row, with getters and setters
 * and no other logic. Every column is held in a boxed type, so a NULL column value arrives as a
 * Java null.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds rows through the implicit no-argument constructor, so adding a constructor with
 * arguments would also require an explicit no-argument one.
 */
@DatabaseTable(tableName = "SM_T_CHANNEL")
public class Channel {

	/**
	 * id = true makes this the identity column used for lookups and updates by id; its value is
	 * supplied, not generated.
	 */
	@DatabaseField(columnName = "ID", id = true)
	private Long id;

	@DatabaseField(columnName = "PID")
	private Long pid;
	
	/**
	 * Column names are given explicitly, so renaming a Java field keeps the mapping, while
	 * changing columnName changes which column is read.
	 */
	@DatabaseField(columnName= "CHANNELNAME")
	private String channelName;
	
	@DatabaseField(columnName= "THEMEID")
	private Long themeId;
	
	@DatabaseField(columnName= "CHANNELCODE")
	private String channelCode;
	
	@DatabaseField(columnName= "CLIENTICON")
	private String clientIcon;
	
	
	@DatabaseField(columnName= "CHANNELTYPE")
	private String channelType;
	
	@DatabaseField(columnName= "OPERATECODE")
	private String operateCode;
	
	/**
	 * An Integer, so comparing it with an int unboxes it and throws NullPointerException when the
	 * column is NULL.
	 */
	@DatabaseField(columnName= "ORDERID")
	private Integer orderId;
	
	@DatabaseField(columnName= "CLIENTSELICON")
	private String clientSelIcon;

	@DatabaseField(columnName= "AREAID")
	private Long areaId;
	
	/**
	 * A nullable Integer as well, so callers must check for null before testing its value.
	 */
	@DatabaseField(columnName= "ISPUB")
	private Integer isPub;
	
	@DatabaseField(columnName= "DOCID")
	private Long docId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public Long getThemeId() {
		return themeId;
	}

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	public String getChannelName() {
		return channelName;
	}


	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getClientIcon() {
		return clientIcon;
	}

	public void setClientIcon(String clientIcon) {
		this.clientIcon = clientIcon;
	}

	public String getClientSelIcon() {
		return clientSelIcon;
	}

	public void setClientSelIcon(String clientSelIcon) {
		this.clientSelIcon = clientSelIcon;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	/**
	 * May return null, so a comparison such as getIsPub() == 1 throws when the column is empty.
	 */
	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}

	public Long getDocId() {
		return docId;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public String getOperateCode() {
		return operateCode;
	}

	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}
	
}
