// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * When the data behind a server address was last synchronised ("yyyy-MM-dd HH:mm:ss" as the
 * server gives it).
 */
@DatabaseTable(tableName = "UPDATE_CONNECT")
public class UpdateConnect {

	@DatabaseField(columnName = "ID", generatedId = true)
	private Long id;

	@DatabaseField(columnName = "CONNECTURL")
	private String connectUrl;

	@DatabaseField(columnName = "UPDATEDATE")
	private String updateDate;

	public void setConnectUrl(String connectUrl) {
		this.connectUrl = connectUrl;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
