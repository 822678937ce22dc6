/*
 * Lists, saves and deletes the merchant's dynamic product prices through MerchantPriceService,
 * with this activity as the listener for all three calls. Each request shows the ProductPriceView
 * progress bar, and every callback hides it. Save and delete replies carry the updated price list,
 * which replaces the data on screen.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.MerchantPriceService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantPrice;
import cn.com.zalvidor.android.leziyou_res.function.ProductPriceView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 商品价格管理
 * 
 */
public class ProductPriceActivity extends BaseActivity implements
		ZalvidorListener {

	private ProductPriceView priceView;
	/**
	 * Read once in initData and reused by save and delete.
	 */
	private String merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		priceView = new ProductPriceView(new ActivityWrapper(this));
		initData();

	}

	private void initData() {
		priceView.showProgressBar();
		merchantId = ShareValue.getSharePreferenceInstance(this).getShareValue(
				"member_id");
		// With no stored member_id, LoginActivity is started and no price query is sent. This
		// screen stays open underneath the login screen.
		if(merchantId == null){
			startActivity(new Intent(this ,LoginActivity.class));
		}else {
			// 查询商品动态价格
			MerchantPriceService.getMerchantprices(merchantId, this);
		}
		
	}

	/**
	 * 保存商品动态价格
	 * 
	 * @param mpStr
	 */
	public void saveMerchantPrice(String mpStr) {
		// mpStr goes to the service unparsed. merchantId is not checked here, unlike in
		// deleteMerprice.
		priceView.showProgressBar();
		MerchantPriceService.saveMerchantprice(mpStr, merchantId, this);
	}

	/**
	 * 删除商品动态价格
	 * 
	 * @param mp
	 */
	public void deleteMerprice(MerchantPrice mp) {
		// Returns silently, without showing the progress bar, when there is no price, no price id,
		// or an empty merchant id.
		if (mp == null || mp.getId() == null || AppMethod.isEmpty(merchantId)) {
			return;
		}
		priceView.showProgressBar();
		MerchantPriceService.deleteMerchantprice(mp.getId(), merchantId, this);

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String method, Object obj) {

	}

	@Override
	public void onError(Exception exception) {
		priceView.hideProgressBar();
	}

	@Override
	public void onException(Exception exception) {
		priceView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		priceView.hideProgressBar();

		// All three replies use the same list cast. A null list leaves the shown data unchanged,
		// but the save and delete toasts still appear.
		if ("saveMerchantprice".equals(method)) {
			if (obj != null) {
				List<MerchantPrice> list = (List<MerchantPrice>) obj;
				priceView.showData(list);
			}
			ToastMsg("上传成功");
		} else if ("getMerchantprices".equals(method)) {
			if (obj != null) {
				List<MerchantPrice> list = (List<MerchantPrice>) obj;
				priceView.showData(list);
			}

		} else if ("deleteMerchantprice".equals(method)) {
			if (obj != null) {
				List<MerchantPrice> list = (List<MerchantPrice>) obj;
				priceView.showData(list);
			}
			ToastMsg("删除成功");
		}
	}

}
