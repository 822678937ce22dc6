// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.dao;

import cn.net.inch.android.api.domain.UpdateConnect;

public interface UpdateConnectDao extends ZalvidorBaseDao<UpdateConnect, Long> {

}
