/*
 * Shows an about-us screen: the constructor inflates simple_detail, makes it the activity's
 * content and binds the widgets. showData later fills the text area with plain text taken from an
 * HTML string.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

public class AboutUs extends FunctionView<Activity> {
	private static final long serialVersionUID = 66L;
	private TextView content;

	public AboutUs(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity = activityWrapper.getActivity();
		view= activity.getLayoutInflater().inflate(R.layout.simple_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
		// The first argument must be a String, since any other type fails this cast.
		String html = (String) t[0];
		if (html != null) {
			// Html.fromHtml parses the markup and toString keeps only the text, so styling and
			// links are dropped; a null string leaves the old text in place.
			String text = Html.fromHtml(html).toString();
			content.setText(text);
		}
	}

	@Override
	public void initView(View view) {
		setTitle("关于我们");
		view.findViewById(R.id.img).setVisibility(View.GONE);
		content = (TextView) view.findViewById(R.id.txt_content);
		content.setPadding(15, 0, 0, 0);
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

}
