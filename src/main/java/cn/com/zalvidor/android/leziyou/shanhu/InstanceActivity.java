/*
 * Startup screen that shows a loading layout, starts an update check through BaseDataService and
 * reads the device's line number into tel. The check's result comes back to onNetWorkComplete. A
 * null value, or a server version no newer than the installed one, posts CHECK_SUCCESS to the
 * handler, which starts the base data load. A newer version opens a dialog first. The getBaseData
 * result, onException and onError each start LeziyouFirstActivity and finish this one.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.common.FileUtil;
import cn.com.zalvidor.android.leziyou.shanhu.common.PathManager;
import cn.com.zalvidor.android.leziyou.shanhu.service.BaseDataService;
import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.SoftManage;
import cn.net.inch.android.api.common.StartSystemActivity;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;

public class InstanceActivity extends BaseActivity implements ZalvidorListener {
	private String tel;
	/**
	 * Key of the message that lets startup go on to initData; the handler compares msg.what only
	 * against this value.
	 */
	private static final int CHECK_SUCCESS = 258;
	/**
	 * The handler acts only on CHECK_SUCCESS; any other message falls to the default branch.
	 * It is created with the activity, so initData runs on that thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_SUCCESS:
				initData();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_layout);
		initView();
		// The update check starts before the phone number is read, and both run from onCreate on
		// the UI thread.
		checkUpdate();
		getPhoneNum();
	}

	private void initView() {
	}

	private void checkUpdate() {
		// onNetWorkComplete acts on a completion named "checkUpdate", which is where this
		// request's result is handled.
		BaseDataService.checkUpdate(this);
	}

	private void initData() {
		// This activity is both the context and the listener, so a "getBaseData" completion leads
		// on to the first screen.
		BaseDataService.getBaseData(this, this);
	}

	/**
	 * A cancelled request finishes startup without opening the first screen.
	 */
	public void onCancel() {
		finish();
	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		if ("checkUpdate".equals(method)) {
			// A null value carries no update information, so startup goes straight on to the base
			// data load.
			if (values == null) {
				handler.sendEmptyMessage(CHECK_SUCCESS);
			} else {
				SoftManage m = (SoftManage) values;
				checkUpdate(m);
			}
		} else if ("getBaseData".equals(method)) {
			// The base data value is not read here; any completion of this request opens the first
			// screen.
			startActivity(new Intent(this, LeziyouFirstActivity.class));
			finish();
		}
	}

	/**
	 * A failed request does not stop startup; it opens the first screen just as a completed base
	 * data load does.
	 */
	public void onException(Exception e) {
		startActivity(new Intent(this, LeziyouFirstActivity.class));
		finish();
	}

	public void onError(Exception e) {
		startActivity(new Intent(this, LeziyouFirstActivity.class));
		finish();
	}

	/**
	 * Versions are compared after the dots are removed, e.g. "1.2.3" becomes 123. If either value
	 * fails to parse, startup goes on as if there were no update.
	 */
	private void checkUpdate(final SoftManage m) {

		try {
			if (m != null) {
				String newVersionText = m.getVersion().replace(".", "");
				String currentVersionText = AppMethod.getAppVersionName(this).replace(".", "");
				Long newVersion = Long.valueOf(newVersionText);
				Long nowVersion = Long.valueOf(currentVersionText);
				// For example, server "2.0.1" gives 201 and installed "2.0.0" gives 200, so the
				// dialog is shown; equal numbers continue startup.
				if (newVersion > nowVersion) {
					showUpdateDialog(m);
				} else {
					handler.sendEmptyMessage(CHECK_SUCCESS);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(CHECK_SUCCESS);
		}
	}

	private void getPhoneNum() {
		try {
			TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			tel = tm.getLine1Number();
		} catch (Exception e) {
			// the phone number is optional
		}
	}

	/**
	 * 显示每次登陆发现有更新的时候，都会询问一次
	 */
	private void showUpdateDialog(final SoftManage m) {
		// Only the "update later" button posts CHECK_SUCCESS; "update now" opens the download page
		// built from m.getFilePath() and leaves this screen where it is.
		new AlertDialog.Builder(this).setTitle("发现新版本").setMessage("版本更新内容：" + m.getDes())
				.setPositiveButton("以后更新", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(CHECK_SUCCESS);
					}
				}).setNegativeButton("现在更新", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						StartSystemActivity.openSite(activity, "http://203.0.113.24/" + m.getFilePath());
						// The media, img, audio and pack folders under the app root are deleted on
						// a background thread, so the click handler returns without waiting on
						// file deletion.
						new Thread(new Runnable() {
							public void run() {
								File mediaFile = new File(PathManager.getAppRootPath() + "media");
								File imgFile = new File(PathManager.getAppRootPath() + "img");
								File audioFile = new File(PathManager.getAppRootPath() + "audio");
								File packFile = new File(PathManager.getAppRootPath() + "pack");
								FileUtil.deleteFile(imgFile);
								FileUtil.deleteFile(mediaFile);
								FileUtil.deleteFile(audioFile);
								FileUtil.deleteFile(packFile);
							}
						}).start();
					}
				}).create().show();
	}
}
