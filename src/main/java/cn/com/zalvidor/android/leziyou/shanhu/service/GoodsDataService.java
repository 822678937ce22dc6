/*
 * Client for the remote goods service: it lists, saves or updates, fetches and deletes a
 * merchant's goods. Each public method starts a HandlerThread whose run makes a blocking HTTP call
 * with HttpProtocol. The result is posted through a ZalvidorHanndle from getHandler. Success posts
 * NETWORK_COMPLETE. Any exception posts an empty NETWORK_EXCEPTION, so the exception itself does
 * not reach the listener. The list methods post an empty list, never null, when the reply is null
 * or has no goods.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodsDataService extends BaseService {

	/**
	 * 获取已发都现存商品列表
	 */
	public static void getMerchantGoods(final String merchantId, ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getMerchantGoods");
		new HandlerThread("getMerchantGoods") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					List<Goods> list = new ArrayList<Goods>();
					JSONObject jObject = protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("goods").setMethod("getMerchantGoods").addParam("merchantId", merchantId).get();
					if (jObject != null) {
						// Goods are read from data.goodList and converted with fastjson. A reply
						// without data throws and becomes NETWORK_EXCEPTION, while a missing or
						// empty goodList gives an empty list.
						JSONArray array = jObject.getJSONObject("data").getJSONArray("goodList");
						if (array != null && array.size() > 0) {
							for (Object object : array) {
								JSONObject jsonObject = (JSONObject) object;
								list.add(JSONObject.toJavaObject(jsonObject, Goods.class));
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
	
	public static void getMerchantGoodsList(final String merchantId, ZalvidorListener listener) {
		
		// Sends the same request and uses the same "getMerchantGoods" tag as getMerchantGoods, so
		// the listener sees identical callbacks from both.
		final ZalvidorHanndle hanndle = getHandler(listener, "getMerchantGoods");
		new HandlerThread("getMerchantGoods") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					List<Goods> list = new ArrayList<Goods>();
					JSONObject jObject = protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("goods").setMethod("getMerchantGoods").addParam("merchantId", merchantId).get();
					if (jObject != null) {
						JSONArray array = jObject.getJSONObject("data").getJSONArray("goodList");
						if (array != null && array.size() > 0) {
							for (Object object : array) {
								JSONObject jsonObject = (JSONObject) object;
								list.add(JSONObject.toJavaObject(jsonObject, Goods.class));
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

	/**
	 * 新增宝贝
	 * @param name 名称
	 * @param merchantId 用户Id
	 * @param id 数据id
	 * @param price 价格
	 * @param desc  描述
	 * @param upics  图片
	 * @param isSale  打折
	 * @param validDate  有效日期
	 * @param listener
	 */
	public static void saveOrUpdate(final String name, final String merchantId, final String id, final String price, final String desc, final File[] upics, final String isSale, final String validDate, ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "saveOrUpdate");
		new HandlerThread("saveOrUpdate") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					// Parameters build up on the protocol object before the single post: the base
					// fields first, then the optional id, isSale and validDate, then the files.
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("goods").setMethod("saveOrUpdate").addParam("merchantId", merchantId).addParam("name",name).addParam("desc",desc).addParam("price", price);
					// 更新时带上id，id为空或-1时为新增
					if(!AppMethod.isEmpty(id)&&!"-1".equals(id)){
						protocol.addParam("id", id);
					}
					if(!AppMethod.isEmpty(isSale))	protocol.addParam("isSale",isSale); 
					if(!AppMethod.isEmpty(validDate))	protocol.addParam("validDate",validDate);
					if(upics!=null&&upics.length>0){
						// Each file adds its name under upicFileNamesStr and the file under upics,
						// so names and files pair up by position. Example: a.jpg and b.jpg give
						// two names and two upics in that order.
						for (File file : upics) {
							protocol.addParam("upicFileNamesStr", file.getName());
							protocol.addParam("upics", file);
						}
					}
					// Sent with post, while the other methods here use get; this is the call that
					// uploads the files.
					JSONObject jObject = protocol.post();
					if(jObject!=null){
						// "result" is read at the top level. A null reply posts a fixed fallback
						// message instead, so the listener always gets a String.
						String result = jObject.getString("result");
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}else{
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, "保存失败，请稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	/**
	 * 查看宝贝信息
	 * @param id
	 * @param listener
	 */
	public static void getGoodsInfo(final String id, ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getGoodsInfo");
		new HandlerThread("getGoodsInfo") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					Goods goods = null;
					JSONObject jObject = protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("goods").setMethod("get").addParam("id", id).get();
					if (jObject != null) {
						// The goods object is read from data.goods. A null reply posts
						// NETWORK_COMPLETE with a null Goods.
						JSONObject jg = jObject.getJSONObject("data").getJSONObject("goods");
						goods = JSONObject.toJavaObject(jg, Goods.class);
					}
					hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, goods);
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	/**
	 * 根据ID 删除商品 返回该商家的商品列表
	 */
	public static void deleteGoods(final String id, final String merchantId, ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deleteGoods");
		new HandlerThread("deleteGoods") {
			public void run() {
				List<Goods> list = new ArrayList<Goods>();
				HttpProtocol protocol = new HttpProtocol();
				String url = "http://203.0.113.20/mapi/v1/";
				try {
					JSONObject jo = protocol.setUrl(url).setService("goods").setMethod("delete").addParam("id", id).addParam("merchantId", merchantId)
							.get();
					if (jo != null) {
						// The delete reply carries the merchant's remaining goods in
						// data.goodList, parsed the same way as in getMerchantGoods.
						JSONArray array = jo.getJSONObject("data").getJSONArray("goodList");
						if (array != null && array.size() > 0) {
							for (Object object : array) {
								JSONObject jsonObject = (JSONObject) object;
								list.add(JSONObject.toJavaObject(jsonObject, Goods.class));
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

}
