/*
 * Wraps the merchant-management calls of the mobile API: tag lookup, picture upload, listing and
 * deletion, dish and room create/list/delete, and reading and writing a merchant's basic
 * information. Each method gets a ZalvidorHanndle from the listener, starts a named background
 * thread, builds an HttpProtocol from the shared base URL plus a service and method name, and
 * sends GET or POST. The outcome comes back as a handler message: NETWORK_COMPLETE with the parsed
 * payload, or NETWORK_EXCEPTION when anything in the try block throws. The payload shape differs
 * by method (result string, list, map or exception), so each caller must know which one it
 * receives.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.domain.ServiceTag;
import cn.com.zalvidor.android.leziyou_res.domain.Suits;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDish;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.domain.Ticket;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicInfoService extends BaseService {
	/**
	 * 根据类别id,查找该类别下的分类信息
	 * 
	 * @param listener
	 *            回调
	 */
	public static void getTagById(final String categoryId,
			ZalvidorListener listener) {
		// Tickets from every suit are flattened into one list. Only the first ticket of each suit
		// carries that suit's name and content: with two suits of 3 and 2 tickets, tList has 5
		// entries and those at index 0 and 3 hold the suit fields. A missing "suits" or "tickets"
		// array makes fastjson return null, so the size call throws and the listener gets
		// NETWORK_EXCEPTION.
		final ZalvidorHanndle handler = getHandler(listener, "getTagById");
		new HandlerThread("getTagById") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/")
							.setService("merchant").setMethod("getTag");
					protocol.addParam("category", categoryId);
					JSONObject jo = protocol.get();
					if (jo != null) {
						JSONObject data = jo.getJSONObject("data");
						List<Suits> sList = new ArrayList<Suits>();
						List<Ticket> tList = new ArrayList<Ticket>();
						JSONArray jsonArray = data.getJSONArray("suits");
						for (int i = 0; i < jsonArray.size(); i++) {
							JSONObject object = (JSONObject) jsonArray.get(i);
							Suits suits = JSON.toJavaObject(object,
									Suits.class);
							sList.add(suits);
							JSONArray jsonArray2 = object
									.getJSONArray("tickets");
							for (int j = 0; j < jsonArray2.size(); j++) {
								JSONObject object2 = (JSONObject) jsonArray2
										.get(j);
								Ticket ticket = JSON.toJavaObject(object2,
										Ticket.class);
								// Only the first ticket of each suit gets the parent name and
								// content; the other tickets keep whatever the JSON gave them.
								if (j == 0) {
									ticket.setSuperName(suits.getName());
									ticket.setSuperContent(suits.getContent());
								}
								tList.add(ticket);
							}
						}
						// When there are no suits, and when the response is null, the payload is
						// the sentinel -1L instead of a list, so the listener must check the
						// payload type.
						if (sList != null && sList.size() > 0) {
							handler.sendMessage(BaseConstant.NETWORK_COMPLETE, tList);
						} else {
							handler.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);

						}
					} else {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, -1L);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}

			}

		}.start();

	}
	
	/**
	 * Posts the file as a multipart-style parameter beside merchantId, and forwards the server's
	 * "result" string. A null response gives completion with a null payload.
	 */
	public static void uploadPic(final String merchantId,final File pic,
			ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "uploadPic");
		new HandlerThread("uploadPic") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant_pic")
					.setMethod("uploadPic").addParam("merchantId",merchantId).addParam("pic", pic);
					JSONObject res = protocol.post();
					if(res == null){
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						String result=res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
			
		}.start();
		
	}
	/**
	 * The id is sent as a string; a null id throws inside the try block and is reported as
	 * NETWORK_EXCEPTION with that exception.
	 */
	public static void deletePic(final Long id, ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "deletePic");
		new HandlerThread("deletePic") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject res = 
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant_pic").setMethod("deleteMerchantPic").addParam("id", id.toString()).get();
					if(res == null){
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						String result=res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
			
		}.start();
		
	}
	
	/**
	 * The list is created before the request so that every path can send it. It is empty on a null
	 * response or an empty array. On an exception it holds whatever was parsed before the failure,
	 * and it goes with NETWORK_EXCEPTION instead of the exception object.
	 */
	public static void getMerchantPic(final String merchantId,
			ZalvidorListener listener) {

		final ZalvidorHanndle handler = getHandler(listener, "getMerchantPic");
		new HandlerThread("getMerchantPic") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				List<Img> list=new ArrayList<Img>();
				try {
					JSONObject res = protocol.setUrl("http://203.0.113.20/mapi/v1/")
							.setService("merchant_pic").setMethod("getMerchantPic")
							.addParam("merchantId", merchantId).get();
					
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					} else {
						JSONArray array = res.getJSONObject("data").getJSONArray("list");
						if(array!=null && array.size()>0)
						{
							for (Object object :array) {
								JSONObject jo=(JSONObject) object;
								list.add( JSONObject.toJavaObject(jo, Img.class));
							}
						}
						
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, list);
				}
			}

		}.start();
	}
	
	/**
	 * Posts one dish with the merchant id. A dish whose id is null sends a null "id" parameter,
	 * and the price and picture values are passed to addParam exactly as the dish holds them. The
	 * listener receives the server's "result" string, or null when there was no response.
	 */
	public static void addDishs(final TeseDish dish,
			final String merchantId, ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "addDishs");
		new HandlerThread("addDishs") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("food")
							.setMethod("uploadPic")
							.addParam("merchantId", merchantId)
							.addParam("name", dish.getName())
							.addParam("id", dish.getId()!=null? dish.getId().toString(): null)
							.addParam("price", dish.getPrice())
							.addParam("upic", dish.getPic())
							.addParam("description", dish.getDescription());
					JSONObject res = protocol.post();
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					} else {
						String result = res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}

		}.start();

	}
	
	/**
	 * Same list handling as getMerchantPic, but the items are mapped to TeseDishGet from the food
	 * service.
	 */
	public static void getDishs(final String merchantId,
			ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "getDishs");
		new HandlerThread("getDishs") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				List<TeseDishGet > list=new ArrayList<TeseDishGet>();
				try {
					JSONObject res = protocol.setUrl("http://203.0.113.20/mapi/v1/")
							.setService("food")
							.setMethod("getFoodList")
							.addParam("merchantId", merchantId)
							.get();
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					} else {
						JSONArray array = res.getJSONObject("data").getJSONArray("list");
						if(array!=null && array.size()>0)
						{
							for (Object object :array) {
								JSONObject jo=(JSONObject) object;
								list.add( JSONObject.toJavaObject(jo, TeseDishGet.class));
							}
						}
						
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, list);
				}
			}

		}.start();
	}
	/**
	 * As with deletePic, the id must not be null, because toString() on it throws and produces
	 * NETWORK_EXCEPTION.
	 */
	public static void deleteDish(final Long id, ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "deleteDish");
		new HandlerThread("deleteDish") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject res = 
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("food").setMethod("deleteFood").addParam("id", id.toString()).get();
					if(res == null){
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						String result=res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
			
		}.start();
		
	}
	
	
	/**
	 * Rooms reuse the TeseDish entity as their payload, with the same fields as addDishs, sent to
	 * the stay_type service. A null id likewise sends a null "id" parameter.
	 */
	public static void addRoom(final TeseDish dish,
			final String merchantId, ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "addRoom");
		new HandlerThread("addRoom") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("stay_type")
							.setMethod("uploadStayType")
							.addParam("merchantId", merchantId)
							.addParam("id", dish.getId()!=null? dish.getId().toString(): null)
							.addParam("name", dish.getName())
							.addParam("price", dish.getPrice())
							.addParam("upic", dish.getPic())
							.addParam("description", dish.getDescription());
					JSONObject res = protocol.post();
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					} else {
						String result = res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}

		}.start();

	}
	
	/**
	 * Room entries are mapped to TeseDishGet, the same type used for dishes, and the empty or
	 * partial list is sent the same way as in getDishs.
	 */
	public static void getRooms(final String merchantId,
			ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "getRooms");
		new HandlerThread("getRooms") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				List<TeseDishGet > list=new ArrayList<TeseDishGet>();
				try {
					JSONObject res = protocol.setUrl("http://203.0.113.20/mapi/v1/")
							.setService("stay_type")
							.setMethod("getStayTypeList")
							.addParam("merchantId", merchantId)
							.get();
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					} else {
						JSONArray array = res.getJSONObject("data").getJSONArray("list");
						if(array!=null && array.size()>0)
						{
							for (Object object :array) {
								JSONObject jo=(JSONObject) object;
								list.add( JSONObject.toJavaObject(jo, TeseDishGet.class));
							}
						}
						
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, list);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, list);
				}
			}

		}.start();
	}
	
	/**
	 * Deletes a stay type by id; a null id is reported as NETWORK_EXCEPTION because toString() on
	 * it throws.
	 */
	public static void deleteRoom(final Long id, ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "deleteRoom");
		new HandlerThread("deleteRoom") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject res = 
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("stay_type").setMethod("deleteStayType").addParam("id", id.toString()).get();
					if(res == null){
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					}else{
						String result=res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}
			
		}.start();
		
	}

	/**
	 * 查询基本信息
	 * 
	 * @param id
	 *            商家id
	 * @param category
	 *            抓取类别
	 * @param listener
	 *            回调
	 */
	public static void getBasicInfo(final String id, final String category,
			ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "getBasicInfo");
		new HandlerThread("getBasicInfo") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				// The map's values are raw Lists whose element type depends on the key: "basic"
				// holds one MerchantInfo, "sList" and "fList" hold ServiceTag and "tList" holds
				// HotspotTag. A null response sends this map empty.
				Map<String, List> map = new HashMap<String, List>();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant")
							.setMethod("getInfo");
					JSONObject jo = protocol.addParam("category", category)
							.addParam("id", id).get();
					if (jo == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, map);
					} else {
						JSONObject data = jo.getJSONObject("data");
						JSONObject basicInfo = data.getJSONObject("merchant");
						JSONArray serviceList = data
								.getJSONArray("serversList");
						JSONArray facilityList = data
								.getJSONArray("facilityList");
						JSONArray tagList = data.getJSONArray("tagList");
						List<ServiceTag> list = new ArrayList<ServiceTag>();
						List<HotspotTag> tList = new ArrayList<HotspotTag>();
						MerchantInfo info = JSONObject.toJavaObject(basicInfo,
								MerchantInfo.class);
						List<MerchantInfo> bList = new ArrayList<MerchantInfo>();
						bList.add(info);
						// "basic" is always present once data is parsed, even when "merchant" is
						// absent and info is null. The other keys are added only when their arrays
						// are non-empty, so readers must expect missing keys.
						map.put("basic", bList);
						if (serviceList != null && serviceList.size() > 0) {
							for (Object object : serviceList) {
								JSONObject object2 = (JSONObject) object;
								list.add(JSONObject.toJavaObject(object2,
										ServiceTag.class));
							}
							map.put("sList", list);
						}
						if (facilityList != null && facilityList.size() > 0) {
							// a fresh list keeps the services stored under "sList" intact
							list = new ArrayList<ServiceTag>();
							for (Object object : facilityList) {
								JSONObject object2 = (JSONObject) object;
								list.add(JSONObject.toJavaObject(object2,
										ServiceTag.class));
							}
							map.put("fList", list);
						}
						if (tagList != null && tagList.size() > 0) {
							for (Object object : tagList) {
								JSONObject object2 = (JSONObject) object;
								tList.add(JSONObject.toJavaObject(object2,
										HotspotTag.class));
							}
							map.put("tList", tList);
							
						}
						// A reply without "data" throws on the first lookup and ends as
						// NETWORK_EXCEPTION with the exception instead of this map.
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, map);
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}

			}

		}.start();
	}

	/**
	 * 查询服务设施
	 * 
	 * @param category
	 *            抓取类别
	 * @param listener
	 *            回调
	 */
	public static void getServers(final String category,
			ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "getServers");
		new HandlerThread("getServers") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				// Returns the same "sList"/"fList" map layout as getBasicInfo, without the
				// merchant and tag entries. Each key appears only when its array is non-empty, and
				// a null response sends the map empty.
				Map<String, List> map = new HashMap<String, List>();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant")
							.setMethod("getServers");
					JSONObject jo = protocol.addParam("category", category)
							.get();
					if (jo == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, map);
					} else {
						JSONObject data = jo.getJSONObject("data");
						JSONArray serviceList = data
								.getJSONArray("serversList");
						JSONArray facilityList = data
								.getJSONArray("facilityList");
						// Separate lists are kept for services and facilities, so neither map
						// entry can overwrite the other.
						List<ServiceTag> slist = new ArrayList<ServiceTag>();
						List<ServiceTag> flist = new ArrayList<ServiceTag>();
						if (serviceList != null && serviceList.size() > 0) {
							for (Object object : serviceList) {
								JSONObject object2 = (JSONObject) object;
								slist.add(JSONObject.toJavaObject(object2,
										ServiceTag.class));
							}
							map.put("sList", slist);
						}
						if (facilityList != null && facilityList.size() > 0) {

							for (Object object : facilityList) {
								JSONObject object2 = (JSONObject) object;
								flist.add(JSONObject.toJavaObject(object2,
										ServiceTag.class));
							}
							map.put("fList", flist);
						}

						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, map);
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}

			}

		}.start();
	}

	/**
	 * 新增基本信息
	 * 
	 * @param info
	 *            基本信息数据实体
	 * @param category
	 *            抓取类别
	 * @param listener
	 *            回调
	 */
	public static void addBasicInfo(final MerchantInfo info,
			final String category, ZalvidorListener listener) {
		// Sends every field of the merchant as a query parameter on a GET. getId() must be
		// non-null, or toString() throws and the call ends as NETWORK_EXCEPTION. The other getters
		// are passed as they are.
		final ZalvidorHanndle handler = getHandler(listener, "addBasicInfo");
		new HandlerThread("addBasicInfo") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					protocol.setUrl("http://203.0.113.20/mapi/v1/").setService("merchant")
							.setMethod("info")
							.addParam("name", info.getName())
							.addParam("category", category)
							.addParam("id", info.getId().toString())
							.addParam("address", info.getAddress())
							.addParam("phone", info.getPhone())
							.addParam("baseMobile", info.getBaseMobile())
							.addParam("businessHour", info.getBusinessHour())
							.addParam("servers", info.getService())
							.addParam("facility", info.getFacility())
							.addParam("scenery", info.getScenery())
							.addParam("intro", info.getIntro())
							.addParam("description", info.getDescription())
							.addParam("traffic", info.getTraffic())
							.addParam("driverGuide", info.getDriverGuide())
							.addParam("parking", info.getParking())
							.addParam("tips", info.getTips())
							.addParam("expense", info.getExpense());
					// tagId is optional and is added only when set, after the fixed parameters and
					// before the request goes out.
					if (info.getTagId() != null) {
						protocol.addParam("tagId", info.getTagId().toString());
					}
					JSONObject res = protocol.get();
					if (res == null) {
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
					} else {
						// The listener receives the server's "result" string, or null when no
						// response came back.
						String result = res.getString("result");
						handler.sendMessage(BaseConstant.NETWORK_COMPLETE, result);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(BaseConstant.NETWORK_EXCEPTION, e);
				}
			}

		}.start();
	}
}
