// Stand-in for the maker's base library cn.net.inch.android.api (not available from any registry).
package cn.net.inch.android.api.view;

import android.app.Activity;
import android.view.View;

/**
 * A part of a screen: its activity and its inflated view, which subclasses set up in initView.
 */
public abstract class AbFunctionView<T extends Activity> {

	protected T activity;

	protected View view;

	@SuppressWarnings("unchecked")
	public AbFunctionView(Activity activity) {
		this.activity = (T) activity;
	}

	public abstract void initView(View view);
}
