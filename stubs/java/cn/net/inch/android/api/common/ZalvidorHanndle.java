// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a service result from a worker thread to its listener on the main thread, under the
 * method name the service was started with.
 */
public class ZalvidorHanndle extends Handler {

	private ZalvidorListener listener;

	private String methodName;

	public ZalvidorHanndle(ZalvidorListener listener, String methodName) {
		super(Looper.getMainLooper());
		this.listener = listener;
		this.methodName = methodName;
	}

	public boolean sendMessage(int what, Object obj) {
		return sendMessage(obtainMessage(what, obj));
	}

	@Override
	public void handleMessage(Message msg) {
		if (listener == null)
			return;
		switch (msg.what) {
		case BaseConstant.NETWORK_COMPLETE:
			listener.onNetWorkComplete(methodName, msg.obj);
			break;
		case BaseConstant.NETWORK_EXCEPTION:
			listener.onException(toException(msg.obj));
			break;
		case BaseConstant.DB_COMPLETE:
			listener.onDbComplete(methodName, msg.obj);
			break;
		case BaseConstant.DB_ERROR:
			listener.onError(toException(msg.obj));
			break;
		}
	}

	private Exception toException(Object obj) {
		if (obj instanceof Exception)
			return (Exception) obj;
		return new ZalvidorException(methodName + " failed" + (obj == null ? "" : ": " + obj));
	}
}
