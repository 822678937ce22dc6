/*
 * Implements MerchantMessagelDao on ORMLite by passing its three constructors to
 * ZalvidorBaseDaoImpl, and all data access comes from the inherited base methods.
 */
package cn.com.zalvidor.android.leziyou.shanhu.daoimpl;

import cn.com.zalvidor.android.leziyou.shanhu.dao.MerchantMessagelDao;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.net.inch.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class MerchantMessageDaoImpl extends ZalvidorBaseDaoImpl<MerchantMessage,Long> implements MerchantMessagelDao{
	/**
	 * Takes only the entity class, and the base class decides how the connection source is
	 * obtained.
	 */
	public MerchantMessageDaoImpl(Class<MerchantMessage> dataClass) throws SQLException{
		super(dataClass);
	}

	public MerchantMessageDaoImpl(ConnectionSource connectionSource,
			Class<MerchantMessage> dataClass) throws SQLException{
		super(connectionSource,dataClass);
	}

	/**
	 * Maps the table from the given DatabaseTableConfig instead of from annotations on
	 * MerchantMessage.
	 */
	public MerchantMessageDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<MerchantMessage> tableConfig) throws SQLException{
		super(connectionSource,tableConfig);
	}

}
