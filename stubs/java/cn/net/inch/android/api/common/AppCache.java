// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide objects shared between screens.
 */
public class AppCache {

	private static final Map<String, Object> CACHE = new HashMap<String, Object>();

	public static synchronized void put(String key, Object value) {
		CACHE.put(key, value);
	}

	public static synchronized Object get(String key) {
		return CACHE.get(key);
	}

	public static synchronized Object remove(String key) {
		return CACHE.remove(key);
	}
}
