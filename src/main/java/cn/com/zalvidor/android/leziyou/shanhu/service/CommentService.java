/*
 * Talks to the remote comment and merchant services on background HandlerThreads. Each overridden
 * run does a blocking HTTP request and posts the outcome through a ZalvidorHanndle built by
 * getHandler. Successful replies arrive as NETWORK_COMPLETE. Any exception, including a reply
 * missing an expected JSON key, is posted as NETWORK_EXCEPTION carrying the exception.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.Mcomment;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommentService extends BaseService {

	// 获取评论列表
	public static void getComment(final String hotspotId, ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getComment");
		new HandlerThread("getComment") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				List<Mcomment> tList = new ArrayList<Mcomment>();
				try {
					// The reply is read as data.comList, and each element becomes an Mcomment
					// through fastjson. A null reply still completes, with an empty list. A reply
					// without data or comList throws and takes the exception branch.
					JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("comment").setMethod("getComment").addParam("hotspotId", hotspotId).get();
					if (jo != null) {
						JSONObject jsonObject = jo.getJSONObject("data");
						Mcomment comment = null;
						JSONArray array = jsonObject.getJSONArray("comList");
						for (int i = 0; i < array.size(); i++) {
							jsonObject = (JSONObject) array.get(i);
							comment = JSON.toJavaObject(jsonObject, Mcomment.class);
							tList.add(comment);
						}
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
					} else {
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
		}.start();
	}

	// 新增商家基本信息
	public static void addBasicInfo(final String merchantId,final String wuserId, ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "addBasicInfo");
		new HandlerThread("addBasicInfo") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					// The listener can get two payload types: a null reply posts -1L (a Long),
					// while a parsed reply posts data.result as an Integer.
					JSONObject jo = protocol.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant").setMethod("info").addParam("name", merchantId).addParam("category", merchantId).addParam("address", merchantId)
							.addParam("phone", merchantId).addParam("expense", merchantId).addParam("businessHour",wuserId).get();
					if (jo == null) {
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);
					} else {
						JSONObject jo1 = jo.getJSONObject("data");
						Integer n = jo1.getInteger("result");
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, n);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
		}.start();
	}

}
