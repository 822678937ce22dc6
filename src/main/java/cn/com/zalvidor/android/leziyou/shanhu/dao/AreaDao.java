/*
 * Data-access interface for Area rows keyed by Long, adding a name search that can also filter on
 * a sample area's flags.
 */
package cn.com.zalvidor.android.leziyou.shanhu.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.net.inch.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface AreaDao extends ZalvidorBaseDao<Area,Long>{
	public List<Area> getAreaByName(Area area,String searchText) throws SQLException;
}
