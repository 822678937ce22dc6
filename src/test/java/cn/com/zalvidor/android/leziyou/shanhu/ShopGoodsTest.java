/*
 * Drives the merchant app through AppHost as a logged-in, certified merchant and checks both the
 * screens and the server's records, which server(...) reads back as JSON. Each test logs in afresh
 * and taps through the app by visible text, then compares list rows, toasts, and the server's
 * picture and goods lists. The merchant starts with three photos and three goods. The helpers at
 * the end find a list row by the text its adapter binds, open a goods item into its form, and fill
 * fields on the top activity.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static cn.com.zalvidor.android.leziyou.shanhu.AppHost.server;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvidor.android.leziyou.shanhu.activity.AuthenticateActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.BasicInfoActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.GoodsAddActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.GoodsListActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.PictureActivity;
import cn.com.zalvidor.android.leziyou_res.R;

/** The shop's photos and goods, as the certified merchant runs them from home. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsTest {
	@Test
	public void photoUploadedShowsOnHomePageAndDeletedGoes() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("实景照片");
		// The grid is looked up once and reused after the uploads, so its adapter count shows that
		// the screen refreshed in place.
		AdapterView<?> grid = (AdapterView<?>) host.top().findViewById(R.id.grid_layout);
		assertEquals(3, grid.getAdapter().getCount());
		host.tap("传照片");
		host.shoot();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals(4, pics().size());
		// The new photo is the fourth in the server's list. Its id is the tag of its ImageView in
		// the grid, which is how its cell is found again below.
		Long id = pics().getJSONObject(3).getLong("id");
		assertNotNull(((ImageView) grid.findViewWithTag(id)).getDrawable());
		// one from the gallery too, which keeps its picture
		host.tap("传照片");
		Uri picked = host.pick();
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, pics().size());
		// The gallery file must still hold its picture after the upload, as host.stillPng reports.
		assertTrue(host.stillPng(picked));

		host.back();
		host.tap("我的主页");
		assertTrue(host.top() instanceof BasicInfoActivity);
		// The home page counts five photos, the same number as the server after one shot and one
		// pick.
		assertNotNull(host.find("共5张"));
		host.back();

		host.tap("实景照片");
		grid = (AdapterView<?>) host.top().findViewById(R.id.grid_layout);
		// The delete button sits in the cell that holds the tagged ImageView, so that cell is the
		// ImageView's parent.
		View cell = (View) grid.findViewWithTag(id).getParent();
		host.click(cell.findViewById(R.id.delete_bt));
		host.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(4, grid.getAdapter().getCount());
		assertNull(grid.findViewWithTag(id));
		assertEquals(4, pics().size());
	}

	@Test
	public void photoNotTakenUploadsNothing() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("实景照片");
		host.tap("传照片");
		host.shootNothing();
		// the camera said OK but wrote no file
		host.answer(Activity.RESULT_OK, null);
		// An OK result with null data and no file gives the 照片保存失败 toast. Nothing is uploaded, and
		// PictureActivity stays on top.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("照片保存失败"));
		assertEquals(3, pics().size());
		assertTrue(host.top() instanceof PictureActivity);
	}

	@Test
	public void goodsListedAndNewItemAddedWithPicture() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("商品管理");
		assertNotNull(host.find("共有3个产品"));
		assertNotNull(host.find("安吉白茶"));
		// The 停车服务 row's price field reads 免费 rather than a number.
		assertEquals("免费", text(row((ListView) host.top().findViewById(R.id.list_view), "停车服务"), R.id.price));

		host.click(host.top().findViewById(R.id.right_add));
		assertTrue(host.top() instanceof GoodsAddActivity);
		ImageView pic = (ImageView) host.top().findViewById(R.id.dish_pic);
		Drawable placeholder = pic.getDrawable();
		host.click(pic);
		host.shoot();
		// A taken photo replaces the placeholder drawable in the form.
		assertNotSame(placeholder, pic.getDrawable());
		// the picture is changed for one from the gallery, then a photo is begun and not taken
		host.click(pic);
		Uri picked = host.pick();
		host.click(pic);
		host.shootNothing();
		fill(host, R.id.dish_name, "临安山核桃");
		fill(host, R.id.dish_dicribe, "手剥山核桃，250克袋装。");
		fill(host, R.id.dish_price, "68");
		host.tap("提交");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof GoodsListActivity);
		assertNotNull(host.find("共有4个产品"));
		// The entered price 68 is listed as 68.0 and stored as the whole number 68.
		assertEquals("68.0", text(row((ListView) host.top().findViewById(R.id.list_view), "临安山核桃"), R.id.price));

		// The new goods is read back from the server under id 4, after the three goods the
		// merchant started with.
		JSONObject g = server("goods!get.action?id=4").getJSONObject("data").getJSONObject("goods");
		assertEquals("手剥山核桃，250克袋装。", g.getString("desc"));
		assertEquals(68, g.getIntValue("price"));
		assertEquals(1, g.getJSONArray("goodsPicList").size());
		// AppHost.fetch downloads the stored picture's bytes, and only the first byte, 0xFF, is
		// compared.
		assertEquals(0xFF, AppHost.fetch(g.getJSONArray("goodsPicList").getJSONObject(0).getString("pic"))[0] & 0xFF);
		assertTrue(host.stillPng(picked));
	}

	@Test
	public void goodsOpenedEditedPutOnAndOffShelfAndDeleted() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("商品管理");
		open(host, "手工笋干");
		// The form opens filled from the stored goods: its description, the price 45.5 and a count
		// of one picture.
		assertEquals("自家晒制，500克装。", text(host.top().getWindow().getDecorView(), R.id.dish_dicribe));
		assertEquals("45.5", text(host.top().getWindow().getDecorView(), R.id.dish_price));
		assertNotNull(host.find("共1张"));
		fill(host, R.id.dish_price, "40");
		host.tap("提交");
		JSONObject g = server("goods!get.action?id=2").getJSONObject("data").getJSONObject("goods");
		assertEquals(40, g.getIntValue("price"));
		// Saving an edit leaves the goods off sale (isSale 0), and the list row shows the new
		// price as 40.0.
		assertEquals("0", g.getString("isSale"));
		assertEquals("40.0", text(row((ListView) host.top().findViewById(R.id.list_view), "手工笋干"), R.id.price));

		open(host, "手工笋干");
		// Each shelf change goes through the 操作 menu and is checked on the server: 上架 sets isSale
		// to 1 and 下架 sets it back to 0.
		host.tap("操作");
		host.tap("上架");
		assertEquals("1", server("goods!get.action?id=2").getJSONObject("data").getJSONObject("goods").getString("isSale"));
		open(host, "手工笋干");
		host.tap("操作");
		host.tap("下架");
		assertEquals("0", server("goods!get.action?id=2").getJSONObject("data").getJSONObject("goods").getString("isSale"));

		open(host, "手工笋干");
		host.tap("操作");
		host.tap("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof GoodsListActivity);
		assertNotNull(host.find("共有2个产品"));
		assertNull(host.find("手工笋干"));
		// Once the goods is deleted, the server answers a get for id 2 with result error.
		assertEquals("error", server("goods!get.action?id=2").getString("result"));
	}

	@Test
	public void goodsFormAsksForNameDescriptionAndPriceInTurn() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("商品管理");
		host.click(host.top().findViewById(R.id.right_add));
		// Each submit names the first field still missing, in the order name, description, price.
		host.tap("提交");
		assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
		fill(host, R.id.dish_name, "菱角");
		host.tap("提交");
		assertEquals("请输入商品简介", ShadowToast.getTextOfLatestToast());
		fill(host, R.id.dish_dicribe, "南湖菱角");
		host.tap("提交");
		assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
		// A lone dot is not a valid price, so it gets its own prompt.
		fill(host, R.id.dish_price, ".");
		host.tap("提交");
		assertEquals("请输入正确的商品价格", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof GoodsAddActivity);
		// No refused submit reached the server, since merchant 1 still has three goods.
		assertEquals(3, server("goods!getMerchantGoods.action?merchantId=1").getJSONObject("data").getJSONArray("goodList").size());
	}

	@Test
	public void goodsOfUncertifiedMerchantLeadToCertification() throws Exception {
		AppHost host = AppHost.login("13800000002", "654321");
		host.tap("商品管理");
		assertNotNull(host.find("请先认证"));
		// The goods count stays empty behind the 请先认证 dialog, whose positive button leads to
		// AuthenticateActivity.
		assertEquals("", text(host.top().getWindow().getDecorView(), R.id.goods_count));
		host.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof AuthenticateActivity);
	}

	/**
	 * Clicks the row that shows the name, passing its position as both the position and the item
	 * id, and lets host settle. It then checks that GoodsAddActivity opened with that name in its
	 * name field.
	 */
	private static void open(AppHost host, String name) {
		ListView list = (ListView) host.top().findViewById(R.id.list_view);
		int i = position(list, name);
		list.performItemClick(row(list, name), i, i);
		host.settle();
		assertTrue(host.top() instanceof GoodsAddActivity);
		assertEquals(name, text(host.top().getWindow().getDecorView(), R.id.dish_name));
	}

	private static JSONArray pics() throws Exception {
		// Returns merchant 1's photos as the server lists them. The tests compare the list's size
		// and read ids from it.
		return server("merchant_pic!getMerchantPic.action?merchantId=1").getJSONObject("data").getJSONArray("list");
	}

	/** The row of a list or grid that shows the text, as its adapter binds it. */
	static View row(AdapterView<?> list, String text) {
		// A null convertView makes the adapter bind a row view of its own, which can be read
		// whether or not the row is on screen.
		return list.getAdapter().getView(position(list, text), null, list);
	}

	/**
	 * Binds each row in order and returns the first one whose texts, as AppHost.texts gathers
	 * them, contain text. If no row matches, the test fails.
	 */
	static int position(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (AppHost.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	static String text(View v, int id) {
		// Fails with an exception when id is missing from v or is not a TextView.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Writes only to the top activity, so the form must be the screen on top.
	 */
	static void fill(AppHost host, int id, String text) {
		((EditText) host.top().findViewById(id)).setText(text);
	}
}
