/*
 * Wraps the private SharedPreferences file "LZY" as a simple string key/value store; the public
 * constants are the key names that callers pass in. Every wrapper instance reads and writes the
 * same underlying file, so values set through one wrapper are visible through any other.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareValue {
	
	private SharedPreferences sharedPreferences;
	private static final String SHARE_NAME = "LZY";
	public static final String MEMBER_ID = "member_id";
	public static final String NOTE_ID = "note_id";
	public static final String NOTE_DATE = "note_date";
	public static final String NOTE_DES = "note_des";
	public static final String MEMBER_TYPE = "member_type";
	public static final String USER_NAME = "user_name";
	public static final String CURRENT_CITY_LAT = "CURRENT_CITY_LAT";//当前GPS文件存储地点latitude;
	public static final String CURRENT_CITY_LNG = "CURRENT_CITY_LNG";
	public static final String MARCHANT_FACILITY = "marchant_facility";
	public static final String MARCHANT_SERVICE = "marchant_service";
	public static final String MARCHANT_ZBJD = "marchant_zbjd";
	public static final String CERTIFY_STATUS = "certify_status";
	public static final String MARCHANT_HOTSPOTID = "hotspotId";
	public static final String MARCHANT_HOTSPOTTYPE = "hotspottype";
	public static final String CITYNAME = "cityName";
	public static final String CITYID = "cityId";
	/*app所属行业编码(AppType)*/
	public static final String APPCODE="APPCODE";
	/*项目码*/
	public static final String PROJECTID="projectId";
	/*app对应城市编码*/
	public static final String AREAID="AREAID";
	/*appId*/
	public static final String APPID="APPID";
	private ShareValue(Context context)
	{
		// MODE_PRIVATE limits the file to this app.
		sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized ShareValue getSharePreferenceInstance(Context context)
	{
		// Builds a new wrapper on every call and caches none; the synchronized keyword only
		// serializes these constructions.
		return new ShareValue(context);
	}

	public String getShareValue(String key)
	{
		// Returns null when the key has never been stored.
		return sharedPreferences.getString(key, null);
	}
	
	public void setShareValue(String key,String value)
	{
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the caller blocks until the write finishes; passing a
		// null value removes the key.
		editor.commit();
	}
}
