/*
 * Shows the about-us page. onCreate builds an AboutUs view around this activity, and initData
 * shows a progress bar and asks MemberService for the content with this as listener. Any network
 * completion hides the bar and passes the value straight to showData, whatever the method name is.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.setting.AboutUs;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

public class AboutUsActivity extends BaseActivity implements ZalvidorListener {
	private AboutUs aView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		aView = new AboutUs(new ActivityWrapper(this));
		initData();
	}

	public void initData() {
		aView.showProgressBar();
		MemberService.getAboutUs(activity, this);
	}

	public void onCancel() {

	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		// The bar is hidden before the data is shown, on every network completion.
		aView.hideProgressBar();
		aView.showData(values);
	}

	public void onException(Exception e) {

	}

	public void onError(Exception e) {

	}

}
