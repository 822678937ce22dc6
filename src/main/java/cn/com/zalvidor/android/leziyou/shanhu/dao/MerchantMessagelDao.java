/*
 * Data-access interface for MerchantMessage rows keyed by Long, adding no methods beyond the
 * inherited ones.
 */
package cn.com.zalvidor.android.leziyou.shanhu.dao;

import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.net.inch.android.api.dao.ZalvidorBaseDao;

public interface MerchantMessagelDao extends ZalvidorBaseDao<MerchantMessage, Long>{

}
