/*
 * Each of the three static methods starts its own background thread, sends one request to the
 * merchant_order service through HttpProtocol, and turns the fastjson response into a String
 * result, a list of MerchantOrder, or a single MerchantOrder. The result reaches the caller's
 * listener through the ZalvidorHanndle built by getHandler before the thread starts. A parsed
 * result is sent as NETWORK_COMPLETE with the result as payload. Any exception thrown while
 * requesting or parsing is caught and sent as an empty NETWORK_EXCEPTION message.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Member;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderService extends BaseService{
	/**
	 * Sends merchantId and checkNo to the "consume" method and completes with the response's
	 * "result" string, or with the literal "error" when get() returns null.
	 */
	public static void checkOrder(final String checkNo,final String merchantId,ZalvidorListener listener){
		// The handler is created on the calling thread, before the worker starts, and the worker
		// thread captures it as a final local.
		final ZalvidorHanndle hanndle = getHandler(listener, "checkOrder");
		// Overriding run without calling super replaces HandlerThread's own run, so this thread
		// never starts a Looper; it runs the request once and then ends.
		new HandlerThread("checkOrder") {
			public void run() {
				HttpProtocol aipHP = new HttpProtocol();
		        try {
		            JSONObject jo = aipHP.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant_order").setMethod("consume")
		            .addParam("merchantId", merchantId)
		            .addParam("checkNo", checkNo)
		            .get();
		            if(jo!=null){
		            	// fastjson's getString returns null for a missing key, so a response
		            	// without "result" completes with a null payload rather than "error".
		            	hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, jo.getString("result"));
		            }else{
		            	hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "error");
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		            // The exception is only printed here; the listener gets the message type with
		            // no payload, so it cannot see the cause.
		            hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
		        }
			}
		}.start();
	}
	
	public static void getOrderList(final String merchantId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getOrderList");
		new HandlerThread("getOrderList") {
			public void run() {
				// The list is created before the request, so a null response still completes with
				// an empty list rather than null.
				List<MerchantOrder> list = new ArrayList<MerchantOrder>();
				HttpProtocol aipHP = new HttpProtocol();
		        try {
		            JSONObject jo = aipHP.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant_order").setMethod("merchantOrder")
		            .addParam("merchantId", merchantId).get();
		            if(jo!=null){
		            	// If the response has no "data" object, getJSONObject returns null and the
		            	// next call throws a NullPointerException, which the catch reports as
		            	// NETWORK_EXCEPTION.
		            	JSONArray array = jo.getJSONObject("data").getJSONArray("merchantOrderList");
		            	if(array!=null&&array.size()>0){
		            		// Copying into a JSONObject array requires every element to be a JSON
		            		// object; any other element makes toArray throw, and that is also
		            		// reported as an exception.
		            		for(JSONObject object : array.toArray(new JSONObject[0])){
		            			list.add(JSONObject.toJavaObject(object, MerchantOrder.class));
		            		}
		            	}
		            }
		            hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
		        } catch (Exception e) {
		            e.printStackTrace();
		            hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
		        }
			}
		}.start();
	}
	public static void getOrderDetail(final String id,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getOrderDetail");
		new HandlerThread("getOrderDetail") {
			public void run() {
				HttpProtocol aipHP = new HttpProtocol();
		        try {
		        	// The result stays null when the response is null or has no "merchantOrder",
		        	// and in both cases the listener gets NETWORK_COMPLETE with a null payload.
		        	MerchantOrder merchantOrder = null;
		            JSONObject jo = aipHP.setUrl("http://203.0.113.10/mapi/v1/").setService("merchant_order").setMethod("get")
		            .addParam("id", id).get();
		            if(jo!=null){
		            	JSONObject jmo = jo.getJSONObject("data").getJSONObject("merchantOrder");
		            	if (jmo!=null) {
			            	// toJavaObject fills the flat fields; the member and the three nested
			            	// lists are then built explicitly from the same JSON object and
			            	// assigned through setters.
			            	merchantOrder = JSONObject.toJavaObject(jmo, MerchantOrder.class);
			            	JSONObject jm = jmo.getJSONObject("member");
			            	if (jm!=null) {
								Member member = JSONObject.toJavaObject(jm, Member.class);
								merchantOrder.setMember(member);
							}
			            	
			            	JSONArray salsArray = jmo.getJSONArray("privilegePackageList");
			            	// An absent or empty array skips its setter, so that field keeps
			            	// whatever toJavaObject left in it.
			            	if (salsArray!=null&&salsArray.size()>0) {
			            		List<SalesInfo> infos = new ArrayList<SalesInfo>();
			            		for(JSONObject object : salsArray.toArray(new JSONObject[0])){
			            			infos.add(JSONObject.toJavaObject(object, SalesInfo.class));
			            		}
			            		merchantOrder.setPrivilegePackageList(infos);
							}
			            	
			            	JSONArray relaxArray = jmo.getJSONArray("relaxList");
			            	if (relaxArray!=null&&relaxArray.size()>0) {
			            		List<Relax> list = new ArrayList<Relax>();
			            		for(JSONObject object : relaxArray.toArray(new JSONObject[0])){
			            			list.add(JSONObject.toJavaObject(object, Relax.class));
			            		}
			            		merchantOrder.setRelaxList(list);
							}
			            	
			            	JSONArray goodsArray = jmo.getJSONArray("goodsList");
			            	if (goodsArray!=null&&goodsArray.size()>0) {
			            		List<Goods> list = new ArrayList<Goods>();
			            		for(JSONObject object : goodsArray.toArray(new JSONObject[0])){
			            			list.add(JSONObject.toJavaObject(object, Goods.class));
			            		}
			            		merchantOrder.setGoodsList(list);
							}
							}
		            }
		            hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, merchantOrder);
		        } catch (Exception e) {
		            e.printStackTrace();
		            hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
		        }
			}
		}.start();
	}
}
