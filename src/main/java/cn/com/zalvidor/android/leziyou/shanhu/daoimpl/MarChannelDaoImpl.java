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
	 * With t set, a row must be published, valid, match PID when one is given, and pass the
	 * HOTSPOTTYPES check, all joined by AND.
	 */
	@Override
	public List<MarChannel> getListByMarcChannel(MarChannel t) throws SQLException {
		int f = 0, orInt = 0;
		QueryBuilder<MarChannel, Long> builder = queryBuilder();
		if (t != null) {			
			Where<MarChannel, Long> where = builder.where();
			where.eq("ISPUB", 1);
			f++;
			
			where.eq("VALID", 1);
			f++;
			
			if(t.getPid()!=null){
				where.eq("PID", t.getPid());			
				f++;
			}
			// or(orInt) merges the LIKE and IS NULL clauses into one clause, so f grows by only
			// one.
			if (!AppMethod.isEmpty(t.getHotspotTypes())) {
				where.like("HOTSPOTTYPES", "%"+t.getHotspotTypes()+"%");
				orInt++;	
				where.isNull("HOTSPOTTYPES");
				orInt++;
				where.or(orInt);
				f++;
			}else{
				where.isNull("HOTSPOTTYPES");
				f++;
			}
			
			
			if(f==0){
				return null;
			}
			where.and(f);
		}
		return builder.query();
	}
}
