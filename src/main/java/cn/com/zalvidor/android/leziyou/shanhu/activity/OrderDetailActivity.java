/*
 * Loads one order's details and reports the outcome back to the launching screen. The order id
 * comes from the "orderId" extra, OrderService fetches the order, and onNetWorkComplete binds it
 * to OrderDetailNew. Refund and payment replies finish the screen with RESULT_OK and a "type"
 * extra added to the launching intent.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.function.OrderDetailNew;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements ZalvidorListener {
	private OrderDetailNew orderDetail;
	/**
	 * Holds the order id, or -1 when the extra is absent.
	 */
	private Long id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		orderDetail = new OrderDetailNew(new ActivityWrapper(this));
		initData();
	}

	private void initData() {
		orderDetail.showProgressBar();
		// Without an "orderId" extra, id is -1 and the request goes out as the string "-1".
		id = getIntent().getLongExtra("orderId", -1L);
		OrderService.getOrderDetail(id + "", this);
		System.out.println("haha OrderDetailActivity orderId:" + id);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String method, Object obj) {

	}

	@Override
	public void onException(Exception exception) {
		// Exceptions hide the bar and show a retry toast; onError does neither.
		orderDetail.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		orderDetail.hideProgressBar();
		// One listener serves three calls, told apart by method. A null result leaves the
		// screen open and changes nothing.
		if ("getOrderDetail".equals(method)) {
			if (obj != null) {
				MerchantOrder order = (MerchantOrder) obj;
				orderDetail.bindMerchantOrder(order);
			}
		} else if ("refundOrder".equals(method)) {
			if (obj != null) {
				ToastMsg("退款成功");
				// Because the extra is put on getIntent() and that same intent is returned, the
				// caller can read "type" to tell a refund (2) from a payment (1).
				getIntent().putExtra("type", 2);
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}

		} else if ("paySuccess".equals(method)) {
			if (obj != null) {
				getIntent().putExtra("type", 1);
				setResult(Activity.RESULT_OK, getIntent());
				finish();
			}
		}
	}

	@Override
	public void onError(Exception exception) {

	}

}
