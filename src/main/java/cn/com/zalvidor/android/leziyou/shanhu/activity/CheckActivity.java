/*
 * Lets a merchant look up an order by a number that is typed in or returned from a scanner screen.
 * onCreate reads the stored certification status. Any value but "2" shows a dialog that cannot be
 * dismissed, and its only button opens AuthenticateActivity and closes this screen. Otherwise the
 * member type and member id are read from shared preferences, and a missing member type closes the
 * screen with a login toast. check shows the progress bar and sends the number with the merchant
 * id to OrderService; each listener callback then hides the bar.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.function.CheckView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

/**
 * 
 * @description 扫描界面
 */
public class CheckActivity extends BaseActivity implements ZalvidorListener {

	/** 控制层 */
	private CheckView checkView;
	
	/**
	 * Both fields are filled only on the certified path of onCreate; check sends merchantId
	 * exactly as it was read.
	 */
	private String memberType;
	private String merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		checkView = new CheckView(new ActivityWrapper(this));
		/*
		 * 判断是否认证
		 */
		String status = ShareValue
				.getSharePreferenceInstance(activity).getShareValue(
						"certify_status");
		// The constant sits on the left of equals, so a null status also takes the dialog branch.
		if (!"2".equals(status)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setPositiveButton("请先认证",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(CheckActivity.this,
									AuthenticateActivity.class));
							dialog.dismiss();
							activity.finish();
						}
					});
			builder.create();
			builder.setCancelable(false);
			builder.show();
			
		}else {
			memberType = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_type");
			merchantId = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_id");
			if (memberType == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}
	}
	
	/**
	 * Relies on checkView having been built in onCreate; the reply comes back through
	 * onNetWorkComplete under the name "checkOrder".
	 */
	public void check(String checkNo) {

		checkView.showProgressBar();
		OrderService.checkOrder(checkNo, merchantId, this);
	}
	
	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		checkView.hideProgressBar();
		// Any other method name, or a null reply, only hides the progress bar; a matching reply
		// must be a String for the cast below.
		if ("checkOrder".equals(method) && values != null) {
			String result = (String) values;
			checkView.checkResult(result);
		}
	}

	@Override
	public void onException(Exception e) {
		checkView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		checkView.hideProgressBar();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_FIRST_USER carries the scanned code under "barCarCode". The lookup starts before
		// the code is copied into the input field.
		if (resultCode == RESULT_FIRST_USER) {
			String barCarCode = data.getStringExtra("barCarCode");
			check(barCarCode);
			checkView.getEdtCheck().setText(barCarCode);
			
		}
	}
}
