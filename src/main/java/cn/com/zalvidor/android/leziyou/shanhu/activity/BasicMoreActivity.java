/*
 * Builds BasicMoreView reflectively and, if that succeeds, calls initData, which starts no
 * request. The only request is a member login from doLogin, with this as listener. If the view
 * cannot be built, the screen only shows a "fail" toast. Back returns RESULT_OK with the starting
 * intent, as the other merchant screens do.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.function.BasicMoreView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

/**
 * More information of the merchant (BasicMoreView). Every callback outcome hides the progress bar.
 */
public class BasicMoreActivity extends BaseActivity implements ZalvidorListener {
	private BasicMoreView moreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			moreView = (BasicMoreView) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.function.BasicMoreView",
					new ActivityWrapper(activity));

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (moreView == null) {
			ToastMsg("fail");

		} else {
			initData();
		}
	}

	public void initData() {
	}

	/***
	 * 登陆方法
	 * */
	public void doLogin(String phone, String password) {
		// The bar is shown before the login request, and any later callback hides it.
		moreView.showProgressBar();
		MemberService.memberLogin(activity, phone, password, this);
	}

	public void onCancel() {

	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		// The login result is not read here; the completion only hides the bar.
		moreView.hideProgressBar();
	}

	public void onException(Exception e) {
		moreView.hideProgressBar();
	}

	public void onError(Exception e) {
		moreView.hideProgressBar();
	}

	/**
	 * 返回按钮处理
	 */
	@Override
	public void onBackPressed() {
		// The result is set before finish, so the caller receives RESULT_OK.
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
}
