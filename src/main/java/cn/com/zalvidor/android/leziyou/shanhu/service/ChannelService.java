/*
 * Reads channel lists from the local database in the background and hands them to a
 * ZalvidorListener. getChannelList and getChannelListByPid each run an AsyncTask. Its
 * doInBackground queries the DAOs of the caller's DatabaseHelper, and its onPostExecute passes the
 * result to listener.onDbComplete with a tag naming the call. getChannelListByMarc runs its query
 * on a HandlerThread whose run is overridden, so it works as a plain worker thread. That thread
 * gets its own helper from OpenHelperManager and reports through the handler from getHandler.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.service.BaseService;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelService extends BaseService {
	public static void getChannelList(final DatabaseHelper helper, final ZalvidorListener listener,String... strs) {
		new AsyncTask<String, Integer, Map<String, List<Channel>>>() {
			// Holds the first-level channels found for the city; it is written and read only
			// inside doInBackground.
			private List<Channel> firstChannels;

			// 当前区域没有频道时，逐级向上级区域查找
			private List<Channel> getChannels(DatabaseHelper helper, Channel channel) throws SQLException {
				// Queries channels that match the fields set on the template, ordered by ORDERID.
				// When none match, it looks up the template's area and retries with that area's
				// pid. The search stops with null once no area is found for the id. Example: no
				// channels in area 5, and area 5 has pid 2, so the query is repeated for area 2.
				List<Channel> channels = helper.getChannelDao().queryQuerys(channel, "ORDERID");
				if (channels == null || channels.size() <= 0) {
					Area area = helper.getAreaDao().queryForId(channel.getAreaId());
					if (area == null) {
						channels = null;
					} else {
						// Changes the caller's template in place, so after the search its areaId
						// is the area where the search ended.
						channel.setAreaId(area.getPid());
						channels = getChannels(helper, channel);
					}
				}
				return channels;
			}

			@Override
			protected Map<String, List<Channel>> doInBackground(String... params) {
				// The map starts empty and is returned even after a SQLException or an empty
				// result, so the listener gets an empty map, not null.
				Map<String, List<Channel>> chMap = new HashMap<String, List<Channel>>();
				try {
					// params[0] must be a decimal city id string for Long.valueOf.
					String cityId = params[0];
					Channel channel = new Channel();
					// Pid -1 marks the first-level channels. Their children are then queried with
					// the parent's id as pid, and isPub 1 limits both queries to published
					// channels.
					channel.setPid(-1L);
					channel.setAreaId(Long.valueOf(cityId));
					channel.setIsPub(1);
					firstChannels = getChannels(helper, channel);  
					if (firstChannels != null && firstChannels.size() > 0) {
						Channel conditonChannel = new Channel();
						// Result keys: c1 holds the first-level list, c2 the children of the first
						// entry, and c3 the children of the second entry. c3 is present only when
						// there are two or more first-level channels. Example: first-level [A, B,
						// C] gives c2 = children of A and c3 = children of B.
						conditonChannel.setPid(firstChannels.get(0).getId());
						conditonChannel.setIsPub(1);
						List<Channel> leftChannels = helper.getChannelDao().queryQuerys(conditonChannel, "ORDERID");
						chMap.put("c1", firstChannels);
						chMap.put("c2", leftChannels);
						if (firstChannels.size() > 1) {
							// The same condition object is reused, with only pid changed; isPub
							// stays 1.
							conditonChannel.setPid(firstChannels.get(1).getId());
							List<Channel> channels = helper.getChannelDao().queryQuerys(conditonChannel, "ORDERID");
							chMap.put("c3", channels);
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return chMap;
			}

			@Override
			protected void onPostExecute(Map<String, List<Channel>> result) {
				// onPostExecute runs on the UI thread, and the tag lets one listener tell this
				// result from others.
				listener.onDbComplete("getChannelList", result);
				super.onPostExecute(result);
			}
		}.execute(strs);

	}
	public static void getChannelListByPid(final DatabaseHelper helper, final ZalvidorListener listener,String... strs) {
		new AsyncTask<String, Integer, List<MarChannel>>() {
			private List<MarChannel> firstChannels;
			// Only PID goes into the column map, so any other field set on the channel is ignored.
			private List<MarChannel> getChannels(DatabaseHelper helper, MarChannel channel) throws SQLException {
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("PID", channel.getPid());
				return helper.getMarChannelDao().queryQuerys(map, "ORDERID");
			}

			@Override
			protected List<MarChannel> doInBackground(String... params) {
				
				String pid = params[0];
				MarChannel channel = new MarChannel();
				try {
					// An empty pid string becomes 0; any other value must parse as an int.
					channel.setPid(Integer.parseInt("".equals(pid)?"0":pid));
					firstChannels = getChannels(helper, channel);  
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// On SQLException firstChannels keeps its prior value, null on a fresh task, and
				// that is what the listener receives.
				return firstChannels;
			}

			@Override
			protected void onPostExecute(List<MarChannel> result) {
				listener.onDbComplete("getChannelListByPid", result);
				super.onPostExecute(result);
			}
		}.execute(strs);
		
	}
	public static void getChannelListByMarc(final MarChannel channel, final Activity activity, final ZalvidorListener listener) {
		// Messages are tagged "getChannelListByPid", the same name that getChannelListByPid passes
		// to onDbComplete.
		final ZalvidorHanndle hanndle = getHandler(listener, "getChannelListByPid");
	
		new HandlerThread("getChannelListByPid") {
			public void run() {
				// Each run gets a helper here, and the releaseHelper in finally balances the get
				// whether the query succeeds or fails.
				final DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				try {
					List<MarChannel> list = helper.getMarChannelDao().getListByMarcChannel(channel);
					hanndle.sendMessage(BaseConstant.DB_COMPLETE, list);
				} catch (SQLException e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.DB_ERROR);
				} finally {
					OpenHelperManager.releaseHelper();
				}
			}
		}.start();
	
	}
}
