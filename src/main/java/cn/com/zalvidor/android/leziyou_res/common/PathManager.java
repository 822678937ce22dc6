/*
 * Builds the file-system paths the app uses for local storage: a root folder that depends on
 * whether external storage is mounted, with subfolders for images, big images, panorama images,
 * audio and packs under it. A fixed database file sits under the internal data directory. Most
 * per-kind helpers take a URL or path and append only the text after its last slash, so two URLs
 * that share a last segment map to the same local file. getDbPath ignores storage state and always
 * points inside the internal data directory.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PathManager {
	/**
	 * Folder name placed under data/ when external storage is absent, and also used in the
	 * database path.
	 */
	private static String cachePath="cn.com.zalvidor.android.leziyou.shanhu";
	/**
	 * Relative path that contains its own slash; it is inserted between the root and each kind's
	 * subfolder.
	 */
	private static String appFolder = "zalvidor/leziyouNew";
	public static final String api_url = "";

	/**
	 * Root folder: the external storage root when mounted, otherwise data/<cachePath> under the
	 * data directory. It always ends with appFolder and a trailing separator, so callers append
	 * names directly. For example, "/sdcard" gives "/sdcard/zalvidor/leziyouNew/".
	 */
	public static String getAppRootPath() {
		String path = "";
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			// The data directory File is turned into its path by string concatenation; the literal
			// "data/" supplies its own slash.
			path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
		}
		return path + File.separator + appFolder + File.separator;
	}
	
	public static String getAudioUrl(String audioUrl) {
		// audioUrl is appended unchanged, so a value starting with a slash yields a double slash
		// after the base.
		return "http://203.0.113.10/" + audioUrl;
	}
	
	public static String getDbPath() {
		String path = Environment.getDataDirectory()
				+ File.separator + "data"+File.separator+cachePath+File.separator+"databases"+File.separator+"android.dat";
		// Logs the full path at warning level on every call.
		Log.w("path", path);
		return path;
	}

	/**
	 * Root folder of the app: on external storage when mounted, otherwise in the
	 * app's data directory.
	 */
	public static String getAppRootPath(String ownPath, String appFolder) {
		String path = "";
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = Environment.getDataDirectory() + File.separator + "data/" + ownPath;
		}
		return path + File.separator + appFolder + File.separator;
	}

	public static String getImgFolder() {
		// Passes the static fields, so this gives the same root as the no-argument getAppRootPath.
		return getAppRootPath(cachePath, appFolder) + "img" + File.separator;
	}

	public static String getImgLocalPath(String imgURL) {
		String filePath = getImgFolder();
		if (imgURL != null) {
			if (imgURL.lastIndexOf("/") > -1) {
				filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
			}
		}
		return filePath;
	}
	
	public static String getRealImgLocalPath(String imgURL) {
		// Builds the same folder as getImgFolder and trims the same way, so it returns the same
		// result as getImgLocalPath.
		String filePath = getAppRootPath(cachePath, appFolder) + "img" + File.separator;
		if (imgURL != null) {
			if (imgURL.lastIndexOf("/") > -1) {
				filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
			}
		}
		return filePath;
	}

	public static String getBigImgLocalPath(String imgURL) {
		String filePath = getAppRootPath(cachePath, appFolder) + "big_img" + File.separator;
		if (imgURL != null) {
			if (imgURL.lastIndexOf("/") > -1)
				filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}

	public static String getPanoramaImgLocalPath(String imgURL, Long hotspotId) {
		// Each hotspot gets its own subfolder; a null hotspotId is concatenated as the folder name
		// "null".
		String filePath = getAppRootPath(cachePath, appFolder) + "panorama_img" + File.separator + hotspotId + File.separator;
		if (imgURL != null) {
			if (imgURL.lastIndexOf("/") > -1)
				filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}

	public static String getAduioPath() {
		return getAppRootPath(cachePath,appFolder)+"audio"+File.separator;
	}
    
	public static String getAudioPath(String path) {
		// Same last-segment trimming as the image helpers, rooted at the audio folder.
		String filePath = getAduioPath();
		if(path != null) {
			if(path.lastIndexOf("/") > -1) {
				filePath+=path.substring(path.lastIndexOf("/")+1);
			}
		}
		return filePath;
	}
	
	public static String getPackPath(String path) {
		// Pack files share the same trimming rule under a "pack" subfolder.
		String filePath = getAppRootPath(cachePath, appFolder)+"pack"+File.separator;
		if(path != null) {
			if(path.lastIndexOf("/") > -1) {
				filePath+=path.substring(path.lastIndexOf("/")+1);
			}
		}
		return filePath;
	}
	
}
