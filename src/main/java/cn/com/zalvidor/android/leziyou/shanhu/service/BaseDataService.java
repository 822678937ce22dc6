/*
 * Runs three background requests against the mobile API and reports each result as a message on a
 * ZalvidorHanndle built from the caller's listener, so every method returns at once. getBaseData
 * does an incremental sync of merchant channels: it reads the last sync time saved for that feed
 * in the local ORMLite database, sends it as syncDate, saves the returned channels, then stores
 * the server's new syncDate so the next call sends that value. checkUpdate and getReAppList only
 * make their request and parse the reply, without touching the database.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.app.Activity;
import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.SoftManage;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.domain.UpdateConnect;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BaseDataService extends BaseService {

	public static void getBaseData(final Activity activity,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getBaseData");
		new HandlerThread("get_base_data") {

			@Override
			public void run() {
				// ORMLite reference-counts this helper, so getHelper must be balanced by the
				// releaseHelper in the finally block; that block also runs on the early return
				// after a null response.
				final DatabaseHelper helper = OpenHelperManager.getHelper(
						activity, DatabaseHelper.class);
				HttpProtocol protocol = openHttpProtocol();
				UpdateConnect connect = new UpdateConnect();
				//商户分类数据
				String mcUrl="http://203.0.113.10/mapi/v1/merchant!channel.action";
				connect.setConnectUrl(mcUrl);
				try {
					List<UpdateConnect> connects = helper
							.getUpdateConnectDao().queryForMatching(connect);
					if (connects != null && !connects.isEmpty())
						connect = connects.get(0);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}

				try {
					if (!AppMethod.isEmpty(connect.getUpdateDate())) {
						// Separators are stripped, so a stored value shaped yyyy-MM-dd HH:mm:ss is
						// sent as yyyyMMddHHmmss.
						protocol.addParam(
								"syncDate",
								connect.getUpdateDate().replace("-", "")
										.replace(" ", "").replace(":", ""));
					}
					JSONObject jo=protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant").setMethod("channel").get();
					if(jo==null)
					{
						hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
						return;
					}
					// A reply without "data" throws here and is reported through the catch block
					// as NETWORK_EXCEPTION.
					JSONArray array=jo.getJSONObject("data").getJSONArray("mcList");
					if (array != null) {
						if (array.size() > 0) {
							List<MarChannel> marChannels = new ArrayList<MarChannel>();
							for (Object object : array) {
								JSONObject object2 = (JSONObject) object;
								marChannels.add(JSONObject.toJavaObject(object2,
								 MarChannel.class));
							}
							// The channels are saved before the new sync date, and the date is
							// written only when the array has at least one entry, so an empty or
							// missing list leaves the stored date unchanged.
							helper.getMarChannelDao().saveOrUpdateAll(marChannels);
							String syncDate = jo.getString("syncDate");
							if (!AppMethod.isEmpty(syncDate)) {
								connect.setUpdateDate(syncDate);
								helper.getUpdateConnectDao()
										.createOrUpdate(connect);
							}
						}
					}
					
					// Completion with 1 is also sent when the list was null or empty.
					hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE,1);
				} catch (Exception e) {
					hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
					e.printStackTrace();
				} finally {
					OpenHelperManager.releaseHelper();
				}

			}

		}.start();

	}
	public static void getReAppList(ZalvidorListener listener) {
		
		final ZalvidorHanndle hanndle = getHandler(listener, "getReappList");
		
		new HandlerThread("getReapps") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject res = protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("recommend_app").setMethod("list").get();
					if(res == null){
						// A null response is reported as completion with a null payload.
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						res.getJSONObject("data").getJSONArray("list");
						
					}
						
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, null);
				}
			}
			
		}.start();
		
	}
	
	public static void checkUpdate(ZalvidorListener listener) {
		
		final ZalvidorHanndle hanndle = getHandler(listener, "checkUpdate");
		
		new HandlerThread("checkUpdate") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				
				try {
					// Every path, including the exception handler, sends NETWORK_COMPLETE, with
					// either the parsed SoftManage or null as the payload.
					JSONObject res = protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("app_trader").setMethod("updateCheck").addParam("type", "1").get();
					if(res == null){
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						SoftManage sm = JSONObject.toJavaObject(res.getJSONObject("data").getJSONObject("SoftManage"), SoftManage.class);
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, sm);
					}
				} catch (Exception e) {
					hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					e.printStackTrace();
				}
			}
			
		}.start();
		
	}

}
