/*
 * Implements AreaDao on ORMLite through ZalvidorBaseDaoImpl, and its constructors only pass their
 * arguments to the base class. getAreaByName builds a single WHERE clause from the sample area and
 * the search text, then runs it. It sorts the results only when a sample area is given.
 */
package cn.com.zalvidor.android.leziyou.shanhu.daoimpl;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.dao.AreaDao;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.net.inch.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class AreaDaoImpl extends ZalvidorBaseDaoImpl<Area,Long> implements AreaDao{
	 public AreaDaoImpl(Class<Area> dataClass) throws SQLException{
		 super(dataClass);
	 }

	public AreaDaoImpl(ConnectionSource connectionSource,
			Class<Area> dataClass) throws SQLException{
		super(connectionSource,dataClass);
	}

	public AreaDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Area> tableConfig) throws SQLException{
		super(connectionSource,tableConfig);
	}

	/**
	 * conditionCount counts the added conditions so that where.and(conditionCount) joins all of
	 * them. With no area and empty text it returns null, not an empty list.
	 */
	@Override
	public List<Area> getAreaByName(Area area, String searchText) throws SQLException {
		 QueryBuilder<Area, Long> qb = queryBuilder();
		 Where<Area, Long> where = qb.where();
		 int conditionCount = 0;
		 // With a sample area, a row must have LEVEL "3" and the same ISPUB as the sample, and
		 // ISRECOMMEND is matched only when the sample sets it. For example, a sample with no
		 // recommend flag plus the text "lake" gives three conditions, joined as and(3).
		 if(area !=null){
			 where.eq("LEVEL", "3");
			 conditionCount++;
			 where.eq("ISPUB", area.getIsPub());
			 conditionCount++;
			 if(area.getIsRecommend()!=null){
				 where.eq("ISRECOMMEND", area.getIsRecommend());
				 conditionCount++;
			 }
			
			 // Sorting applies only with a sample area: published rows first, then SORT and
			 // RECSORT ascending, then recommended rows first.
			 qb.orderByRaw("ISPUB DESC");
			 qb.orderByRaw("SORT");
			 qb.orderByRaw("RECSORT");
			 qb.orderByRaw("ISRECOMMEND DESC");
		 }
		 if(!AppMethod.isEmpty(searchText)){
			 where.like("NAME", "%"+searchText+"%");
			 conditionCount++;
		 }
		 if(conditionCount==0){
			 return null;
		 }
		 where.and(conditionCount);
		 return qb.query();
	}
}
