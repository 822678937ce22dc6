// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.net.inch.android.api.protocol.http.HttpProtocol;

public class StartSystemActivity {

	/**
	 * Opens the address in the browser, on the server that the setting names (HttpProtocol.toServer).
	 */
	public static void openSite(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpProtocol.toServer(url))));
	}
}
