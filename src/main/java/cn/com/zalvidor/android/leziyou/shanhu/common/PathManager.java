/*
 * Builds file-system paths and one remote URL for the app's stored files. Local files live under a
 * root folder, which is on external storage when it is mounted and otherwise under the app's
 * folder in the data directory. Each helper adds a subfolder (img, big_img, panorama_img/<id>,
 * audio or pack) to that root. Where a URL is passed in, the helper then adds the URL's file name,
 * which is the text after its last "/". The database path is different: it always points into
 * internal storage, whatever the storage state.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PathManager {
	public final static String api_url = "";
	private static String cachePath = "cn.com.zalvidor.android.leziyou.shanhu";
	private static String appFolder = "zalvidor/leziyouNew";

	/**
	 * Picks the external storage root only when its state equals MEDIA_MOUNTED, and otherwise uses
	 * the data directory plus "data/" and cachePath. The result always ends with a separator, so
	 * callers can append names directly. For example, if the external root is /sdcard, the result
	 * is "/sdcard/zalvidor/leziyouNew/".
	 */
	public static String getAppRootPath() {
		String path = null;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
		}
		path += File.separator + appFolder + File.separator;
		return path;
	}
	
	/**
	 * Adds audioPath to a fixed HTTP base that already ends in "/", so an audioPath that starts
	 * with "/" produces a double slash.
	 */
	public static String getAudioUrl(String audioPath){
		return "http://203.0.113.24/"+audioPath;
	}

	/**
	 * The path does not depend on the external storage state, and it is logged at warning level
	 * each time it is built.
	 */
	public static String getDbPath(){
		String path = Environment.getDataDirectory() + File.separator + "data"
		+ File.separator + cachePath + File.separator + "databases" + File.separator
		+ "android.dat";
		Log.w("path", path);
		return path;
	}

	/**
	 * Works like the no-argument version, but the caller supplies the package-like folder name and
	 * the app folder, and the appFolder parameter hides the static field of the same name.
	 */
	public static String getAppRootPath(String ownPath, String appFolder) {
		String path = null;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = Environment.getDataDirectory() + File.separator + "data/" + ownPath;
		}
		path += File.separator + appFolder + File.separator;
		return path;
	}

	public static String getImgFolder() {
		return getAppRootPath(cachePath, appFolder) + "img"
				+ File.separator;
	}
	
	/**
	 * Adds only the text after the last "/". For example, "x/y/pic.jpg" becomes the img folder
	 * plus "pic.jpg". A null URL, a URL without "/" or a URL ending in "/" returns just the
	 * folder.
	 */
	public static String getImgLocalPath(String imgURL) {
		String filePath = getImgFolder();
		if (imgURL != null && imgURL.lastIndexOf("/") > -1)
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		return filePath;
	}
	public static String getRealImgLocalPath(String imgURL) {
		String filePath = getAppRootPath(cachePath, appFolder) + "img"
				+ File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1)
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		return filePath;
	}

	public static String getBigImgLocalPath(String imgURL) {
		String filePath = getAppRootPath(cachePath, appFolder) + "big_img"
				+ File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1)
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		return filePath;
	}
	
	/**
	 * The id is inserted as a folder between panorama_img and the file name, and a null id becomes
	 * the text "null" through string concatenation.
	 */
	public static String getPanoramaImgLocalPath(String imgURL, Long id) {
		String filePath = getAppRootPath(cachePath, appFolder) + "panorama_img"
				+ File.separator+id+File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1)
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		return filePath;
	}

	public static String getAduioPath() {
		String audioPath = getAppRootPath(cachePath, appFolder) + "audio"
				+ File.separator;
		return audioPath;
	}
	
	/**
	 * Same file-name rule as the image helpers, applied to the audio folder returned by
	 * getAduioPath.
	 */
	public static String getAudioPath(String audioPath) {
		String path = getAduioPath();
		if (audioPath != null && audioPath.lastIndexOf("/") > -1)
			path += audioPath.substring(audioPath.lastIndexOf("/") + 1);
		return path;
	}

	/**
	 * Same file-name rule applied to the pack folder, and a null URL, a URL without "/" or a URL
	 * ending in "/" returns just the folder.
	 */
	public static String getPackPath(String packUrl) {
		String packPath = getAppRootPath(cachePath, appFolder) + "pack"
				+ File.separator;
		if (packUrl != null && packUrl.lastIndexOf("/") > -1)
			packPath += packUrl.substring(packUrl.lastIndexOf("/") + 1);
		return packPath;
	}
}
