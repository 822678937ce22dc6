package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite mapping of SM_T_MAR_CHANNEL, the tiles of the home screen. ID is a supplied primary key,
 * taken from the server.
 */
@DatabaseTable(tableName = "SM_T_MAR_CHANNEL")
public class MarChannel implements Serializable {

	@DatabaseField(columnName = "ID", id = true)
	private Long id;

	/**
	 * 0 for a top-level channel.
	 */
	@DatabaseField(columnName = "PID")
	private Integer pid;

	@DatabaseField(columnName = "NAME")
	private String name;

	@DatabaseField(columnName = "ICON")
	private String icon;

	/**
	 * Names what the tile opens.
	 */
	@DatabaseField(columnName = "OPERATE")
	private String operate;

	@DatabaseField(columnName = "ORDERID")
	private Integer orderId;

	@DatabaseField(columnName = "ISPUB")
	private Integer isPub;

	@DatabaseField(columnName = "VALID")
	private Integer valid;

	/**
	 * Categories the channel is shown for, each wrapped in '#', e.g. "#3#4#". Null means
	 * every category.
	 */
	@DatabaseField(columnName = "HOTSPOTTYPES")
	private String hotspotTypes;

	/**
	 * Drawable of a button built in code. Not stored.
	 */
	private int resDraw;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}

	public void setValid(Integer valid) {
		this.valid = valid;
	}

	public String getHotspotTypes() {
		return hotspotTypes;
	}

	public void setHotspotTypes(String hotspotTypes) {
		this.hotspotTypes = hotspotTypes;
	}

	public int getResDraw() {
		return resDraw;
	}

	public void setResDraw(int resDraw) {
		this.resDraw = resDraw;
	}
}
