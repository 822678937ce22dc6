/*
 * Sends user feedback to the server. addFeedBack shows the progress bar, reads the app version
 * name, and passes the activity, content, email and version to MemberService. onNetWorkComplete
 * reads the reply as a Long: null or -1 shows a failure toast, and any other value thanks the user
 * and closes the screen. An exception or error also hides the bar and shows the failure toast.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.setting.FeedBack;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

public class FeedBackActivity extends BaseActivity implements ZalvidorListener {

	private FeedBack feedBack;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		feedBack = new FeedBack(new ActivityWrapper(this));
	}

	public void addFeedBack(String email, String content) {
		feedBack.showProgressBar();
		try {
			String version = AppMethod.getAppVersionName(this);
			MemberService.addFeedBack(activity, content, email, version, this);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		feedBack.hideProgressBar();
		if (null == values) {
			ToastMsg("提交失败，请重试");
		} else {
			// The method name is not checked. For example, a reply of 5 thanks the user and closes
			// the screen, while -1 keeps the screen open.
			Long msg = (Long) values;
			if (msg != -1) {
				ToastMsg("感谢您提的宝贵意见");
				finish();
			} else {
				ToastMsg("提交失败，请重试");
			}
		}
	}

	@Override
	public void onException(Exception e) {
		feedBack.hideProgressBar();
		ToastMsg("提交失败，请重试");
	}

	@Override
	public void onError(Exception e) {
		feedBack.hideProgressBar();
		ToastMsg("提交失败，请重试");
	}

	@Override
	public void onCancel() {
	}
}
