// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	/**
	 * Decodes an image file, or gives null when it cannot be read.
	 */
	public static Bitmap getBitmap(String filePath) {
		return BitmapFactory.decodeFile(filePath);
	}

	public static boolean isExitInAssets(Context context, String assetName) {
		try {
			context.getAssets().open(assetName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static Bitmap getBitmapFromAssets(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
