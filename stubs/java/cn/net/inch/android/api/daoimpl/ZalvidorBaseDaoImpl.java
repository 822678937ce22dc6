// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.daoimpl;

import cn.net.inch.android.api.dao.ZalvidorBaseDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class ZalvidorBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements
		ZalvidorBaseDao<T, ID> {

	protected ZalvidorBaseDaoImpl(Class<T> dataClass) throws SQLException {
		super(dataClass);
	}

	protected ZalvidorBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	protected ZalvidorBaseDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<T> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<T> queryQuerys(T example, String orderColumn) throws SQLException {
		Map<String, Object> columnValues = new LinkedHashMap<String, Object>();
		for (FieldType fieldType : getTableInfo().getFieldTypes()) {
			Object value = fieldType.getFieldValueIfNotDefault(example);
			if (value != null)
				columnValues.put(fieldType.getColumnName(), value);
		}
		return queryQuerys(columnValues, orderColumn);
	}

	@Override
	public List<T> queryQuerys(Map<String, Object> columnValues, String orderColumn)
			throws SQLException {
		QueryBuilder<T, ID> builder = queryBuilder();
		if (!columnValues.isEmpty()) {
			Where<T, ID> where = builder.where();
			for (Map.Entry<String, Object> entry : columnValues.entrySet()) {
				if (entry.getValue() == null)
					where.isNull(entry.getKey());
				else
					where.eq(entry.getKey(), new SelectArg(entry.getValue()));
			}
			if (columnValues.size() > 1)
				where.and(columnValues.size());
		}
		builder.orderBy(orderColumn, true);
		return builder.query();
	}

	@Override
	public void saveOrUpdateAll(final List<T> list) throws SQLException {
		try {
			callBatchTasks(new Callable<Void>() {
				public Void call() throws SQLException {
					for (T data : list)
						createOrUpdate(data);
					return null;
				}
			});
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}
}
