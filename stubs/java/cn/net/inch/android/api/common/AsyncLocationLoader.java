// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

/**
 * Finds the device's position with Android's LocationManager.
 */
public class AsyncLocationLoader {

	public interface LocationCallback {
		public void locationLoaded(Location location);
	}

	/**
	 * Returns the newest last known location of any provider at once (null when there is none),
	 * and asks the enabled providers for a fresh fix, which reaches the callback once, on the main
	 * thread.
	 */
	public Location loadLocation(Context context, final LocationCallback callback) {
		final LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null)
			return null;
		List<String> providers = manager.getProviders(true);
		Location last = null;
		for (String provider : providers) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime()))
					last = location;
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		LocationListener listener = new LocationListener() {
			private boolean loaded;

			@Override
			public void onLocationChanged(Location location) {
				manager.removeUpdates(this);
				if (!loaded) {
					loaded = true;
					callback.locationLoaded(location);
				}
			}
		};
		for (String provider : providers) {
			try {
				manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return last;
	}
}
