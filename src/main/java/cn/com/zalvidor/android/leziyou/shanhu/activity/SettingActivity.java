/*
 * Runs the settings screen and its update check. onCreate obtains the Setting view through the
 * inherited invokeInstanceMethod, given the class name and a wrapper of the activity. If that
 * throws or yields null, a fail toast appears and setting stays null. getSoftManage starts
 * BaseDataService.checkUpdate, whose reply reaches onNetWorkComplete; that method compares
 * versions in checkUpdate and may open the update dialog.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.service.BaseDataService;
import cn.com.zalvidor.android.leziyou_res.domain.SoftManage;
import cn.com.zalvidor.android.leziyou_res.setting.Setting;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.StartSystemActivity;
import cn.net.inch.android.api.common.ZalvidorListener;

public class SettingActivity extends BaseActivity implements ZalvidorListener {
	private Setting setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			this.setting = (Setting) this.invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.setting.Setting",
					new ActivityWrapper(this.activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (setting == null) {
			ToastMsg("fail");
		} else {
			initData();

		}
	}

	protected void initData() {
	}
	public void getSoftManage() {
		BaseDataService.checkUpdate(this);
	}

	@Override
	public void onDbComplete(String method, Object obj) {
		setting.hideProgressBar();
		// Channel lists arriving from the local database are displayed the same way as those from
		// the network.
		if ("getChannelList".equals(method)) {
			try {
				setting.showData(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		setting.hideProgressBar();
		if ("getChannelList".equals(method)) {
			try {
				setting.showData(obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if("checkUpdate".equals(method)){
			// A null reply means the server offered no version and is shown as a no-new-version
			// toast.
			if(obj==null){
				ToastMsg("没有发现新版本");
			}else{
				SoftManage softManage=(SoftManage)obj;
				checkUpdate(softManage);
			}
		}
	}
	
	private void checkUpdate(final SoftManage softManage) {
		if(softManage!=null){
			try {
				// Versions are compared as whole numbers after the dots are removed. Server 2.1.0
				// becomes 210 and installed 2.0.5 becomes 205, so the dialog opens. A non-digit
				// part makes Long.valueOf throw, and the exception is only printed.
				String apiVersion = softManage.getVersion().replace(".", "");
				String nowVersion = AppMethod.getAppVersionName(this).replace(".", "");
				Long apiNumber = Long.valueOf(apiVersion);
				Long nowNumber = Long.valueOf(nowVersion);
				if (apiNumber > nowNumber) {
					showUpdateDialog(softManage);
				} else {
					ToastMsg("您安装已经是最新版本");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void showUpdateDialog(final SoftManage softManage) {
		// The positive button, "update later", does nothing. The negative button, "update now",
		// opens a fixed server address followed by the SoftManage file path.
		new AlertDialog.Builder(this).setTitle("发现新版本").setMessage("版本更新内容："+softManage.getDes())
				.setPositiveButton("以后更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).setNegativeButton("现在更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StartSystemActivity.openSite(activity,  "http://203.0.113.10/"+softManage.getFilePath());
							}
						}).create().show();
	}

	@Override
	public void onException(Exception e) {
		setting.hideProgressBar();
		ToastMsg("暂无数据");
	}

	@Override
	public void onError(Exception e) {
		setting.hideProgressBar();
		ToastMsg("暂无数据");
	}

	@Override
	public void onCancel() {
		setting.hideProgressBar();
	}

}
