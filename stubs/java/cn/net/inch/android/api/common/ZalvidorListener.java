// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

/**
 * Receives the results of a service call on the main thread.
 */
public interface ZalvidorListener {

	public void onDbComplete(String method, Object values);

	public void onNetWorkComplete(String method, Object values);

	public void onException(Exception e);

	public void onError(Exception e);

	public void onCancel();
}
