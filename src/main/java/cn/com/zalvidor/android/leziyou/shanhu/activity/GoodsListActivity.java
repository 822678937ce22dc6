/*
 * Lists the logged-in merchant's products. It uses the same certification gate, then a member-type
 * login check, and only when both pass does initData run. initData shows the progress bar and
 * requests the goods for the stored member id, or opens LoginActivity if there is none. A non-null
 * "getMerchantGoods" reply reaches the view as a list of Goods. onActivityResult reloads on any
 * RESULT_OK, so coming back from a child screen that returns RESULT_OK refreshes the list.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.GoodsDataService;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.function.MyGoodsView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 
 * @description 商品列表
 */
public class GoodsListActivity extends BaseActivity implements ZalvidorListener {

	/** 控制层 */
	private MyGoodsView goodsView;

	private String merchantId;
	private String memberType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		goodsView = new MyGoodsView(new ActivityWrapper(this));
		/*
		 * 判断是否认证
		 */
		String status = ShareValue
				.getSharePreferenceInstance(activity).getShareValue(
						"certify_status");
		// Only "2" counts as certified; a null status also shows the dialog, whose button leads to
		// AuthenticateActivity and closes this screen.
		if (!"2".equals(status)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setPositiveButton("请先认证",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(GoodsListActivity.this,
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
			merchantId = ShareValue.getSharePreferenceInstance(this)
					.getShareValue("member_id");
			// Without a member type the screen closes before anything is loaded.
			if (memberType == null) {
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {

				initData();

			}
		}
	}

	/**
	 * The member id is read again on every reload rather than taken from the field set in
	 * onCreate. With no id, LoginActivity is started and this screen stays open under it.
	 */
	private void initData() {
		goodsView.showProgressBar();
		merchantId = ShareValue.getSharePreferenceInstance(this)
				.getShareValue("member_id");
		if (merchantId == null) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			GoodsDataService.getMerchantGoods(merchantId, this);
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onError(Exception e) {
		goodsView.hideProgressBar();

	}

	@Override
	public void onException(Exception e) {
		goodsView.hideProgressBar();

	}
	@Override
	public void onNetWorkComplete(String method, Object values) {
		goodsView.hideProgressBar();
		// Other method names, or a null reply, only hide the progress bar.
		if ("getMerchantGoods".equals(method) && values != null) {
			List<Goods> listGoods = (List<Goods>) values;
			goodsView.showGoodsList(listGoods);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK from a child screen reloads the list. GoodsAddActivity returns RESULT_OK
		// on back and after a deletion.
		if (resultCode == Activity.RESULT_OK) {
			initData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
