/*
 * Turns a device Location into address data through HTTP services. getLocationOffset synchronously
 * asks a remote geo service to convert coordinates. getGooglePlace runs that step on a
 * HandlerThread, falls back to the raw location when the conversion gives zeros, reverse-geocodes
 * through getCityByLocation and posts a GoogleAddress. getBaiduAddress converts coordinates with
 * getBaiduLocation before building its request. getLocationOffset, getCityByLocation and
 * getBaiduLocation do network I/O on the calling thread.
 */
package cn.com.zalvidor.android.leziyou.shanhu.service;

import android.location.Location;
import android.os.HandlerThread;
import android.util.Log;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.GoogleAddress;
import cn.net.inch.android.api.common.BaseConstant;
import cn.net.inch.android.api.common.ZalvidorException;
import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;
import cn.net.inch.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

public class ExtraService extends BaseService{
	
	private static final String GOOGLEAPIURL="http://maps.google.com/maps/api/geocode/json";
	private static final String ACTION_NAME="geo";
	/**
	 * Sent as the language parameter of the Google geocoding request.
	 */
	private static final String LANGUAGE="zh-CN";

	/**
	 * 位置校正坐标
	 * @param location
	 * @return
	 */
	public static  Location getLocationOffset(Location location){
		Log.w("offectLocation",location.getLongitude()+""+location.getLatitude());
		// The result starts at latitude 0 and longitude 0. On any failure, such as a null reply, a
		// missing geoLatLng or unparsable numbers, it comes back unchanged, so callers treat zeros
		// as a failed conversion.
		Location location2 = new Location("");
		HttpProtocol protocol = new HttpProtocol();
		try {
			JSONObject jo = protocol.setUrl("http://geo-api.example/api/").
					setService(ACTION_NAME).
					setMethod("fromEarthToMars").
					addParam("latitude",location.getLatitude()+"").
					addParam("longitude",location.getLongitude()+"").
					get();
			JSONObject jObject = jo.getJSONObject("geoLatLng");
			location2.setLongitude(Double.parseDouble(jObject.getString("longitude")));
			location2.setLatitude(Double.parseDouble(jObject.getString("latitude")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.w("offectLocation",location2.getLongitude()+""+location2.getLatitude());
		return location2;
	}
	
	
	
	/**
	 * 获取google 附近地址(也解析地址)
	 * 
	 * @param location
	 * @param listener
	 */
	public static void getGooglePlace(final Location location, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getGooglePlace");
		new HandlerThread("getGooglePlace") {
			public void run() {
				Location offsetLocation = ExtraService.getLocationOffset(location);
				// A zero latitude or longitude means the conversion failed, so the raw device
				// location is used. Example: the request throws, so 0,0 comes back and the
				// original coordinates go to getCityByLocation.
				if(offsetLocation==null||offsetLocation.getLatitude()==0||offsetLocation.getLongitude()==0){
					offsetLocation = location;
				}
				if(offsetLocation!=null){
					JSONObject addressJson = getCityByLocation(offsetLocation);
					try {
						// getCityByLocation returns null when its request fails. If building the
						// GoogleAddress throws, NETWORK_EXCEPTION is posted with a null payload.
						GoogleAddress googleAddress = new GoogleAddress(addressJson);
						hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, googleAddress);
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(BaseConstant.NETWORK_EXCEPTION, null);
					}
				}else{
					hanndle.sendMessage(BaseConstant.NETWORK_COMPLETE, null);
				}
			}
		}.start();
	}

	/**
	 * 反解析google地址
	 * @param location
	 * @return
	 */
	public static  JSONObject getCityByLocation(Location location) {
		JSONObject result = null;
		/* 组装http请求参数 */
		StringBuffer sb = new StringBuffer();
		// latlng is "latitude,longitude". Example: 31.2 and 121.5 give "31.2,121.5".
		sb.append(location.getLatitude());
		sb.append(",");
		sb.append(location.getLongitude());
		try {
			result = new HttpProtocol().setUrl(GOOGLEAPIURL).addParam("latlng",sb.toString()).addParam("language", LANGUAGE).addParam("sensor", "true").get();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static void getBaiduAddress(final Location location,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getBaiduAddress");
		new HandlerThread("getBaiduAddress") {
			public void run() {
				StringBuffer url = new StringBuffer("http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&output=json&pois=1&callback=renderReverse");
				if(location!=null){
					// getBaiduLocation takes longitude first and returns [x, y]. The location
					// parameter wants latitude first, so ps[1] is appended before ps[0].
					String[] ps = getBaiduLocation(location.getLongitude()+"",location.getLatitude()+"");
					if(ps!=null&&ps.length>1){
						url.append("&location=").append(ps[1]).append(",").append(ps[0]);
					}else{
						// The raw coordinates are used when conversion returned null or fewer than
						// two values.
						url.append("&location=").append(location.getLatitude()).append(",").append(location.getLongitude());
					}
					
				}else{
					// With a null location the thread ends without posting any message, so the
					// listener gets no callback.
					return;
				}
				HttpProtocol protocol = new HttpProtocol();
				
				try {
					protocol.setUrl(url.toString()).get();
				} catch (ZalvidorException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	public static String[] getBaiduLocation(String lon,String lat){
		String[] ps=null;
		// x carries the longitude and y the latitude.
		String url = "http://api.map.baidu.com/ag/coord/convert?from=0&to=4&x="+lon+"&y="+lat;
		HttpProtocol protocol = new HttpProtocol();
		try {
			JSONObject jo = protocol.setUrl(url).get();
			// ps is filled only when error equals "0", with x and y each passed through
			// AppMethod.decode. Otherwise null is returned, and getBaiduAddress then uses the raw
			// coordinates.
			if(jo.getString("error").equals("0")){
				ps = new String[2];
				ps[0] = AppMethod.decode(jo.getString("x"));
				ps[1] = AppMethod.decode(jo.getString("y"));
			}
			Log.w("real",ps[0]+","+ps[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return ps;
	}
	
	
}
