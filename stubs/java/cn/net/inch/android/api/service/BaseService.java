// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.service;

import cn.net.inch.android.api.common.ZalvidorHanndle;
import cn.net.inch.android.api.common.ZalvidorListener;
import cn.net.inch.android.api.protocol.http.HttpProtocol;

/**
 * Base of the app's services, whose static methods run their call on a worker thread and report
 * through a handler.
 */
public class BaseService {

	/**
	 * A handler that delivers the worker's messages to the listener on the main thread, under
	 * methodName.
	 */
	public static ZalvidorHanndle getHandler(ZalvidorListener listener, String methodName) {
		return new ZalvidorHanndle(listener, methodName);
	}

	public static HttpProtocol openHttpProtocol() {
		return new HttpProtocol();
	}
}
