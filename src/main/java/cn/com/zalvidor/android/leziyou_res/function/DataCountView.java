/*
 * Shows the data statistics screen: it inflates data_count_view, sets the title and binds the
 * progress bar that showProgressBar and hideProgressBar toggle. Both showData overloads append a
 * non-empty MarChannel list to data, which is never cleared, so repeated calls add to the earlier
 * entries. The back button returns RESULT_OK with the activity's own intent and closes it.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class DataCountView extends FunctionView<Activity> implements
		OnClickListener {

	private static final long serialVersionUID = 164L;
	
	/**
	 * Filled only by showData; a null or empty list leaves it unchanged.
	 */
	private List<MarChannel> data = new ArrayList<MarChannel>();
	
	public DataCountView(final ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.data_count_view,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}
	

	@Override
	public void initView(View view) {
		setTitle("数据统计查看");

		// showProgressBar and hideProgressBar dereference this, so neither may run before
		// initView.
		progressBar = view.findViewById(R.id.ProgessBar_layout);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void initListener() {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// t[0] must be a List of MarChannel; an empty argument array throws
			// ArrayIndexOutOfBoundsException, and a non-List throws ClassCastException.
			List<MarChannel> tList = (List<MarChannel>)t[0];
			if(tList != null && tList.size() > 0){
				data.addAll(tList);
			}
		}
	}
	
	public void showData(List<MarChannel> tList) {
		if(tList != null && tList.size() > 0){
			data.addAll(tList);
		}
	}
}
