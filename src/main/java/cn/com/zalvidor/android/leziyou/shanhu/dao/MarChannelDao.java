/*
 * Data-access interface for MarChannel rows keyed by Long, adding a list query whose filters come
 * from a sample MarChannel.
 */
package cn.com.zalvidor.android.leziyou.shanhu.dao;

import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.net.inch.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface MarChannelDao extends ZalvidorBaseDao<MarChannel, Long>{
	
	public List<MarChannel> getListByMarcChannel(MarChannel channel) throws SQLException;

}
