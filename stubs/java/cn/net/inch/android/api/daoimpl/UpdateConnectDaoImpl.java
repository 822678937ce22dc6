// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.daoimpl;

import cn.net.inch.android.api.dao.UpdateConnectDao;
import cn.net.inch.android.api.domain.UpdateConnect;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class UpdateConnectDaoImpl extends ZalvidorBaseDaoImpl<UpdateConnect, Long> implements
		UpdateConnectDao {

	public UpdateConnectDaoImpl(ConnectionSource connectionSource,
			Class<UpdateConnect> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
