package cn.com.zalvidor.android.leziyou.shanhu.daoimpl;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.dao.MarChannelDao;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.net.inch.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class MarChannelDaoImpl extends ZalvidorBaseDaoImpl<MarChannel, Long>	implements MarChannelDao {
	public MarChannelDaoImpl(Class<MarChannel> dataClass) throws SQLException {
		super(dataClass);
	}

	public MarChannelDaoImpl(ConnectionSource connectionSource,Class<MarChannel> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public MarChannelDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<MarChannel> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	/**
	 * With channel set, a row must be published, valid, match PID when one is given, and pass the
	 * HOTSPOTTYPES check, all joined by AND.
	 */
	@Override
	public List<MarChannel> getListByMarcChannel(MarChannel channel) throws SQLException {
		int conditionCount = 0, orCount = 0;
		QueryBuilder<MarChannel, Long> builder = queryBuilder();
		if (channel != null) {			
			Where<MarChannel, Long> where = builder.where();
			where.eq("ISPUB", 1);
			conditionCount++;
			
			where.eq("VALID", 1);
			conditionCount++;
			
			if(channel.getPid()!=null){
				where.eq("PID", channel.getPid());			
				conditionCount++;
			}
			// or(orCount) merges the LIKE and IS NULL clauses into one clause, so conditionCount
			// grows by only one.
			if (!AppMethod.isEmpty(channel.getHotspotTypes())) {
				where.like("HOTSPOTTYPES", "%"+channel.getHotspotTypes()+"%");
				orCount++;	
				where.isNull("HOTSPOTTYPES");
				orCount++;
				where.or(orCount);
				conditionCount++;
			}else{
				where.isNull("HOTSPOTTYPES");
				conditionCount++;
			}
			
			
			where.and(conditionCount);
		}
		return builder.query();
	}
}
