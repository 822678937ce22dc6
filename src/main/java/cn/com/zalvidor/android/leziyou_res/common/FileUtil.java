/*
 * Static file helpers: one builds the app's storage root path, the other decodes a local image
 * with a subsampling factor chosen from its byte size.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 应用根目录，以分隔符结尾，如 "/sdcard/shanhu-android/"
	 */
	public static String getAppRootPath() {
		String path = "cn.com.zalvidor.android.leziyou.shanhu-android";
		// When external storage is not mounted, the fixed relative name above is used as the base
		// instead.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStorageDirectory().getPath();
		}
		return path + File.separator + "shanhu-android" + File.separator;
	}

	/**
	 * 按文件大小缩小读取本地图片，文件不存在或是目录时返回null
	 */
	public static Bitmap getBitmap(File picFile) {
		if (picFile == null || !picFile.exists() || picFile.isDirectory()) {
			return null;
		}
		long size = picFile.length();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Thresholds are strict: a 3 MB file gets 8, while exactly 512 KB gets 2; BitmapFactory
		// rounds 10 and 6 down to the powers of two 8 and 4.
		if (size > 4 * 1024 * 1024) {
			options.inSampleSize = 10;
		} else if (size > 2 * 1024 * 1024) {
			options.inSampleSize = 8;
		} else if (size > 1024 * 1024) {
			options.inSampleSize = 6;
		} else if (size > 512 * 1024) {
			options.inSampleSize = 4;
		} else {
			options.inSampleSize = 2;
		}
		return BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
	}
}
