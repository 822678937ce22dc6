/*
 * Merchant home editor that fills MerchantHomeView with basic info, pictures and goods and saves
 * edited info. Access depends on preferences: unless certify_status is "2", a dialog that cannot
 * be cancelled sends the user to AuthenticateActivity and closes this screen. Without a stored
 * member_type it asks the user to log in and finishes. initData starts three requests with this as
 * listener; onNetWorkComplete tells them apart by method name. A place lookup for a Location sets
 * the view's address when its result arrives.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou.shanhu.service.ExtraService;
import cn.com.zalvidor.android.leziyou.shanhu.service.GoodsDataService;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.GoogleAddress;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.function.MerchantHomeView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;
import java.util.Map;

public class BasicInfoActivity extends BaseActivity implements ZalvidorListener {
	private MerchantHomeView homeView;
	/**
	 * Both values are read from preferences in onCreate, and only after the certification check
	 * passes; the services receive them as strings.
	 */
	private String merchantId;
	private String memberType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			homeView = (MerchantHomeView) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.function.MerchantHomeView",
					new ActivityWrapper(activity));

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (homeView == null) {
			ToastMsg("fail");

		} else {
			String certifyStatus = ShareValue.getSharePreferenceInstance(activity).getShareValue("certify_status");
			// Any other value, null included, counts as not certified; AuthenticateActivity stores
			// this value from the merchant record.
			if (!"2".equals(certifyStatus)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setPositiveButton("请先认证", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(BasicInfoActivity.this, AuthenticateActivity.class));
						dialog.dismiss();
						activity.finish();
					}
				}).create();
				// The dialog cannot be dismissed with back, so its single button is the only way
				// out.
				builder.setCancelable(false);
				builder.show();
			} else {
				memberType = ShareValue.getSharePreferenceInstance(this).getShareValue("member_type");
				merchantId = ShareValue.getSharePreferenceInstance(this).getShareValue("member_id");
				if (memberType == null) {
					Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
					activity.finish();
				} else {
					initData();
				}
			}

		}
	}

	public void getGoogleAddress(Location l) {
		// The result comes back to onNetWorkComplete as "getGooglePlace".
		ExtraService.getGooglePlace(l, this);
	}

	public void initData() {
		homeView.showProgressBar();
		// Only the getMerchantGoods result or onException hides the progress bar, so the bar may
		// go before the other two results arrive.
		BasicInfoService.getBasicInfo(merchantId, memberType, this);
		BasicInfoService.getMerchantPic(merchantId, this);
		GoodsDataService.getMerchantGoods(merchantId, this);
	}

	public void addAndReduic(Long code, Integer type) {
	}

	public void addBasicInfo(MerchantInfo merchantInfo) {
		// member_type is read again at save time rather than taken from the field, so the current
		// preference value is sent.
		String currentMemberType = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_type");
		BasicInfoService.addBasicInfo(merchantInfo, currentMemberType, this);
	}

	public void onCancel() {

	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		// 获取基本信息回调
		if ("getBasicInfo".equals(method)) {
			// The basic info arrives as a map of raw lists and is passed to the view without a
			// check.
			Map<String, List> basicInfo = (Map<String, List>) values;
			homeView.bindMerchantInfo(basicInfo);
			// 添加基本信息回调
		} else if ("addBasicInfo".equals(method)) {
			// The save result is a String shown by the view after the bar is hidden.
			homeView.hideProgressBar();
			String result = (String) values;
			homeView.showAddResult(result);
			// 获取图片回调
		} else if ("getMerchantPic".equals(method)) {
			// A null picture list leaves the view's pictures as they were; a null goods list below
			// does the same for goods.
			if (values != null) {
				List<Img> imgs = (List<Img>) values;
				homeView.showImgs(imgs);
			}
			// 获取商户产品回调
		} else if ("getMerchantGoods".equals(method)) {
			homeView.hideProgressBar();
			if (values != null) {
				List<Goods> goodsList = (List<Goods>) values;
				homeView.showGoodsList(goodsList);
			}
			// 获取搜索地址
		} else if ("getGooglePlace".equals(method)) {
			if (values != null) {
				GoogleAddress address = (GoogleAddress) values;
				homeView.setLocationAddress(address);
			}
		}
	}

	public void onException(Exception e) {
		homeView.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}

	public void onError(Exception e) {

	}

	/**
	 * 返回按钮处理
	 */
	@Override
	public void onBackPressed() {
		// Returns RESULT_OK with the starting intent to whichever screen opened this one.
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

	/**
	 * Sends the same request as the one-argument form, with this activity as listener.
	 */
	public void getGoogleAddress(Location l, ZalvidorListener t) {
		ExtraService.getGooglePlace(l, this);
	}

}
