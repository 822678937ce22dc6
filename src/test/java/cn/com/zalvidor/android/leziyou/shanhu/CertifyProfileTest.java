/*
 * Drives the app under Robolectric through AppHost, logging in as one of two seeded merchants, the
 * certified food merchant 1 or the uncertified lodging merchant 2, and checks screens, toasts and
 * what the stub server then returns for that merchant. Each test starts with AppHost.login, whose
 * launch stops any running server so that the next starts from its seed, so no test sees another's
 * writes. Helpers find views by the text they show, and fake a GPS fix, a time pick and the
 * platform's certification.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static cn.com.zalvidor.android.leziyou.shanhu.AppHost.server;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.com.zalvidor.android.leziyou.shanhu.activity.AuthenticateActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.BasicInfoActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.BasicMoreActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.GoodsListActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.PictureActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.ProductPriceActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.RoomActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.ServiceActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.TeseDishActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.VillageInfoActivity;
import cn.com.zalvidor.android.leziyou_res.R;

/** Certification, 我的主页 and the merchant info editor, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CertifyProfileTest {
	@Test
	public void uncertifiedMerchantIsLedToCertificationAndSubmitsIt() throws Exception {
		// Merchant 2 is uncertified, so 我的主页 first prompts 请先认证, whose positive button opens
		// AuthenticateActivity with name and phone filled from the session.
		AppHost host = AppHost.login("13800000002", "654321");
		host.tap("我的主页");
		assertNotNull(host.find("请先认证"));
		host.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof AuthenticateActivity);
		assertEquals("湖畔人家客栈", text(host, R.id.shanghu_name));
		assertEquals("13800000002", text(host, R.id.shanghu_phone));

		host.tap("上传身份证");
		// shoot writes an 8x8 PNG into the file that the camera intent names; the ID card preview
		// then replaces the 上传身份证 label.
		host.shoot();
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.picture_fr).getVisibility());
		assertNull(host.find("上传身份证"));
		host.tap("上传营业执照");
		// The media store Uri is kept to check later that the app did not rewrite the picked file.
		Uri licence = host.pick();
		assertEquals(View.VISIBLE, host.top().findViewById(R.id.picture_zz).getVisibility());

		((EditText) host.top().findViewById(R.id.shanghu_person)).setText("李湖畔");
		host.tap("提交认证");
		assertEquals("认证信息添加成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.top() instanceof AuthenticateActivity);
		// Read back over HTTP; a submission leaves certifyStatus at 1, while certification by the
		// platform sets 2, as certifiedByThePlatform does.
		JSONObject m = server("merchant!getMerchant.action?id=2").getJSONObject("data").getJSONObject("merchant");
		assertEquals("李湖畔", m.getString("contact"));
		assertEquals("13800000002", m.getString("mobile"));
		assertEquals(1, m.getIntValue("certifyStatus"));
		// the gallery keeps its picture; a JPEG copy of it is sent
		assertTrue(host.stillPng(licence));
		// A first byte of 0xFF marks a JPEG; a PNG would start with 0x89, as stillPng checks.
		assertEquals(0xFF, AppHost.fetch(m.getString("license"))[0] & 0xFF);
		assertTrue(AppHost.fetch(m.getString("idcard")).length > 0);

		// Reopened after submitting, the screen shows 认证中 on a button that takes no taps, with the
		// submitted contact loaded back.
		host.tap("商户认证");
		assertEquals("认证中", text(host, R.id.submit_bt));
		assertFalse(host.top().findViewById(R.id.submit_bt).isClickable());
		assertEquals("李湖畔", text(host, R.id.shanghu_person));
	}

	@Test
	public void certificationRules() throws Exception {
		AppHost host = AppHost.login("13800000002", "654321");
		host.tap("商户认证");
		// Name and phone come filled in, so an untouched form fails only on the empty contact.
		host.tap("提交认证");
		assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
		((EditText) host.top().findViewById(R.id.shanghu_name)).setText(" ");
		// The contact is still empty, yet the name message shows: the name is checked first, and a
		// name of one space counts as missing.
		host.tap("提交认证");
		assertEquals("请输入您的名称", ShadowToast.getTextOfLatestToast());
		// a pick that the gallery cancels shows nothing
		host.tap("上传营业执照");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		host.settle();
		host.answer(Activity.RESULT_CANCELED, null);
		assertNotNull(host.find("上传营业执照"));
		// Nothing was submitted, so the merchant stays at certifyStatus 0.
		assertEquals(0, server("merchant!getMerchant.action?id=2").getJSONObject("data").getJSONObject("merchant")
				.getIntValue("certifyStatus"));
	}

	@Test
	public void merchantHomeShowsLocatesAndSaves() throws Exception {
		// Merchant 1 is certified, so 我的主页 opens BasicInfoActivity directly, with its seeded
		// details and three gallery pictures.
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("我的主页");
		assertTrue(host.top() instanceof BasicInfoActivity);
		List<String> shown = AppHost.texts(host.top().getWindow().getDecorView());
		for (String s : new String[] { "山湖农家乐", "浙江省湖州市安吉县天荒坪路18号", "0572-5000001", "山湖边的农家乐，自家种菜，现捞湖鲜。",
				"共3张", "安吉白茶" }) {
			assertTrue(s + " in " + shown, shown.contains(s));
		}
		assertEquals(3, ((AdapterView<?>) host.top().findViewById(R.id.gallery_img_id)).getAdapter().getCount());

		// locateAt must come before 定位 so the app finds a last known GPS fix; the address filled
		// from it is checked only for its road name.
		locateAt(host, 30.2446, 120.1139);
		host.tap("定位");
		String located = text(host, R.id.mer_address);
		assertTrue(located, located.contains("龙井路"));
		((EditText) host.top().findViewById(R.id.mer_phone)).setText("0572-5009999");
		((EditText) host.top().findViewById(R.id.edit_intro)).setText("新装修的农家乐");
		host.tap("保存修改");
		assertEquals("保存修改基本信息成功", ShadowToast.getTextOfLatestToast());
		// A successful save closes the screen.
		assertFalse(host.top() instanceof BasicInfoActivity);

		host.tap("我的主页");
		assertEquals(located, text(host, R.id.mer_address));
		assertEquals("0572-5009999", text(host, R.id.mer_phone));
		assertEquals("新装修的农家乐", text(host, R.id.edit_intro));
		JSONObject m = server("merchant!getMerchant.action?id=1").getJSONObject("data").getJSONObject("merchant");
		assertEquals("新装修的农家乐", m.getString("intro"));
		// Saving the intro leaves the separate description field as seeded.
		assertEquals("三层小楼，可容纳八十人同时就餐。", m.getString("description"));

		host.tap("添加图片");
		assertTrue(host.top() instanceof PictureActivity);
		host.back();
		AdapterView<?> grid = (AdapterView<?>) host.top().findViewById(R.id.goods_grid);
		// performItemClick goes around AppHost.click, so settle must be called by hand to follow
		// the screen it opens.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		host.settle();
		assertTrue(host.top() instanceof GoodsListActivity);
	}

	@Test
	public void merchantHomeSavesTheMerchantsOwnScenery() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		// Opening 商户信息 as merchant 1 loads that merchant's editor data; after logging out and in
		// as merchant 2, saving the home must not carry merchant 1's scenery over, so merchant 2's
		// stays null.
		host.tap("商户信息");
		host.back();
		host.tap("注销");
		host.press(Dialog.BUTTON_POSITIVE);
		// Certified in the store while logged out, so the next login already sees status 2 and
		// 我的主页 opens the home.
		certifiedByThePlatform(2);
		host.logIn("13800000002", "654321");
		host.tap("我的主页");
		host.tap("保存修改");
		assertEquals("保存修改基本信息成功", ShadowToast.getTextOfLatestToast());
		assertNull(server("merchant!getMerchant.action?id=2").getJSONObject("data").getJSONObject("merchant").getString("scenery"));
	}

	@Test
	public void certifiedMerchantRules() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		// 已认证: the button takes no taps
		host.tap("商户认证");
		assertEquals("已认证", text(host, R.id.submit_bt));
		assertFalse(host.top().findViewById(R.id.submit_bt).isClickable());
		host.back();

		host.tap("我的主页");
		((EditText) host.top().findViewById(R.id.mer_phone)).setText("");
		host.tap("保存修改");
		assertEquals("请输入您的电话号码或手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) host.top().findViewById(R.id.mer_name)).setText("");
		// The phone is still empty, yet the name message shows: the name is checked before the
		// phone.
		host.tap("保存修改");
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof BasicInfoActivity);
		// Neither failed save reached the server, so the seeded phone remains.
		assertEquals("0572-5000001", server("merchant!getMerchant.action?id=1").getJSONObject("data")
				.getJSONObject("merchant").getString("phone"));
		host.back();

		// the editor loads while the server does not answer: 周边景点 still opens
		String address = System.getProperty("mapi.server");
		// Points the app at port 1, where the server does not answer; the finally restores the
		// address even if a tap throws.
		System.setProperty("mapi.server", "http://127.0.0.1:1");
		try {
			host.tap("商户信息");
			host.tap("周边景点");
		} finally {
			System.setProperty("mapi.server", address);
		}
		assertTrue(host.top() instanceof ServiceActivity);
	}

	@Test
	public void editorShowsEditsAndSavesInOneGo() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("商户信息");
		assertTrue(host.top() instanceof VillageInfoActivity);
		// Merchant 1's editor is the food variant, so 住宿设施 is absent.
		assertNotNull(host.find("基本信息●美食"));
		assertEquals("09:00", text(host, R.id.begin_time));
		assertEquals("21:00", text(host, R.id.end_time));
		assertEquals("农家菜", text(host, R.id.sort_text));
		assertEquals("60", text(host, R.id.shanghu_expend));
		assertNull(host.find("住宿设施"));

		host.click(host.top().findViewById(R.id.begin_time));
		// pickTime sets 08:30 here and 22:05 next; the save joins them as 08:30-22:05.
		pickTime(8, 30);
		host.click(host.top().findViewById(R.id.end_time));
		pickTime(22, 5);
		host.click(host.top().findViewById(R.id.sort_select));
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_id)).performItemClick(null, 1, 1);
		// Row 1 of the sort list is 湖鲜, whose tag id 32 the server holds after the save.
		assertEquals("湖鲜", text(host, R.id.sort_text));

		host.tap("周边景点");
		assertTrue(host.top() instanceof ServiceActivity);
		assertEquals("天荒坪、竹博园", text(host, R.id.text_edit));
		((EditText) host.top().findViewById(R.id.text_edit)).setText("天荒坪、竹博园、藏龙百瀑");
		// ServiceActivity and BasicMoreActivity hand their edits back to the editor; only the
		// editor's final 保存 is checked against the server.
		host.tap("保存");
		host.click(host.top().findViewById(R.id.more_info));
		assertTrue(host.top() instanceof BasicMoreActivity);
		assertEquals("周末请提前预订包间。", text(host, R.id.tips));
		((EditText) host.top().findViewById(R.id.traffic)).setText("安吉站下车打车20分钟。");
		host.click(host.top().findViewById(R.id.submit_bt));
		locateAt(host, 30.2446, 120.1139);
		host.tap("定位");
		assertTrue(text(host, R.id.shanghu_address).contains("龙井路"));
		// One save sends hours, tag, scenery, traffic, tips, services and address together.
		host.tap("保存");
		assertEquals("添加基本信息成功", ShadowToast.getTextOfLatestToast());

		JSONObject m = server("merchant!getMerchant.action?id=1").getJSONObject("data").getJSONObject("merchant");
		assertEquals("08:30-22:05", m.getString("businessHour"));
		assertEquals(32, m.getIntValue("tagId"));
		assertEquals("天荒坪、竹博园、藏龙百瀑", m.getString("scenery"));
		assertEquals("安吉站下车打车20分钟。", m.getString("traffic"));
		assertEquals("周末请提前预订包间。", m.getString("tips"));
		assertEquals("101,102,104", m.getString("service"));
		assertTrue(m.getString("address").contains("龙井路"));

		// Reopening shows the saved values, then checks that each entry of the food editor opens
		// its screen.
		host.tap("商户信息");
		assertEquals("08:30", text(host, R.id.begin_time));
		assertEquals("湖鲜", text(host, R.id.sort_text));
		host.tap("特色菜肴");
		assertTrue(host.top() instanceof TeseDishActivity);
		host.back();
		host.tap("实景照片");
		assertTrue(host.top() instanceof PictureActivity);
		host.back();
		assertNotNull(host.find("菜单价目"));
		host.tap("管理");
		assertTrue(host.top() instanceof ProductPriceActivity);
	}

	@Test
	public void lodgingEditorPicksFacilitiesAndServices() throws Exception {
		AppHost host = AppHost.login("13800000002", "654321");
		// Certified in the store after login, so the session keeps the old status until the
		// certification screen brings in the new one.
		certifiedByThePlatform(2);
		// the certification screen brings the new status into the session
		host.tap("商户认证");
		assertEquals("已认证", text(host, R.id.submit_bt));
		host.back();
		host.tap("商户信息");
		assertTrue(host.top() instanceof VillageInfoActivity);
		assertNotNull(host.find("基本信息●住宿"));
		assertNull(host.find("特色菜肴"));

		host.tap("住宿设施");
		// 空调 starts ticked and is cleared; 电视 starts clear and is ticked.
		tick(host, "空调", false);
		tick(host, "电视", true);
		host.tap("保存");
		// Added to the store directly, after login and before 住宿服务 loads its tags.
		AppHost.table("serviceTags").add(JSON.parseObject("{category: 6, type: 'servers', code: 10, codeName: '早餐'}"));
		host.tap("住宿服务");
		// 10 is not among the ticked codes 101 and 106, though it is part of their digits
		assertFalse(((CheckBox) checkBoxOf(host, "早餐")).isChecked());
		tick(host, "叫醒服务", true);
		// the grid binds the row again, as when it scrolls out of sight and back
		View row = (View) host.find("叫醒服务").getParent();
		AdapterView<?> grid = (AdapterView<?>) host.top().findViewById(R.id.grid_list);
		// Rebinding with the row itself as convertView shows that the tick lives in the adapter's
		// data, not only in the box.
		grid.getAdapter().getView(grid.getPositionForView(row), row, grid);
		assertTrue(((CheckBox) checkBoxOf(host, "叫醒服务")).isChecked());
		host.tap("保存");
		// The first 保存 closes 住宿服务, the second saves the editor.
		host.tap("保存");
		assertEquals("添加基本信息成功", ShadowToast.getTextOfLatestToast());
		JSONObject m = server("merchant!getMerchant.action?id=2").getJSONObject("data").getJSONObject("merchant");
		assertEquals("222,223", m.getString("facility"));
		// The service list keeps 101 and 106 and gains 107 from the new tick; 早餐's code 10 stays
		// out.
		assertEquals("101,106,107", m.getString("service"));

		host.tap("商户信息");
		host.tap("住宿设施");
		assertTrue(((CheckBox) checkBoxOf(host, "电视")).isChecked());
		host.back();
		host.tap("住宿房型");
		assertTrue(host.top() instanceof RoomActivity);
	}

	// ------------------------------------------------------------------ helpers

	private static String text(AppHost host, int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}

	private static View checkBoxOf(AppHost host, String name) {
		View label = host.find(name);
		assertNotNull(name, label);
		// Label and check box share a row, so the box is found as img_view under the label's
		// parent.
		return ((View) label.getParent()).findViewById(R.id.img_view);
	}

	/** Taps the tag's check box, which then must show the given state. */
	private static void tick(AppHost host, String name, boolean checked) {
		CheckBox box = (CheckBox) checkBoxOf(host, name);
		// Checked before the click: the box must show the opposite of checked, so the click leaves
		// it at checked.
		assertEquals(name, checked, !box.isChecked());
		host.click(box);
	}

	private static void pickTime(int hour, int minute) {
		TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
		d.updateTime(hour, minute);
		d.getButton(Dialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the picked time reaches the screen before the next step.
		AppHost.idle();
	}

	/** The device's last known position, as the run sets it. */
	private static void locateAt(AppHost host, double lat, double lng) {
		LocationManager lm = (LocationManager) host.top().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// Enables GPS and sets its last fix through Robolectric's shadow; it must run before the
		// app asks for a location.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/** The platform's staff certify a merchant: the stand-in server has no endpoint for that, so its store is set. */
	private static void certifiedByThePlatform(long id) throws Exception {
		for (JSONObject m : AppHost.table("merchants")) {
			if (m.getLongValue("id") == id) {
				// Edits the live store row in place, so the server answers with status 2 from the
				// next request on.
				m.put("certifyStatus", 2);
			}
		}
	}
}
