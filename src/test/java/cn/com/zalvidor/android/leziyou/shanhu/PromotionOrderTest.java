/*
 * Drives the promotion, order-check and order-list screens through AppHost, and checks both what
 * the screen shows and what the test server holds afterwards. Promotion edits set their dates
 * through the dialogs that pickDate answers. Orders are checked either by a typed number or by a
 * code the camera is made to see. The order list is driven by the filter menus and by a pull
 * gesture built from raw touch events. Merchant 2 is not certified, so its tiles lead to the
 * certification screen instead. Expected dates are built from LocalDate.now(), matching seeded
 * data placed relative to the current day.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static cn.com.zalvidor.android.leziyou.shanhu.AppHost.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.com.zalvidor.android.leziyou.shanhu.activity.AuthenticateActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.CheckActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.OrderDetailActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.PromotionActivity;
import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;

/** Promotion, verifying an order, the order list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class PromotionOrderTest {

	@Test
	public void promotionIsShownUpdatedAndDeleted() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("促销活动");
		List<String> shown = AppHost.texts(host.top().getWindow().getDecorView());
		assertTrue(shown.contains("周一至周五消费满200元送农家土鸡蛋一份"));
		// The seeded coupon runs from ten days ago to fifty days ahead; the screen joins the two
		// dates with a dash padded by three spaces on each side.
		assertTrue(shown.contains(LocalDate.now().minusDays(10) + "   ——   " + LocalDate.now().plusDays(50)));
		assertTrue(shown.contains("已审核"));

		host.tap("修改");
		((EditText) host.top().findViewById(R.id.content_text)).setText("新客立减20元");
		// updateDate takes zero-based months, as Calendar constants are, so Calendar.MAY with day
		// 1 must come out as 2030-05-01 on the server.
		pickDate(host, R.id.start_time, 2030, Calendar.MAY, 1);
		pickDate(host, R.id.end_time, 2030, Calendar.JUNE, 15);
		host.tap("提交");
		assertEquals("添加或更新促销优惠成功", ShadowToast.getTextOfLatestToast());
		JSONObject m = server("merchant!getMerchant.action?id=1").getJSONObject("data").getJSONObject("merchant");
		assertEquals("新客立减20元", m.getString("couponContent"));
		assertEquals("2030-05-01", m.getString("couponStartDate"));
		// An edited coupon goes back to audit: couponAudit becomes 0 on the server and the screen
		// shows 审核中, where the seeded coupon showed 已审核.
		assertEquals(0, m.getIntValue("couponAudit"));

		// Reopening the tile loads the screen again, so the new text and dates are read back
		// rather than left over from the form.
		host.tap("促销活动");
		shown = AppHost.texts(host.top().getWindow().getDecorView());
		assertTrue(shown.contains("新客立减20元"));
		assertTrue(shown.contains("2030-05-01   ——   2030-06-15"));
		assertTrue(shown.contains("审核中"));

		host.tap("删除");
		assertEquals("删除促销优惠成功", ShadowToast.getTextOfLatestToast());
		host.tap("促销活动");
		// After deletion the form is empty and the submit button visible, and the server's
		// merchant has no couponContent at all, so get returns null.
		assertEquals("", ((EditText) host.top().findViewById(R.id.content_text)).getText().toString());
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.submit_bt).getVisibility());
		assertNull(server("merchant!getMerchant.action?id=1").getJSONObject("data").getJSONObject("merchant").get("couponContent"));
	}

	@Test
	public void promotionRejectsMissingContentAndWrongDates() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("促销活动");
		host.tap("修改");
		EditText content = (EditText) host.top().findViewById(R.id.content_text);
		// Content made only of spaces is refused just as empty content is.
		content.setText("  ");
		host.tap("提交");
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		// the server takes no end before the start: the screen stays and the coupon is kept
		content.setText("端午特惠");
		pickDate(host, R.id.start_time, 2030, Calendar.JUNE, 20);
		pickDate(host, R.id.end_time, 2030, Calendar.JUNE, 1);
		host.tap("提交");
		assertEquals("添加或更新促销优惠失败", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof PromotionActivity);
		// The seeded text is still there, showing that the refused edit changed nothing on the
		// server.
		assertEquals("周一至周五消费满200元送农家土鸡蛋一份",
				server("merchant!getMerchant.action?id=1").getJSONObject("data").getJSONObject("merchant").getString("couponContent"));
	}

	@Test
	public void uncertifiedMerchantIsSentToCertification() {
		AppHost host = AppHost.login("13800000002", "654321");
		// Each of the three tiles raises the same certification dialog; back returns to the home
		// screen so the next tile can be tapped.
		for (String tile : new String[] { "促销活动", "订单验证", "我的订单" }) {
			host.tap(tile);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			host.press(DialogInterface.BUTTON_POSITIVE);
			assertTrue(host.top() instanceof AuthenticateActivity);
			host.back();
		}
	}

	@Test
	public void orderIsVerifiedByNumberAndByScanning() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("订单验证");
		EditText number = (EditText) host.top().findViewById(R.id.edt_check);
		number.setText("80000001");
		host.tap("验证");
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		// Checking 80000001 moves order 2 to status 7; the scan below does the same for order 3.
		assertEquals(7, order(2).getIntValue("status"));

		// the customer's QR code held to the camera
		AppHost.cameraSees("80000002");
		try {
			host.tap("扫码验证");
			assertTrue(host.top() instanceof CheckActivity);
		} finally {
			// The finally clears the camera.picture system property even when the tap fails, so no
			// later test in the same JVM scans this code.
			System.clearProperty("camera.picture");
		}
		// The scanned code lands in the same number field as typed input and is checked the same
		// way.
		assertEquals("80000002", number.getText().toString());
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
		assertEquals(7, order(3).getIntValue("status"));
	}

	@Test
	public void wrongCheckNumbersAreRefused() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("订单验证");
		host.tap("验证");
		// An empty field is refused before any lookup; a well-formed but unknown number is refused
		// with 该验证码无效.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		EditText number = (EditText) host.top().findViewById(R.id.edt_check);
		number.setText("12345678");
		host.tap("验证");
		assertEquals("该验证码无效", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void orderListFiltersRefreshesAndOpensDetail() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("我的订单");
		TextView count = (TextView) host.top().findViewById(R.id.order_number_count_txt);
		TextView money = (TextView) host.top().findViewById(R.id.order_momey_count_txt);
		PullToRefreshListView refresh = (PullToRefreshListView) host.top().findViewById(R.id.list_id);
		ListView list = refresh.getRefreshableView();
		// the unpaid order is left out; the newest comes first
		assertEquals("6笔", count.getText().toString());
		assertEquals("831.00元", money.getText().toString());
		assertEquals(Arrays.asList("13912340001", "176元", LocalDate.now() + " 10:30:00", "已付款"), AppHost.texts(list.getChildAt(0)));

		// Item 2 of the time menu is 最近一周, as the button's text confirms.
		filter(host, R.id.time_cbox, 2);
		assertEquals("最近一周", ((TextView) host.top().findViewById(R.id.time_cbox)).getText().toString().trim());
		assertEquals("2笔", count.getText().toString());
		assertEquals("309.00元", money.getText().toString());

		// the order is used on another device; a pull reloads the list, still of the last week
		server("merchant_order!consume.action?merchantId=1&checkNo=80000001");
		pull(host, refresh);
		assertEquals("2笔", count.getText().toString());
		assertEquals("309.00元", money.getText().toString());
		// A row's fourth text is its status; after the pull, the first row reads 已消费 while the
		// count and total stay the same.
		assertEquals("已消费", AppHost.texts(list.getChildAt(0)).get(3));

		// Position and id are both 1, which selects the second order shown.
		list.performItemClick(list.getChildAt(1), 1, 1);
		host.settle();
		assertTrue(host.top() instanceof OrderDetailActivity);
		List<String> shown = AppHost.texts(host.top().getWindow().getDecorView());
		// Each text must equal a whole view text, including the trailing space after the time and
		// the 133.0元 form of the price.
		for (String text : new String[] { "133元", LocalDate.now().minusDays(3) + " 12:05:00 ", "13912340002", "DD100000003",
				"清蒸湖鱼", "竹筒饭", "米饭", "133.0元" }) {
			assertTrue(text + " in " + shown, shown.contains(text));
		}
	}

	@Test
	public void timeAndStatusFiltersCombine() {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("我的订单");
		TextView count = (TextView) host.top().findViewById(R.id.order_number_count_txt);
		TextView money = (TextView) host.top().findViewById(R.id.order_momey_count_txt);
		filter(host, R.id.time_cbox, 1);
		// Time item 1 alone leaves one order worth 176.00.
		assertEquals("1笔 176.00元", count.getText() + " " + money.getText());
		filter(host, R.id.sort_cbox, 2);
		// Adding status item 2 leaves nothing, so the two filters narrow the list together rather
		// than replace each other.
		assertEquals("0笔 0.00元", count.getText() + " " + money.getText());
		// refunded counts 4, 6 and 8; settled 8 and 9
		filter(host, R.id.time_cbox, 0);
		assertEquals("2笔 418.50元", count.getText() + " " + money.getText());
		filter(host, R.id.sort_cbox, 4);
		assertEquals("2笔 296.00元", count.getText() + " " + money.getText());
		filter(host, R.id.time_cbox, 4);
		assertEquals("1笔 250.50元", count.getText() + " " + money.getText());
	}

	/** Opens the time or status menu and picks its item. */
	private static void filter(AppHost host, int button, int item) {
		// The clicked button opens a menu with the grid_type id; item is passed as both position
		// and id, and no row view is given.
		host.click(host.top().findViewById(button));
		ListView menu = (ListView) host.top().findViewById(R.id.grid_type);
		menu.performItemClick(null, item, item);
		host.settle();
	}

	/** A finger pulling the list down from its top and letting go. */
	private static void pull(AppHost host, View v) {
		// One down at y 100, eight moves from 150 to 500 in steps of 50, and an up at 500 make a
		// 400-pixel downward drag. Event times use y as their offset, so they rise with each move
		// and end at t + 600.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		for (int y = 150; y <= 500; y += 50) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
		host.settle();
	}

	private static JSONObject order(long id) throws Exception {
		return server("merchant_order!get.action?id=" + id).getJSONObject("data").getJSONObject("merchantOrder");
	}

	private static void pickDate(AppHost host, int id, int year, int month, int day) {
		host.click(host.top().findViewById(id));
		// The click opens a date dialog, taken here as the latest dialog shown.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		// The positive button commits the date to the field whose click opened the dialog.
		host.press(DialogInterface.BUTTON_POSITIVE);
	}
}
