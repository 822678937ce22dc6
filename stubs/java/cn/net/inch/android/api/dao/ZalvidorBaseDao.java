// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface ZalvidorBaseDao<T, ID> extends Dao<T, ID> {

	/**
	 * Rows whose columns equal the example's fields that are set (not null or default), in
	 * ascending order of orderColumn.
	 */
	public List<T> queryQuerys(T example, String orderColumn) throws SQLException;

	/**
	 * Rows whose columns equal the given values (a null value matches NULL), in ascending order of
	 * orderColumn.
	 */
	public List<T> queryQuerys(Map<String, Object> columnValues, String orderColumn)
			throws SQLException;

	/**
	 * Creates or updates each row, in one batch.
	 */
	public void saveOrUpdateAll(List<T> list) throws SQLException;
}
