// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

/**
 * Message codes that services send through ZalvidorHanndle.
 */
public class BaseConstant {

	public static final int NETWORK_COMPLETE = 256;

	public static final int NETWORK_EXCEPTION = 257;

	public static final int DB_COMPLETE = 513;

	public static final int DB_ERROR = 514;
}
