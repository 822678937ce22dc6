/*
 * Runs the app from its first screen through AppHost and checks the update offer, the home page's
 * tiles and pages, logging in and out, and registering with a texted code. State is read back from
 * shared preferences, the database, and the toasts and dialogs that Robolectric records. The stub
 * server prints each request line to standard out. printed(...) captures those lines so the tests
 * can check that passwords stay out of them and read the SMS code that requestCode returns.
 * seconds(...) advances the code button's countdown on the main looper.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.zalvidor.android.leziyou.shanhu.activity.LoginActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.RegisterActivity;
import cn.com.zalvidor.android.leziyou.shanhu.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.inch.android.api.common.UnitChange;

/** Splash, home, log in, log out, register. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

	/**
	 * Reads one value from the app's shared preferences through ShareValue. The tests expect null
	 * once logout has cleared the value.
	 */
	private static String pref(Activity a, String key) {
		return ShareValue.getSharePreferenceInstance(a).getShareValue(key);
	}

	@Test
	public void splashOffersUpdateStoresChannelsAndOpensCommonHome() throws Exception {
		AppHost host = AppHost.launch();
		assertTrue(host.top() instanceof InstanceActivity);
		// The update dialog's second text begins with the update notes. Tapping 以后更新 declines the
		// update and goes on to home.
		assertTrue(AppHost.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).get(1).startsWith("版本更新内容：1.1版更新内容："));
		host.tap("以后更新");

		assertTrue(host.top() instanceof LeziyouFirstActivity);
		DatabaseHelper helper = OpenHelperManager.getHelper(host.top(), DatabaseHelper.class);
		// Before home opens, the splash stores 18 channels and one update-connection row in the
		// app's database.
		assertEquals(18, helper.getMarChannelDao().countOf());
		assertEquals(1, helper.getUpdateConnectDao().countOf());
		// logged out: the 11 tiles for every category, two pages, and 登录 / 设置 on the right
		assertNotNull(host.find("我的主页"));
		assertNull(host.find("特色菜"));
		assertNotNull(host.find("登录"));
		assertNotNull(host.find("设置"));
		RadioGroup dots = (RadioGroup) host.top().findViewById(R.id.group_id);
		TextView counter = (TextView) host.top().findViewById(R.id.num_id);
		// Logged out, the tiles fill two pages. There is one radio dot per page, and the page
		// counter follows the ViewPager.
		assertEquals(2, dots.getChildCount());
		assertEquals("1/2", counter.getText().toString());
		((ViewPager) host.top().findViewById(R.id.vPager)).setCurrentItem(1);
		assertEquals("2/2", counter.getText().toString());
		assertTrue(((RadioButton) dots.getChildAt(1)).isChecked());
		assertFalse(((RadioButton) dots.getChildAt(0)).isChecked());
		assertNotNull(host.find("系统设置"));

		// a later start, when the server's version cannot be read: the app goes on to home
		AppHost.seed().getJSONObject("softManage").remove("version");
		host.start(new Intent(host.top(), InstanceActivity.class), -1);
		assertTrue(host.top() instanceof LeziyouFirstActivity);
	}

	@Test
	public void updateNowOpensTheDownloadPage() {
		AppHost host = AppHost.launch();
		host.tap("现在更新");
		// The last intent sent outside the app views the apk under the mapi.server address, and
		// the splash stays on top.
		Intent browser = host.external.get(host.external.size() - 1).intent;
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(System.getProperty("mapi.server") + "/download/shanhu_merchant_1.1.apk", browser.getDataString());
		assertTrue(host.top() instanceof InstanceActivity);
	}

	@Test
	public void tileAsksToLogInAndBackAsksBeforeLeaving() {
		AppHost host = AppHost.launch();
		host.tap("以后更新");
		host.tap("我的主页");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LoginActivity);
		host.back();

		Activity home = host.top();
		assertTrue(home instanceof LeziyouFirstActivity);
		host.back();
		// Back on home asks first: the activity is not finishing until the positive button of the
		// 是否退出 dialog is pressed.
		assertTrue(AppHost.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).get(1).startsWith("是否退出"));
		assertFalse(home.isFinishing());
		host.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void logInShowsTheCategoryTilesAndLogOutShowsLoginAgain() {
		AppHost host = AppHost.launch();
		host.tap("以后更新");
		// the password goes in the request's body, not in the address that servers and proxies log
		String sent = printed(() -> host.logIn("13800000001", "123456"));
		assertTrue(sent, sent.contains("POST /mapi/v1/merchant!login.action"));
		assertFalse(sent, sent.contains("123456"));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LeziyouFirstActivity);
		// Login stores the member id, member type, certification status and hotspot. With these
		// values, home shows 特色菜, 注销 and three pages.
		assertEquals("1", pref(host.top(), "member_id"));
		assertEquals("3", pref(host.top(), "member_type"));
		assertEquals("2", pref(host.top(), "certify_status"));
		assertEquals("101", pref(host.top(), "hotspotId"));
		assertNotNull(host.find("特色菜"));
		assertNotNull(host.find("注销"));
		assertNull(host.find("登录"));
		assertEquals(3, ((RadioGroup) host.top().findViewById(R.id.group_id)).getChildCount());

		host.tap("注销");
		assertEquals("您是否确定注销", AppHost.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).get(1));
		host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LeziyouFirstActivity);
		// Logout removes member_id, member_type and hotspotId, and home falls back to the
		// logged-out tiles and two pages.
		assertNull(pref(host.top(), "member_id"));
		assertNull(pref(host.top(), "member_type"));
		assertNull(pref(host.top(), "hotspotId"));
		assertNotNull(host.find("登录"));
		assertNull(host.find("注销"));
		// the common tiles, as at a first start
		assertNull(host.find("特色菜"));
		assertEquals(2, ((RadioGroup) host.top().findViewById(R.id.group_id)).getChildCount());
	}

	@Test
	public void logInRefusesWrongAndEmptyPasswords() {
		AppHost host = AppHost.login("13800000001", "000000");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LoginActivity);
		((EditText) host.top().findViewById(R.id.edt_memeber_pwd)).setText("  ");
		host.click(host.top().findViewById(R.id.submit_bt));
		assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LoginActivity);
		assertNull(pref(host.top(), "member_id"));
	}

	@Test
	public void registerWithTheTextedCodeThenLogIn() {
		AppHost host = AppHost.launch();
		host.tap("以后更新");
		host.tap("登录");
		host.tap("没有账号？注册商户");
		assertTrue(host.top() instanceof RegisterActivity);
		host.tap("请选择商户类型");
		ListView types = (ListView) host.top().findViewById(R.id.layout_radio);
		assertEquals(4, types.getCount());
		assertNotNull(host.find("美食"));
		assertNull(host.find("景区"));
		assertNull(host.find("景点"));
		// the list is as tall as its rows with their dividers and 45dp spacing
		assertTrue(types.getLayoutParams().height > 4 * (UnitChange.dipToPx(45, host.top()) + types.getDividerHeight()));
		// Position 3, the last row, picks 住宿. Logging in later gives member type 6 and a 住宿房型
		// tile.
		types.performItemClick(null, 3, 3);
		assertEquals("住宿", ((TextView) host.top().findViewById(R.id.select_type)).getText().toString());

		((EditText) host.top().findViewById(R.id.edt_member_phone)).setText("13900000009");
		String code = requestCode(host);
		assertEquals("验证码已发送，请注意查收", ShadowToast.getTextOfLatestToast());
		TextView time = (TextView) host.top().findViewById(R.id.time_tv);
		// One second into the countdown the label reads 59 and the button is disabled. It is
		// enabled again after the other 59 seconds, 60 in all.
		seconds(1);
		assertEquals("59", time.getText().toString());
		assertFalse(host.top().findViewById(R.id.authtic_bt).isEnabled());
		seconds(59);
		assertTrue(host.top().findViewById(R.id.authtic_bt).isEnabled());

		((EditText) host.top().findViewById(R.id.edt_authtic)).setText(code);
		((EditText) host.top().findViewById(R.id.edt_memeber_pwd)).setText("abc123");
		((EditText) host.top().findViewById(R.id.edt_confirm_pwd)).setText("abc123");
		String sent = printed(() -> host.tap("注册"));
		assertFalse(sent, sent.contains("abc123"));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Registering returns to LoginActivity, where the same phone number and password then log
		// in.
		assertTrue(host.top() instanceof LoginActivity);

		((EditText) host.top().findViewById(R.id.edt_member_phone)).setText("13900000009");
		((EditText) host.top().findViewById(R.id.edt_memeber_pwd)).setText("abc123");
		host.click(host.top().findViewById(R.id.submit_bt));
		assertTrue(host.top() instanceof LeziyouFirstActivity);
		assertEquals("6", pref(host.top(), "member_type"));
		assertNotNull(host.find("住宿房型"));
	}

	@Test
	public void registerChecksItsInputAndShowsTheServersRefusal() {
		AppHost host = AppHost.launch();
		host.tap("以后更新");
		host.tap("登录");
		host.tap("没有账号？注册商户");
		EditText phone = (EditText) host.top().findViewById(R.id.edt_member_phone);
		EditText code = (EditText) host.top().findViewById(R.id.edt_authtic);
		EditText pwd = (EditText) host.top().findViewById(R.id.edt_memeber_pwd);
		EditText pwd2 = (EditText) host.top().findViewById(R.id.edt_confirm_pwd);
		// Each tap checks one field in turn: a short phone number when the code is requested, then
		// an empty code, an empty password and mismatched passwords at 注册.
		phone.setText("139");
		host.tap("获取验证码");
		assertEquals("请输入正确手机号码！", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000008");
		host.tap("注册");
		assertEquals("请输验证码", ShadowToast.getTextOfLatestToast());
		code.setText("111111");
		host.tap("注册");
		assertEquals("请输密码", ShadowToast.getTextOfLatestToast());
		pwd.setText("abc123");
		pwd2.setText("abc124");
		host.tap("注册");
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

		// A phone number that is already registered is refused when the code is requested.
		phone.setText("13800000001");
		host.tap("获取验证码");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		phone.setText("13900000008");
		String textedCode = requestCode(host);
		// Picks a code that must differ from the texted one: 000001 when the texted code is
		// 000000, otherwise 000000.
		code.setText(textedCode.equals("000000") ? "000001" : "000000");
		pwd2.setText("abc123");
		host.tap("注册");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof LoginActivity);
	}

	/** Lets the seconds pass, one by one, as the countdown posts its next second. */
	private static void seconds(int n) {
		for (int i = 0; i < n; i++) {
			// seconds(60), for example, moves the main looper's clock through sixty one-second
			// steps.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	/** Taps 获取验证码 (after the countdown of an earlier request) and reads the code the server texts. */
	private static String requestCode(AppHost host) {
		// Waiting 60 seconds first lets any earlier countdown finish, so the code button is
		// enabled again before the click.
		seconds(60);
		String printed = printed(() -> host.click(host.top().findViewById(R.id.authtic_bt)));
		// The code is the six digits after the phone number in the printed SMS line. If there is
		// no match, the test fails with the printed text as its message.
		Matcher m = Pattern.compile("SMS authcode for \\d+: (\\d{6})").matcher(printed);
		assertTrue(printed, m.find());
		return m.group(1);
	}

	/** What is printed while the action runs; the stub server prints the request line of each call. */
	private static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The replacement stream flushes as it is written, and the finally block restores the real
		// System.out even when the action throws.
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		// The captured bytes are decoded with the platform's default charset.
		return printed.toString();
	}
}
