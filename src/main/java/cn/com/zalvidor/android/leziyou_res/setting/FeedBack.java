/*
 * Collects a feedback message and a contact email, checks both on submit, and hands valid input to
 * the hosting activity's addFeedBack method through ActivityWrapper reflection. The layout is
 * inflated before initView runs because initView looks up its fields inside that view. The back
 * button finishes the activity.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

public class FeedBack extends FunctionView<Activity> implements View.OnClickListener {
	private static final long serialVersionUID = 64L;
	
	private EditText edtFeedback;
	private Button btnSubmit;
	private Button btnCancel;
	private EditText edtEmail;

	
	public FeedBack(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.feed_back, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	/**
	 * This screen has no data to display, so incoming values are ignored.
	 */
	@Override
	public <T> void showData(T... t) {
		
	}

	@Override
	public void initView(View view) {
		setTitle("意见反馈");
		edtFeedback = (EditText) view.findViewById(R.id.edt_feedBack);
		edtEmail = (EditText) view.findViewById(R.id.feed_mail);
		btnSubmit = (Button) view.findViewById(R.id.bt_submit);
		btnCancel = (Button) view.findViewById(R.id.bt_back);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_back) {
			activity.finish();
		} else if (v.getId() == R.id.bt_submit) {
			submitFeedback();
		}
	}

	/**
	 * Checks run in a fixed order: email present, email well-formed, then content present. The
	 * first failure shows its toast and stops, so one message appears per tap.
	 */
	private void submitFeedback() {
		String email = edtEmail.getText().toString();
		String content = edtFeedback.getText().toString();
		if (AppMethod.isEmpty(email)) {
			showToast("请输入您的邮箱地址");
		} else if (!AppMethod.isEmail(email)) {
			showToast("请输入正确邮箱地址");
		} else if (AppMethod.isEmpty(content)) {
			showToast("请输入要反馈的内容");
		} else {
			// The method is resolved by name at runtime, so the activity needs a public
			// addFeedBack taking these two Strings; otherwise the wrapper returns null without
			// raising.
			activityWrapper.invoke("addFeedBack", email, content);
		}
	}
}
