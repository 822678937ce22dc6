/*
 * Copies the app's bundled raw resource R.raw.android to the location given by
 * PathManager.getDbPath(). The constructor stores the Context, and installData uses it to open the
 * resource, then passes the stream to writeIsToSdcard. That method writes the bytes out, closes
 * the stream and returns the file's absolute path, or "" if copying failed.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import android.content.Context;
import android.util.Log;

import cn.com.zalvidor.android.leziyou.shanhu_zw.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InitData {
	public static final String FILE_PATH = "file:///android_asset/rar/hzrar.zip";
	public static final String FILE_PATH_TEST = "file:///android_asset/rar/readme.txt";

	public Context context;
	public static String path = "";

	public InitData(Context context) {
		this.context = context;
	}

	/**
	 * Closes the stream it is given. Returns the target path, or "" if copying failed.
	 */
	public String writeIsToSdcard(InputStream is) {
		FileOutputStream fos = null;
		String filePath = "";
		try {
			// Parent folders and the file are created only when the file is missing. An existing
			// file is overwritten by the truncating stream below.
			File f = new File(PathManager.getDbPath());
			if (!f.exists()) {
				f.getParentFile().mkdirs();
				f.createNewFile();
			}
			filePath=f.getAbsolutePath();
			fos = new FileOutputStream(f);

			byte[] b = new byte[1024];
			int length = 0;
			// Copies 1024-byte blocks until read returns -1 at end of stream.
			while (-1 != (length = is.read(b, 0, b.length))) {
				fos.write(b, 0, length);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			filePath = "";
		} catch (IOException e) {
			e.printStackTrace();
			filePath = "";
		}

		// The input is closed after both the success and failure paths, because the caller passes
		// its stream over to this method.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (fos != null) {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return filePath;
		
	}

	public void installData() {
		try {
			// Any exception, including a missing resource, is printed, and the log shows either
			// the path or an empty string.
			InputStream is = this.context.getResources().openRawResource(R.raw.android);
			String filePathString=writeIsToSdcard(is);
			
			Log.w("dbFilePath", filePathString);
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
}
