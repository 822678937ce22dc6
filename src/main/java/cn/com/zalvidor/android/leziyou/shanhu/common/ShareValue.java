/*
 * Reads and writes string values in one private SharedPreferences file named by SHARE_NAME. The
 * public constants are the keys that callers pass to getShareValue and setShareValue. Each
 * instance is only a thin handle on that shared file, so values written through one instance can
 * be read through any other.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareValue {
	private static final String SHARE_NAME = "LZY";
	public static final String APPCODE = "APPCODE";
	public static final String APPID = "APPID";
	public static final String AREAID = "AREAID";
	public static final String USER_NAME = "user_name";
	public static final String CITYID = "cityId";
	public static final String CITYNAME = "cityName";
	public static final String CURRENT_CITY_LNG = "CURRENT_CITY_LNG";
	public static final String CURRENT_CITY_LAT = "CURRENT_CITY_LAT";
	public static final String PROJECTID = "projectId";
	
	public static final String MARCHANT_HOTSPOTID="hotspotId";
	public static final String MARCHANT_HOTSPOTTYPE="hotspottype";
	public static final String MARCHANT_ZBJD="marchant_zbjd";
	
	public static final String MARCHANT_SERVICE="marchant_service";
	public static final String MARCHANT_FACILITY="marchant_facility";
	
	public static final String MEMBER_TYPE="member_type";
	public static final String MEMBER_ID="member_id";
	
	public static final String CERTIFY_STATUS="certify_status";
	
	public static final String NOTE_ID="note_id";
	public static final String NOTE_DES="note_des";
	public static final String NOTE_DATE="note_date";
	
	
	private SharedPreferences sharedPreferences;

	private ShareValue(Context context) {
		this.sharedPreferences = context.getSharedPreferences(SHARE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Creates a new wrapper on every call and caches nothing, so synchronized only serializes
	 * construction.
	 */
	public static synchronized ShareValue getSharePreferenceInstance(
			Context context) {
		return new ShareValue(context);
	}

	public String getShareValue(String key) {
		// Returns null for a key that was never stored.
		return sharedPreferences.getString(key, null);
	}

	public void setShareValue(String key, String value) {
		SharedPreferences.Editor edit = sharedPreferences.edit();
		edit.putString(key, value);
		// commit() writes synchronously on the calling thread, and its boolean success result is
		// discarded.
		edit.commit();
	}
}
