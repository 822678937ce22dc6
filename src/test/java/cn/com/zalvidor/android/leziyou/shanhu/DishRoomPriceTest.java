/*
 * Drives a logged-in merchant through the dish, room and price-list screens with AppHost, and
 * checks each change in two places: the visible list and the list the test server returns for the
 * matching call. The dish test and the room test follow one path. An entry is added through the
 * form that enter fills. Then editPriceAndDelete edits that same entry and deletes it, reading the
 * server list through last, which also checks the list's length. The starting counts are fixed: 3
 * dishes for merchant 1, 2 rooms for merchant 2 and 3 prices. Because of that, every step can
 * assert an exact size.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import static cn.com.zalvidor.android.leziyou.shanhu.AppHost.server;
import static cn.com.zalvidor.android.leziyou.shanhu.ShopGoodsTest.fill;
import static cn.com.zalvidor.android.leziyou.shanhu.ShopGoodsTest.row;
import static cn.com.zalvidor.android.leziyou.shanhu.ShopGoodsTest.text;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.zalvidor.android.leziyou.shanhu.activity.DishAddActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.RoomActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.RoomAddActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.TeseDishActivity;
import cn.com.zalvidor.android.leziyou_res.R;

/** Dishes, rooms and the price list, run from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class DishRoomPriceTest {
	@Test
	public void dishAddedWithPictureEditedAndDeleted() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("特色菜");
		// Merchant 1 starts with 3 dishes; the add below raises the server list to 4 and the
		// delete brings it back to 3.
		assertEquals(3, grid(host).getAdapter().getCount());
		host.tap("传照片");
		assertTrue(host.top() instanceof DishAddActivity);
		host.click(host.top().findViewById(R.id.dish_pic));
		Uri picked = host.pick();
		enter(host, "红烧湖虾", "湖虾现烧。", "78");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof TeseDishActivity);
		assertEquals("78", text(row(grid(host), "红烧湖虾"), R.id.price_text));
		// The new dish is expected at the end of the server list, so with 3 seeded dishes it is
		// entry index 3 of 4.
		JSONObject dish = last("food!getFoodList.action?merchantId=1", 4);
		assertEquals("湖虾现烧。", dish.getString("description"));
		assertNotNull(dish.getString("pic"));
		// the gallery keeps its picture; a JPEG copy of it is sent
		assertTrue(host.stillPng(picked));

		// left is 3 because the seeded dishes remain after the new one is deleted; while the new
		// dish exists, last is asked for left + 1 = 4 entries.
		editPriceAndDelete(host, "红烧湖虾", "68", "food!getFoodList.action?merchantId=1", 3);
	}

	@Test
	public void dishWithoutNameIsRefusedAndListStays() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("特色菜");
		host.tap("传照片");
		// The untouched form, with no name, is submitted; it must fail, return to the dish grid
		// and add nothing.
		host.tap("提交");
		assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof TeseDishActivity);
		assertEquals(3, grid(host).getAdapter().getCount());
	}

	@Test
	public void roomAddedWithPictureEditedAndDeleted() throws Exception {
		AppHost host = AppHost.login("13800000002", "654321");
		host.tap("住宿房型");
		assertTrue(host.top() instanceof RoomActivity);
		// Merchant 2 logs in with its own password and starts with 2 room types, so the server
		// list goes from 2 to 3 and back to 2.
		assertEquals(2, grid(host).getAdapter().getCount());
		assertEquals("268", text(row(grid(host), "湖景大床房"), R.id.price_text));
		host.tap("新增");
		assertTrue(host.top() instanceof RoomAddActivity);
		host.click(host.top().findViewById(R.id.dish_pic));
		// This test uses pickFile where the dish test uses pick, and both lead to the same form
		// and the same checks.
		Uri picked = host.pickFile();
		enter(host, "湖景双床房", "两张单人床。", "238");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.top() instanceof RoomActivity);
		JSONObject room = last("stay_type!getStayTypeList.action?merchantId=2", 3);
		assertEquals("两张单人床。", room.getString("description"));
		assertNotNull(room.getString("pic"));
		assertTrue(host.stillPng(picked));

		editPriceAndDelete(host, "湖景双床房", "218", "stay_type!getStayTypeList.action?merchantId=2", 2);
	}

	@Test
	public void priceAddedAndDeleted() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("价目表");
		AdapterView<?> list = (AdapterView<?>) host.top().findViewById(R.id.list_view);
		assertEquals("5", text(row(list, "茶水"), R.id.tv_price));
		// right_edit opens the edit menu; its 添加 item brings up the name and price fields, which
		// 保存 sends.
		host.click(host.top().findViewById(R.id.right_edit));
		host.tap("添加");
		fill(host, R.id.edt_commerName, "鱼汤");
		fill(host, R.id.edt_price, "12");
		host.tap("保存");
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals("12", text(row(list, "鱼汤"), R.id.tv_price));
		// The server starts with 3 prices, as priceNeedsNameAndPrice also asserts, so one saved
		// entry makes 4.
		assertEquals(4, prices().size());

		host.click(host.top().findViewById(R.id.right_edit));
		// Picking 删除 from the same menu shows each row's delete icon, which is why its visibility
		// is checked before the click.
		host.tap("删除");
		View del = row(list, "鱼汤").findViewById(R.id.img_delelte);
		assertEquals(View.VISIBLE, del.getVisibility());
		host.click(del);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(3, prices().size());
	}

	@Test
	public void priceNeedsNameAndPrice() throws Exception {
		AppHost host = AppHost.login("13800000001", "123456");
		host.tap("价目表");
		host.click(host.top().findViewById(R.id.right_edit));
		host.tap("添加");
		// The name is checked before the price: an empty form reports only the missing name, and
		// once the name is filled the message moves to the price.
		host.tap("保存");
		assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
		fill(host, R.id.edt_commerName, "鱼汤");
		host.tap("保存");
		assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
		// Neither refused save reached the server, which still lists its 3 prices.
		assertEquals(3, prices().size());
	}

	private static AdapterView<?> grid(AppHost host) {
		// The dish and room screens share the grid_list id, so one helper serves both.
		return (AdapterView<?>) host.top().findViewById(R.id.grid_list);
	}

	/** Fills the add form and submits it. */
	private static void enter(AppHost host, String name, String description, String price) throws Exception {
		fill(host, R.id.dish_name, name);
		fill(host, R.id.dish_dicribe, description);
		fill(host, R.id.dish_price, price);
		host.tap("提交");
	}

	/** Opens the entry with 编辑, saves a new price, then deletes it with 删除 and 确定. */
	private static void editPriceAndDelete(AppHost host, String name, String price, String listCall, int left) throws Exception {
		// Opens the entry's edit form from its own grid row; the form must open already holding
		// the entry's name.
		host.click(row(grid(host), name).findViewById(R.id.edit_bt));
		assertEquals(name, text(host.top().getWindow().getDecorView(), R.id.dish_name));
		// The picture is read before the edit so it can be compared with the one stored after the
		// save.
		String pic = last(listCall, left + 1).getString("pic");
		// a photo begun and not taken leaves the picture as it was
		host.click(host.top().findViewById(R.id.dish_pic));
		host.shootNothing();
		fill(host, R.id.dish_price, price);
		host.tap("提交");
		assertEquals(price, text(row(grid(host), name), R.id.price_text));
		// The edited entry keeps its place at the end of the server list, so the new price is read
		// at the same last index.
		assertEquals(price, last(listCall, left + 1).getString("price"));
		assertEquals(pic, last(listCall, left + 1).getString("pic"));

		host.click(row(grid(host), name).findViewById(R.id.drop_bt));
		// Deletion asks for confirmation, and the dialog's positive button gives it.
		host.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(left, grid(host).getAdapter().getCount());
		// Both the grid and the server list must drop back to left entries.
		assertEquals(left, server(listCall).getJSONObject("data").getJSONArray("list").size());
	}

	/** The last entry that the server lists, checking how many it lists. */
	private static JSONObject last(String listCall, int count) throws Exception {
		// count is both the expected length and, minus one, the index that is read; count 4
		// returns index 3. A list of any other length fails the assertion before the read.
		JSONArray list = server(listCall).getJSONObject("data").getJSONArray("list");
		assertEquals(count, list.size());
		return list.getJSONObject(count - 1);
	}

	private static JSONArray prices() throws Exception {
		// The price list sits under merchantPriceList rather than list, so it has its own reader.
		return server("merchant_price!getMerchantPriceList.action?merchantId=1").getJSONObject("data").getJSONArray("merchantPriceList");
	}
}
