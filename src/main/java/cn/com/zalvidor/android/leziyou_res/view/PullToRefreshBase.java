/*
 * Stacks a header above a content view made by the subclass, in a vertical LinearLayout, and lets
 * the user drag the header down when the content is at its top. onInterceptTouchEvent takes over a
 * downward drag once it passes the touch slop. onTouchEvent then sizes the header to the drag and,
 * on release, either starts a refresh or hides the header again. The state field moves between
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH with the drag, and REFRESHING holds until
 * onRefreshComplete, with touches ignored meanwhile.
 */
package cn.com.zalvidor.android.leziyou_res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;

/**
 * 下拉刷新：在顶部下拉时显示头部，拉过一定距离后松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;

	protected T refreshableView;
	private View header;
	private TextView headerText;
	private ImageView headerImage;
	private View headerProgress;
	private OnRefreshListener onRefreshListener;
	private int state = PULL_TO_REFRESH;
	private int touchSlop;
	/** 松开即刷新的下拉距离 */
	private int releaseHeight;
	private float startY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels: at a density of 2.0 the header must reach 120 px, that is 240 px of
		// finger travel, before a release refreshes.
		releaseHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		headerProgress = header.findViewById(R.id.pull_to_refresh_progress);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// createRefreshableView runs inside this constructor, before the subclass's field
		// initializers and constructor body, so it must not rely on subclass state.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Starts hidden with the down arrow, so nothing shows until the first pull.
		resetHeader();
	}

	protected abstract T createRefreshableView(Context context);

	/** 内容是否已在顶部 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** 刷新完成，收起头部 */
	public void onRefreshComplete() {
		// The only way out of REFRESHING: until it is called, both touch handlers return false at
		// once.
		resetHeader();
	}

	private void resetHeader() {
		state = PULL_TO_REFRESH;
		header.setVisibility(View.GONE);
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
		headerImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
		headerText.setText(R.string.pull_to_refresh_pull_label);
	}

	private void pullTo(int distance) {
		header.getLayoutParams().height = distance;
		header.setVisibility(View.VISIBLE);
		header.requestLayout();
		int newState = distance >= releaseHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
		// Arrow and label change only when the state does, so repeated moves on the same side of
		// releaseHeight leave them alone.
		if (newState != state) {
			state = newState;
			headerImage.setImageResource(state == RELEASE_TO_REFRESH ? R.drawable.pulltorefresh_up_arrow
					: R.drawable.pulltorefresh_down_arrow);
			headerText.setText(state == RELEASE_TO_REFRESH ? R.string.pull_to_refresh_release_label_dow
					: R.string.pull_to_refresh_pull_label);
		}
	}

	private void refresh() {
		state = REFRESHING;
		// While refreshing, the header takes its content height rather than keeping the dragged
		// height.
		header.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		header.requestLayout();
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		// With no listener the header stays in REFRESHING until onRefreshComplete is called by
		// someone.
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (state == REFRESHING) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Only a drag of more than touchSlop downward, with the content at its top, is taken
			// from the child; upward drags return false and keep scrolling the content.
			return ev.getY() - startY > touchSlop && isReadyForPull();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state == REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			// Returning true only at the top is what makes this view receive the rest of the
			// gesture.
			return isReadyForPull();
		// A 100 px drag below startY gives a 50 px header; a drag above startY clamps to 0.
		case MotionEvent.ACTION_MOVE:
			// 手指移动距离的一半作为头部高度
			pullTo(Math.max(0, (int) (ev.getY() - startY) / 2));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL shares this branch, so a cancel past releaseHeight also refreshes.
			if (state == RELEASE_TO_REFRESH) {
				refresh();
			} else {
				resetHeader();
			}
			return true;
		}
		return false;
	}
}
