/*
 * Drives a merchant through the comment, ticket and settings screens and checks them against the
 * test server's tables, which AppHost.table reads and changes directly. Two helpers share the name
 * row. One climbs from a shown view to its list row; the other finds a table entry by the text of
 * one key. Several tests change a table behind the screen's back, by adding a comment or ticket or
 * zeroing a count, and then check what the screen shows once it reloads. Settings entries are
 * opened through item, which clicks a list row the way an adapter view would.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static cn.com.zalvidor.android.leziyou.shanhu.AppHost.table;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.zalvidor.android.leziyou.shanhu.activity.AboutUsActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.AuthenticateActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.DataCountActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.DianpingActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.FeedBackActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.SettingActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.SuitsActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.SystemSettingActivity;
import cn.com.zalvidor.android.leziyou_res.R;

/** Reviews and replies, a scanned customer's package tickets, the settings. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTicketSettingTest {

	@Test
	public void reviewsShowTheirRepliesAndTakeANewReplyAndItsDeletion() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("点评管理");
		assertTrue(host.top() instanceof DianpingActivity);
		// Three comments are listed, though the comments table holds five rows, because replies
		// are stored there too and linked to their comment by pid.
		assertEquals(3, ((ListView) host.top().findViewById(R.id.list_view)).getAdapter().getCount());
		List<String> shown = AppHost.texts(row(host, "土鸡煲很地道"));
		// A comment that has a reply shows the reply, and its button reads 删除.
		assertTrue(shown.toString(), shown.contains("感谢您的好评，欢迎再来！") && shown.contains("删除"));

		View review = row(host, "周末人太多");
		// replyBt on a comment without a reply opens the reply box in the same row; conf_bt sends
		// what was typed.
		host.click(review.findViewById(R.id.replyBt));
		((EditText) review.findViewById(R.id.reply_content)).setText("已增加周末人手，欢迎再来");
		host.click(review.findViewById(R.id.conf_bt));
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		// The reply is stored in the comments table with pid 3, which links it to the comment it
		// answers.
		JSONObject reply = row(table("comments"), "content", "已增加周末人手，欢迎再来");
		assertEquals(3L, reply.getLongValue("pid"));
		// The row is found again after the send, since the list shows fresh rows once the reply is
		// stored.
		review = row(host, "周末人太多");
		assertEquals("已增加周末人手，欢迎再来", ((TextView) review.findViewById(R.id.reply_text)).getText().toString());
		assertEquals("删除", ((TextView) review.findViewById(R.id.replyBt)).getText().toString());

		host.click(row(host, "土鸡煲很地道").findViewById(R.id.replyBt));
		// Confirming deletes entry 202, the reply shown under 土鸡煲很地道, after which that row's
		// button reads 回复 again.
		host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(row(table("comments"), "id", "202"));
		shown = AppHost.texts(row(host, "土鸡煲很地道"));
		assertFalse(shown.contains("感谢您的好评，欢迎再来！"));
		assertTrue(shown.contains("回复"));
	}

	@Test
	public void anEmptyReplyIsNotSent() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("点评管理");
		View review = row(host, "周末人太多");
		host.click(review.findViewById(R.id.replyBt));
		host.click(review.findViewById(R.id.conf_bt));
		assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
		// The refused reply adds no row, so the table keeps its 5.
		assertEquals(5, table("comments").size());

		// the box stays open; a new review comes in, and the list reloads after a reply is deleted
		table("comments").add(0, JSON.parseObject("{id: 206, hotspotId: 101, title: '菜量很足', content: '四个人点了五个菜，吃不完。', "
				+ "userName: '13912340004', createDate: '2026-01-02T12:00:00'}"));
		host.click(row(host, "土鸡煲很地道").findViewById(R.id.replyBt));
		host.press(DialogInterface.BUTTON_POSITIVE);
		// the row that held the open box now shows another review, with its box closed
		assertEquals(View.GONE, row(host, "土鸡煲很地道").findViewById(R.id.reply_layout).getVisibility());
	}

	@Test
	public void anUncertifiedMerchantIsSentToCertificationInsteadOfTheReviews() throws Exception {
		AppHost host = AppHost.login("13800000002", "654321");
		host.tap("点评管理");
		// A dialog containing 请先认证 appears instead of the comment list.
		assertNotNull(host.find("请先认证"));
		host.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof AuthenticateActivity);
	}

	@Test
	public void aScannedCustomerCodeOpensTheirTicketsAndOneIsUsed() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		scan(host, "5001");
		assertTrue(host.top() instanceof SuitsActivity);
		List<String> shown = AppHost.texts(host.top().findViewById(R.id.list_layout));
		// Each package's title appears once, before its first ticket; a ticket with no uses left
		// shows 已用完 where others show 使用.
		assertEquals("[山湖双人午餐套餐, 双人午餐券, 88, 使用, 茶水券, 10, 已用完, 周末垂钓套餐, 垂钓券, 60, 使用]", shown.toString());

		touch(host, row(host, "双人午餐券").findViewById(R.id.use_id));
		assertEquals("使用成功,还剩1次", ShadowToast.getTextOfLatestToast());
		// One use drops ticket 1's allowCount to 1, matching the count in the toast.
		assertEquals(1, row(table("tickets"), "id", "1").getIntValue("allowCount"));

		// the last lunch is used at another counter, and the customer is given a new ticket
		row(table("tickets"), "id", "1").put("allowCount", 0);
		// The clone keeps ticket 1's package fields, so the new ticket falls under the same
		// package title once its id, name, price and count are replaced.
		JSONObject soup = (JSONObject) row(table("tickets"), "id", "1").clone();
		soup.put("id", 9);
		soup.put("name", "鱼汤券");
		soup.put("price", "20");
		soup.put("allowCount", 1);
		table("tickets").add(0, soup);
		// The screen still offers 使用 on the lunch ticket though its table count is now 0, so the
		// server refuses the use and the list reloads.
		touch(host, row(host, "双人午餐券").findViewById(R.id.use_id));
		assertEquals("使用失败", ShadowToast.getTextOfLatestToast());
		// the reloaded list moves each ticket a row down; each row shows its own package's title only
		assertEquals("[山湖双人午餐套餐, 鱼汤券, 20, 使用, 双人午餐券, 88, 已用完, 茶水券, 10, 已用完, 周末垂钓套餐, 垂钓券, 60, 使用]",
				AppHost.texts(host.top().findViewById(R.id.list_layout)).toString());

		touch(host, row(host, "垂钓券").findViewById(R.id.use_id));
		assertEquals("使用成功,还剩0次", ShadowToast.getTextOfLatestToast());
		TextView use = (TextView) row(host, "垂钓券").findViewById(R.id.use_id);
		assertEquals("已用完", use.getText().toString());
		// The used-up 垂钓券 and the seeded used-up 茶水券 both get touches, and neither may reach the
		// server.
		touch(host, use);
		touch(host, row(host, "茶水券").findViewById(R.id.use_id));
		// a touch on a used-up ticket sends nothing: no 使用失败 from the server
		assertEquals("使用成功,还剩0次", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsRateAboutFeedbackUpdateAndTheSystemAndDataScreens() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("设置");
		assertTrue(host.top() instanceof SettingActivity);
		item(host, "给我点评");
		// host.external records intents that leave the app; the latest one must open the store
		// page for this package.
		Intent store = host.external.get(host.external.size() - 1).intent;
		assertEquals("market://details?id=" + host.top().getPackageName(), store.getDataString());

		item(host, "关于我们");
		assertTrue(host.top() instanceof AboutUsActivity);
		assertTrue(((TextView) host.top().findViewById(R.id.txt_content)).getText().toString().contains("客服电话：400-000-0000"));
		host.back();

		item(host, "意见反馈");
		((EditText) host.top().findViewById(R.id.edt_feedBack)).setText("希望能导出订单");
		((EditText) host.top().findViewById(R.id.feed_mail)).setText("shop@example.com");
		host.tap("提交");
		assertEquals("感谢您提的宝贵意见", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof SettingActivity);
		JSONObject sent = table("feedbacks").get(0);
		assertEquals("希望能导出订单", sent.getString("content"));
		assertEquals("shop@example.com", sent.getString("email"));
		// The feedback carries the installed version name, here 1.0, beside the typed text and
		// address.
		assertEquals("1.0", sent.getString("version"));

		item(host, "检查现有更新");
		assertNotNull(host.find("发现新版本"));
		host.tap("现在更新");
		// The download link is built on the mapi.server system property and names version 1.1,
		// newer than the installed 1.0.
		assertEquals(System.getProperty("mapi.server") + "/download/shanhu_merchant_1.1.apk",
				host.external.get(host.external.size() - 1).intent.getDataString());
		host.back();

		((ViewPager) host.top().findViewById(R.id.vPager)).setCurrentItem(2);
		host.settle();
		host.tap("系统设置");
		assertTrue(host.top() instanceof SystemSettingActivity);
		assertNotNull(host.find("自动检查更新"));
		host.back();
		host.tap("数据统计");
		assertTrue(host.top() instanceof DataCountActivity);
	}

	@Test
	public void feedbackNeedsAnEmailAddressAndText() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("设置");
		item(host, "意见反馈");
		EditText mail = (EditText) host.top().findViewById(R.id.feed_mail);
		host.tap("提交");
		// Checks run in order: a missing address, then a malformed one such as shop@example, then
		// empty text. Each refusal keeps the screen open and writes no feedback.
		assertEquals("请输入您的邮箱地址", ShadowToast.getTextOfLatestToast());
		mail.setText("shop@example");
		host.tap("提交");
		assertEquals("请输入正确邮箱地址", ShadowToast.getTextOfLatestToast());
		mail.setText("shop@example.com");
		host.tap("提交");
		assertEquals("请输入要反馈的内容", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof FeedBackActivity);
		assertTrue(table("feedbacks").isEmpty());
	}

	@Test
	public void theUpdateCheckSaysSoWhenTheInstalledVersionIsCurrent() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		Application app = RuntimeEnvironment.getApplication();
		// Setting the installed versionName to 1.1 makes it match the server's newest version, so
		// the check reports the app is current and opens no dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
		host.tap("设置");
		item(host, "检查现有更新");
		assertEquals("您安装已经是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(host.find("发现新版本"));
	}

	/** The customer holds the QR code of their id to the camera, and the merchant taps the city label. */
	private static void scan(AppHost host, String code) throws Exception {
		// cameraSees hands the code to the scanner that the 扫一扫 tap opens.
		AppHost.cameraSees(code);
		host.tap("扫一扫");
	}

	/** The list row (an item of the list) that shows the text. */
	private static View row(AppHost host, String text) {
		// The text must lie inside an AdapterView row; the loop climbs parents until the next one
		// up is the adapter view, so the view returned is the row itself.
		View v = host.find(text);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void item(AppHost host, String text) {
		View v = row(host, text);
		AdapterView<?> list = (AdapterView<?>) v.getParent();
		// The position comes from the row's place in its adapter view and the id from the adapter,
		// as a real tap on the row would supply them.
		int pos = list.getPositionForView(v);
		list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		host.settle();
	}

	/** A finger's tap, which a view takes only while it is clickable. */
	private static void touch(AppHost host, View v) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make one tap at (1, 1), inside the
		// view's bounds.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		host.settle();
	}

	private static JSONObject row(List<JSONObject> table, String key, String value) {
		for (JSONObject o : table) {
			// value.equals is used so that a missing key, for which getString gives null, never
			// matches; the first matching row wins, and null means no row matched.
			if (value.equals(o.getString(key))) {
				return o;
			}
		}
		return null;
	}
}
