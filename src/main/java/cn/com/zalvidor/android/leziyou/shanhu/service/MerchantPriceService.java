/*
 * Client calls for a merchant's price list on the merchant_price service. Save, fetch and delete
 * each run a GET on a one-shot thread, map data.merchantPriceList into MerchantPrice objects and
 * send the list with NETWORK_COMPLETE. They differ in what an empty outcome looks like: save and
 * fetch send null, while delete sends an empty list. On any exception they send a bare
 * NETWORK_EXCEPTION message with no payload.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.MerchantPrice;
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

public class MerchantPriceService  extends BaseService {

	/**
	 * Uploads the whole price set as one JSON string parameter, and the listener gets back the
	 * list parsed from the server's response, not the input. The list stays null unless result is
	 * success and the array is non-empty; for example a success with 3 entries sends a 3-element
	 * list.
	 */
	public static void saveMerchantprice(final String jsonString, final String merchantId,final ZalvidorListener zalvidorListener) {
		final ZalvidorHanndle h = getHandler(zalvidorListener,"saveMerchantprice");
		new HandlerThread("saveMerchantprice"){
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				try {
					JSONObject jo = hp.setUrl("http://203.0.113.10/mapi/v1/")
							.setService("merchant_price")
							.setMethod("saveMerchantPrice")
							.addParam("merchantId", merchantId)
							.addParam("merchantPriceStr", jsonString)
							.get();
					List<MerchantPrice> list = null;
					if (jo != null) {
						String suc = jo.getString("result");
						if ("success".equals(suc)) {
							// A success response without data throws NullPointerException here,
							// which becomes the payload-less exception message.
							JSONArray array = jo.getJSONObject("data").getJSONArray("merchantPriceList");
							if (array != null && array.size() > 0) {
								list = new ArrayList<MerchantPrice>();
								for (Object object : array) {
									// Each element is cast to JSON, so an entry that is not an
									// object or array, such as a bare number, throws
									// ClassCastException into the catch.
									list.add(JSONObject.toJavaObject((JSON)object, MerchantPrice.class));
								}
							}
						}
					}
					h.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
				} catch (Exception e) {
					e.printStackTrace();
					// Unlike the member calls, the exception is not attached, so the listener only
					// learns that the call failed.
					h.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
			
		}.start();
	}
	
	/**
	 * Loads a merchant's prices without checking result: any non-null response is read directly,
	 * so a response lacking data throws and is reported as an exception rather than as a null
	 * list.
	 */
	public static void getMerchantprices(final String merchantId,final ZalvidorListener zalvidorListener ) {
		final ZalvidorHanndle h = getHandler(zalvidorListener, "getMerchantprices");
		new HandlerThread("getMerchantprices") {
			
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				try {
					JSONObject jo = hp
							.setUrl("http://203.0.113.10/mapi/v1/")
							.setMethod("getMerchantPriceList")
							.setService("merchant_price")
							.addParam("merchantId", merchantId).get();
					List<MerchantPrice> list = null;
					if (jo != null) {
						JSONArray array = jo
								.getJSONObject("data")
								.getJSONArray("merchantPriceList");
						if (array != null && array.size() > 0) {
							list = new ArrayList<MerchantPrice>();
							for (Object object : array) {
								list.add(JSONObject.toJavaObject((JSON)object, MerchantPrice.class));
							}
						}
					}
					h.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
				} catch (Exception e) {
					e.printStackTrace();
					h.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	/**
	 * Deletes one price by id for the given merchant and sends the list parsed from the server's
	 * response.
	 */
	public static void deleteMerchantprice(final Long id,final String merchantId,final ZalvidorListener zalvidorListener){
		final ZalvidorHanndle h = getHandler(zalvidorListener,"deleteMerchantprice");
		new HandlerThread("deleteMerchantprice"){
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				try {
					// Creating the list before the request means every completion carries a
					// non-null list, empty when the response is missing, unsuccessful or has no
					// entries.
					List<MerchantPrice> list = new ArrayList<MerchantPrice>();
					JSONObject jo = hp.setUrl("http://203.0.113.10/mapi/v1/")
							.setMethod("deleteMerchantPrice")
							.setService("merchant_price")
							.addParam("id", String.valueOf(id))
							.addParam("merchantId", merchantId).get();
					if (jo != null) {
						String suc = jo.getString("result");
						if ("success".equals(suc)) {
							JSONArray array = jo.getJSONObject("data").getJSONArray("merchantPriceList");
							if (array !=null && array.size()>0) {
								for (Object object : array) {
									list.add(JSONObject.toJavaObject((JSON)object, MerchantPrice.class));
								}
							}
						}
					}
					h.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
				} catch (Exception e) {
					e.printStackTrace();
					h.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
			}.start();
	}
}
