// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

public class ZalvidorException extends Exception {

	private static final long serialVersionUID = 1L;

	public ZalvidorException(String message) {
		super(message);
	}
}
