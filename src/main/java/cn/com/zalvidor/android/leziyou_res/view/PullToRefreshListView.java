/*
 * Supplies a plain ListView as the refreshable content and counts it ready for a pull when it has
 * no rows or its first row is fully shown at the top.
 */
package cn.com.zalvidor.android.leziyou_res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 下拉刷新的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		View first = refreshableView.getChildAt(0);
		// With no child the list can always be pulled; otherwise row 0 must be the first visible
		// and its top must not sit above the top padding.
		return first == null
				|| (refreshableView.getFirstVisiblePosition() == 0 && first.getTop() >= refreshableView.getPaddingTop());
	}
}
