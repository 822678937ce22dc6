// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class BaseMethod {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * @return {screen width, screen height} in pixels
	 */
	public static int[] getWindowPx(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static void setLayoutHeightAndWidth(int width, int height, View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(width, height);
		} else {
			lp.width = width;
			lp.height = height;
		}
		view.setLayoutParams(lp);
	}

	/**
	 * Base64 text to a string.
	 */
	public static String decode(String base64) {
		return new String(Base64.decode(base64, Base64.DEFAULT), Charset.forName("UTF-8"));
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
