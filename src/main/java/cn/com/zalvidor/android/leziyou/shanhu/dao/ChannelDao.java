/*
 * Data-access interface for Channel rows keyed by Long, with only inherited operations.
 */
package cn.com.zalvidor.android.leziyou.shanhu.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.net.inch.android.api.dao.ZalvidorBaseDao;

public interface ChannelDao extends ZalvidorBaseDao<Channel,Long>{

}
