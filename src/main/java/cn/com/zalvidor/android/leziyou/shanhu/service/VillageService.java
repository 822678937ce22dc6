/*
 * Wraps the privilege_package service at SERVER_URL; each method sends one request on its own
 * thread and reports through the listener's handler. savePic uploads a file with post(), while the
 * save, delete and getOne methods use get() and pass the raw response JSONObject through as the
 * NETWORK_COMPLETE payload. getAll instead parses the response into a list of PrivilegeVillage,
 * each with its Privilege and PrivilegePic lists attached. Where a method catches an exception, it
 * reports it as an empty NETWORK_EXCEPTION message.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.Privilege;
import cn.com.zalvidor.android.leziyou_res.domain.PrivilegePic;
import cn.com.zalvidor.android.leziyou_res.domain.PrivilegeVillage;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.protocol.http.UploadFile;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VillageService extends BaseService{
	/**
	 * Base URL shared by every request in this class.
	 */
	private static final String SERVER_URL = "http://203.0.113.10/mapi/v1/";

	public static void savePic(final File picFile,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "savePic");
		
		new HandlerThread("savePic") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				aipHp.setUrl(SERVER_URL).setMethod("savePic").setService("privilege_package");
			    // The file goes under the form field name "pic"; this is the only request here
			    // that uses post() instead of get().
			    aipHp.addFile(new UploadFile("pic", picFile));
				try {
					// The response object is forwarded as it is, so the listener must handle a
					// null payload itself.
					hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aipHp.post());
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
				
			}
		}.start();
	}
	
	/**
	 * Every value is sent as a string parameter; privilegesStr and privilegePackagePicsStr are
	 * passed exactly as given, so any encoding of their contents is the caller's job.
	 */
	public static void saveOrUpdatePrivilege(final String merchantId,final String name,final String intro, 
			final String discountPrice,final String privilegesStr,final String privilegePackagePicsStr,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "saveOrUpdatePrivilege");
		
		new HandlerThread("saveOrUpdatePrivilege") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				
				try {
				hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aipHp.setUrl(SERVER_URL)
				.setService("privilege_package")
				.setMethod("saveOrUpdate")
				.addParam("merchantId", merchantId)
				.addParam("name", name)
				.addParam("intro", intro)
				.addParam("discountPrice", discountPrice)
				.addParam("privilegesStr", privilegesStr)
				.addParam("privilegePackagePicsStr", privilegePackagePicsStr)
				.get());
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	/**
	 * Sends the package id and privilegeId to "deletePrivilege" and forwards the raw response.
	 */
	public static void deletePrivilege(final String id,final String privilegeId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deletePrivilege");
		
		new HandlerThread("deletePrivilege") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				try {
				hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aipHp.setUrl(SERVER_URL)
				.setService("privilege_package")
				.setMethod("deletePrivilege")
				.addParam("id", id)
				.addParam("privilegeId", privilegeId)
				.get());
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	public static void deletePrivilegePackagePic(final String id
			,final String privilegePackagePicId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deletePrivilegePackagePic");
		
		new HandlerThread("deletePrivilegePackagePic") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				try {
				aipHp.setUrl(SERVER_URL)
				.setService("privilege_package")
				.setMethod("deletePrivilegePackagePic")
				.addParam("id", id)
				.addParam("privilegePackagePicId", privilegePackagePicId)
				.get();
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	/**
	 * Sends the package id with merchantId to "deleteAll" and forwards the raw response unchanged.
	 */
	public static void deleteAll(final String id,final String merchantId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deleteAll");
		
		new HandlerThread("deleteAll") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				try {
				hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aipHp.setUrl(SERVER_URL)
				.setService("privilege_package")
				.setMethod("deleteAll")
				.addParam("id", id)
				.addParam("merchantId", merchantId)
				.get());
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	/**
	 * Fetches a single package by id and forwards the unparsed JSONObject, unlike getAll.
	 */
	public static void getOne(final String id,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getOne");
		new HandlerThread("getOne") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				
				try {
				hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, aipHp.setUrl(SERVER_URL)
				.setService("privilege_package")
				.setMethod("getOne")
				.addParam("id", id)
				.get());
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(BaseConstant.NETWORK_EXCEPTION);
				}
			}
		}.start();
	}
	
	public static void getAll(final String merchantId,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getAll");
		new HandlerThread("getAll") {
			
			public void run() {
				HttpProtocol aipHp = new HttpProtocol();
				// The list is created before the request, so a response without
				// "privilegePackageList" still completes with an empty list.
				List<PrivilegeVillage> list = new ArrayList<PrivilegeVillage>();
				try {
					// If get() returns null or the response has no "data", the chained call throws
					// a NullPointerException, which the catch reports as NETWORK_EXCEPTION.
					JSONArray array = aipHp
							.setUrl(SERVER_URL)
							.setService("privilege_package")
							.setMethod("getAll")
							.addParam("merchantId", merchantId)
							.get().getJSONObject("data")
							.getJSONArray("privilegePackageList");
					if (array != null && array.size() > 0) {
						for (int i = 0; i < array.size(); i++) {
							JSONObject jdata = array.getJSONObject(i);
							// toJavaObject fills the flat fields; the nested "priliegeList" and
							// "pics" arrays are then parsed separately and set with the setters
							// below.
							PrivilegeVillage village = JSONObject.toJavaObject(
									jdata, PrivilegeVillage.class);
							JSONArray priArr = jdata.getJSONArray("priliegeList");
							JSONArray picArr = jdata.getJSONArray("pics");
							// An absent or empty array skips its setter, so that village keeps
							// whatever toJavaObject gave it for that field.
							if (priArr != null && priArr.size() > 0) {
								List<Privilege> privileges = new ArrayList<Privilege>();
								for (JSONObject object : priArr
										.toArray(new JSONObject[0])) {
									privileges.add(JSONObject.toJavaObject(
											object, Privilege.class));
								}
								village.setPriliegeList(privileges);
							}
							if (picArr != null && picArr.size() > 0) {
								List<PrivilegePic> pics = new ArrayList<PrivilegePic>();
								for (JSONObject object : picArr
										.toArray(new JSONObject[0])) {
									pics.add(JSONObject.toJavaObject(object,
											PrivilegePic.class));
								}
								village.setPics(pics);
							}
							// Villages are added in the same order as the response array.
							list.add(village);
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
