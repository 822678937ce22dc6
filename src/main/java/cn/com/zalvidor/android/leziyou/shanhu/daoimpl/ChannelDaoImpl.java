/*
 * Implements ChannelDao on ORMLite by passing its three constructors to ZalvidorBaseDaoImpl, and
 * every query comes from the inherited methods.
 */
package cn.com.zalvidor.android.leziyou.shanhu.daoimpl;

import cn.com.zalvidor.android.leziyou.shanhu.dao.ChannelDao;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.net.inch.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class ChannelDaoImpl extends ZalvidorBaseDaoImpl<Channel,Long> implements ChannelDao{

	/**
	 * Takes only the entity class, and the base class decides how the connection source is
	 * obtained.
	 */
	public ChannelDaoImpl(Class<Channel> dataClass) throws SQLException{
		super(dataClass);
	}

	public ChannelDaoImpl(ConnectionSource connectionSource,
			Class<Channel> dataClass) throws SQLException{
		super(connectionSource,dataClass);
	}

	/**
	 * Maps the table from the given DatabaseTableConfig instead of from annotations on the entity
	 * class.
	 */
	public ChannelDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Channel> tableConfig) throws SQLException{
		super(connectionSource,tableConfig);
	}
}
