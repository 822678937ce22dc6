/*
 * Shows the current merchant's order list, but only to certified members. onCreate reads
 * certify_status, member_type and member_id from the ShareValue preferences. It then either sends
 * the user to AuthenticateActivity, closes with a login prompt, or calls initData. initData asks
 * OrderService for the list, with this activity as the listener. onNetWorkComplete fills
 * MyOrderView, and both the success and exception paths end any pull-to-refresh in progress.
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
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.function.MyOrderView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 我的订单
 *
 */
public class MyOrderListActivity extends BaseActivity implements
		ZalvidorListener {
	private MyOrderView orderView;
	/**
	 * Read from the "member_id" preference, and only on the certified path; it stays null
	 * otherwise.
	 */
	private String merchantId;
	private String memberType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		orderView = new MyOrderView(new ActivityWrapper(this));
		// 判断验证状态
		if (!"2".equals(ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("certify_status"))) {
			// Any certify_status other than "2", including a missing one, ends here. The dialog
			// cannot be cancelled, so its single button is the only way out: it opens
			// authentication and closes this screen.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setPositiveButton("请先认证", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(MyOrderListActivity.this,
							AuthenticateActivity.class));
					dialog.dismiss();
					activity.finish();
				}
			}).create();
			builder.setCancelable(false);
			builder.show();
		} else {
			memberType = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_type");
			merchantId = ShareValue.getSharePreferenceInstance(this)
					.getShareValue("member_id");
			// Only member_type is checked, so merchantId can still be null when initData sends the
			// request.
			if (memberType == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				initData("Y");
			}

		}
	}

	/**
	 * ifShowProgressBar must be non-null. Any value other than "Y" loads the list without showing
	 * the progress bar.
	 */
	public void initData(String ifShowProgressBar) {
		if (ifShowProgressBar.equals("Y"))
			orderView.showProgressBar();
		OrderService.getOrderList(merchantId, this);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String method, Object obj) {

	}

	@Override
	public void onException(Exception exception) {

		orderView.hideProgressBar();
		// refreshListView can be null, so ending the refresh is guarded here and in
		// onNetWorkComplete.
		if (orderView.refreshListView != null) {
			orderView.refreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		orderView.hideProgressBar();
		// Replies for any other method only hide the bar. A null list keeps the current rows but
		// still ends the refresh.
		if ("getOrderList".equals(method)) {
			if (obj != null) {
				List<MerchantOrder> list = (List<MerchantOrder>) obj;
				orderView.showList(list);
			}
			if (orderView.refreshListView != null) {
				orderView.refreshListView.onRefreshComplete();
			}
		}
	}

	@Override
	public void onError(Exception exception) {

		orderView.hideProgressBar();
	}

}
