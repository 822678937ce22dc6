/*
 * Shared base for screen views hosted by an Activity. initCommenView binds an optional title,
 * progress bar and back button from the inflated layout. The helpers below then set, toggle or
 * toast through those references and skip any that were not found. Subclasses supply showData, and
 * the listener and onDestroy hooks do nothing unless overridden.
 */
package cn.com.zalvidor.android.leziyou.shanhu.baseview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou.shanhu_zw.R;
import cn.net.inch.android.api.view.AbFunctionView;

import java.io.Serializable;

public abstract class FunctionView<T extends Activity> extends AbFunctionView<T>implements
		Serializable {

	private static final long serialVersionUID = 1L;
	public TextView title;
	public View progressBar;

	public FunctionView(T activity) {
		super(activity);
	}

	/**
	 * Needs view already assigned, because it calls findViewById on it; any lookup may return
	 * null, which is why the back button and the later helpers check for null.
	 */
	public void initCommenView() {
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		title = (TextView) view.findViewById(R.id.tv_title);
		Button btnBack = (Button) view.findViewById(R.id.btn_back);
		if (btnBack != null)
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
	}

	public abstract <T> void showData(T... params) throws Exception;
	
	/**
	 * Builds a new DatabaseHelper on every call, so each caller gets its own instance.
	 */
	public DatabaseHelper getHelper() {
		return new DatabaseHelper(activity);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {

	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {

	}

	public View getView() {
		return view;
	}

	public void onDestroy() {

	}

	public void setTitle(String titleTxt) {
		// Skips text that AppMethod.isEmpty rejects, such as "" or "null", and leaves the previous
		// title in place.
		if (!AppMethod.isEmpty(titleTxt) && title != null)
			title.setText(titleTxt);
	}

	public void showProgressBar() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgressBar() {
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);
	}

	public void showToast(String msg) {
		if (!AppMethod.isEmpty(msg))
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

}
