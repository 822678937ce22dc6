package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * ORMLite mapping of SM_T_AREA, a table of the bundled database (it is not created here).
 * ID is a supplied primary key; PID is the parent area.
 */
@DatabaseTable(tableName = "SM_T_AREA")
public class Area implements Serializable {

	@DatabaseField(columnName = "ID", id = true)
	private Long id;

	@DatabaseField(columnName = "PID")
	private Long pid;

	@DatabaseField(columnName = "NAME")
	private String name;

	@DatabaseField(columnName = "LEVEL")
	private String level;

	@DatabaseField(columnName = "ISPUB")
	private Integer isPub;

	@DatabaseField(columnName = "ISRECOMMEND")
	private Integer isRecommend;

	@DatabaseField(columnName = "SORT")
	private Integer sort;

	@DatabaseField(columnName = "RECSORT")
	private Integer recSort;

	public Long getPid() {
		return pid;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}
}
