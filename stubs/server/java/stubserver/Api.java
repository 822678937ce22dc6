/*
 * Stand-in for the app's back-end server (stubs/server), not part of the app: the services that
 * the merchant app calls as "{service}!{method}.action", over a small in-memory store loaded from
 * stubserver/seed.json. What one call writes, the next reads; uploaded files are kept under the
 * server's temp folder and served back by StubServer under unique relative paths. The SMS service
 * is a stand-in: merchant!authcode prints the code it makes to System.out.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Api {
	private static final List<String> TABLES = Arrays.asList("categories", "hotspotTags", "serviceTags", "channels",
			"gazetteer", "merchants", "pics", "foods", "stays", "goods", "prices", "orders",
			"comments", "suits", "tickets", "feedbacks");
	private static final List<String> IMAGE_KEYS = Arrays.asList("pic", "thumbImg", "icon", "license", "idcard");

	private final File root;
	private final JSONObject seed;
	private final Map<String, List<JSONObject>> db = new HashMap<String, List<JSONObject>>();
	private final Map<String, String> authcodes = new HashMap<String, String>();
	private final Random random = new SecureRandom();
	private final AtomicLong fileSeq = new AtomicLong();

	Api(File root) throws IOException {
		this.root = root;
		String text;
		try (InputStream in = Api.class.getResourceAsStream("/stubserver/seed.json")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// "@day-3" is the date three days before today, so the seeded orders fall in the app's time filters
		Matcher m = Pattern.compile("@day([+-]\\d+)").matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, LocalDate.now().plusDays(Long.parseLong(m.group(1))).format(DateTimeFormatter.ISO_LOCAL_DATE));
		}
		m.appendTail(sb);
		seed = JSON.parseObject(sb.toString());
		for (String t : TABLES) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray a = seed.getJSONArray(t);
			for (int i = 0; a != null && i < a.size(); i++) {
				rows.add(a.getJSONObject(i));
			}
			db.put(t, rows);
		}
		placeholders(seed);
	}

	List<JSONObject> gazetteer() {
		return db.get("gazetteer");
	}

	synchronized JSONObject call(String service, String method, StubServer.Req r) throws IOException {
		switch (service + "!" + method) {
		// ------------------------------------------------ merchant
		case "merchant!login": {
			JSONObject m = first("merchants", "userName", r.param("userName"));
			if (m == null) {
				return fail("该手机号尚未注册", null);
			}
			if (!String.valueOf(m.get("password")).equals(r.raw("password"))) {
				return fail("密码错误", null);
			}
			return ok(data("merchant", merchant(m)));
		}
		case "merchant!authcode": {
			String user = r.param("userName");
			String msg = user == null || !user.matches("\\d{10,13}") ? "请输入正确的手机号"
					: first("merchants", "userName", user) != null ? "该手机号已注册" : null;
			if (msg != null) {
				JSONObject out = fail(msg, null);
				out.put("result", msg);
				return out;
			}
			String code = String.format("%06d", random.nextInt(1000000));
			authcodes.put(user, code);
			System.out.println("[stubserver] SMS authcode for " + user + ": " + code);
			JSONObject out = ok(null);
			out.put("result", "验证码已发送，请注意查收");
			return out;
		}
		case "merchant!register": {
			String user = r.param("userName"), pwd = r.raw("password"), code = r.param("authcode");
			JSONObject category = byId("categories", num(r.param("category")));
			if (user == null || !user.matches("\\d{10,13}")) {
				return fail("请输入正确的手机号", null);
			}
			if (first("merchants", "userName", user) != null) {
				return fail("该手机号已注册", null);
			}
			if (code == null || !code.equals(authcodes.get(user))) {
				return fail("验证码错误", null);
			}
			if (r.param("password") == null) {
				return fail("请输入密码", null);
			}
			if (category == null) {
				return fail("请选择商户类型", null);
			}
			authcodes.remove(user);
			long hotspotId = 100;
			for (JSONObject o : db.get("merchants")) {
				hotspotId = Math.max(hotspotId, o.getLongValue("hotspotId"));
			}
			JSONObject m = insert("merchants", null);
			m.put("userName", user);
			m.put("password", pwd);
			m.put("category", category.getLong("id"));
			m.put("certifyStatus", 0);
			m.put("hotspotId", hotspotId + 1);
			return ok(data("merchant", merchant(m)));
		}
		case "merchant!getCategorys":
			return ok(data("categorysList", db.get("categories")));
		case "merchant!confirm": {
			JSONObject m = byId("merchants", num(r.param("id")));
			if (m == null) {
				return fail("商户不存在", null);
			}
			String name = r.param("name"), contact = r.param("contact"), mobile = r.param("mobile");
			if (name == null || contact == null) {
				return fail("请填写商户名称和联系人", null);
			}
			m.put("name", name);
			m.put("contact", contact);
			if (mobile != null) {
				m.put("mobile", mobile);
			}
			String dir = "confirm/" + m.get("id");
			if (r.file("licensePic") != null) {
				m.put("license", save(r.file("licensePic"), dir, "license", null));
			}
			if (r.file("idcardPic") != null) {
				m.put("idcard", save(r.file("idcardPic"), dir, "idcard", null));
			}
			m.put("certifyStatus", 1);
			return ok(data("merchant", merchant(m)));
		}
		case "merchant!getMerchant": {
			JSONObject m = byId("merchants", num(r.param("id")));
			return m == null ? fail("商户不存在", null) : ok(data("merchant", merchant(m)));
		}
		case "merchant!getInfo": {
			JSONObject m = byId("merchants", num(r.param("id")));
			Long category = num(r.param("category")) != null ? num(r.param("category")) : m == null ? null : m.getLong("category");
			JSONObject d = data("serversList", serviceTags(category, "servers"), "facilityList", serviceTags(category, "facility"),
					"tagList", hotspotTags(category));
			if (m == null) {
				return fail("商户不存在", d);
			}
			d.put("merchant", merchant(m));
			return ok(d);
		}
		case "merchant!getServers": {
			Long category = num(r.param("category"));
			return ok(data("serversList", serviceTags(category, "servers"), "facilityList", serviceTags(category, "facility")));
		}
		case "merchant!info": {
			JSONObject m = byId("merchants", num(r.param("id")));
			if (m == null) {
				return fail("商户不存在", null);
			}
			for (String key : Arrays.asList("name", "address", "phone", "baseMobile", "businessHour", "servers", "facility",
					"scenery", "intro", "description", "traffic", "driverGuide", "parking", "tips", "expense", "tagId")) {
				String v = r.raw(key);
				// a value not sent (or a Java null sent as "null") leaves the field as it is; "" clears it
				if (v != null && !"null".equals(v)) {
					m.put("servers".equals(key) ? "service" : key, "tagId".equals(key) ? num(v) : v.trim());
				}
			}
			return ok(data("merchant", merchant(m)));
		}
		case "merchant!channel": {
			String since = r.param("syncDate");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject c : db.get("channels")) {
				String changed = seed.getString("channelSyncDate").replaceAll("[- :]", "");
				if (since == null || changed.compareTo(since) > 0) {
					list.add(c);
				}
			}
			JSONObject out = ok(data("mcList", list));
			out.put("syncDate", now("yyyy-MM-dd HH:mm:ss"));
			return out;
		}
		case "merchant!coupon": {
			JSONObject m = byId("merchants", num(r.param("id")));
			String content = r.param("couponContent"), start = day(r.param("couponStartDate")), end = day(r.param("couponEndDate"));
			if (m == null) {
				return fail("商户不存在", null);
			}
			if (content == null) {
				return fail("请输入促销内容", null);
			}
			if (start == null || end == null || end.compareTo(start) < 0) {
				return fail("请选择正确的起止日期", null);
			}
			m.put("couponContent", content);
			m.put("couponStartDate", start);
			m.put("couponEndDate", end);
			m.put("couponAudit", 0);
			return ok(data("merchant", merchant(m)));
		}
		case "merchant!deleteCoupon": {
			JSONObject m = byId("merchants", num(r.param("id")));
			if (m == null) {
				return fail("商户不存在", null);
			}
			for (String key : Arrays.asList("couponContent", "couponStartDate", "couponEndDate", "couponAudit")) {
				m.remove(key);
			}
			return ok(null);
		}
		// ------------------------------------------------ shop photos
		case "merchant_pic!uploadPic": {
			JSONObject m = byId("merchants", num(r.param("merchantId")));
			if (m == null || r.file("pic") == null) {
				return fail(m == null ? "商户不存在" : "请选择图片", null);
			}
			JSONObject pic = insert("pics", m.getLong("id"));
			pic.put("pic", save(r.file("pic"), "merchant/" + m.get("id"), "p", null));
			pic.put("thumbImg", pic.get("pic"));
			return ok(data("pic", pic));
		}
		case "merchant_pic!getMerchantPic":
			return ok(data("list", rows("pics", "merchantId", r.param("merchantId"))));
		case "merchant_pic!deleteMerchantPic":
			return delete("pics", num(r.param("id"))) ? ok(null) : fail("图片不存在", null);
		// ------------------------------------------------ dishes and rooms
		case "food!uploadPic":
			return dish("foods", "food", r);
		case "food!getFoodList":
			return ok(data("list", rows("foods", "merchantId", r.param("merchantId"))));
		case "food!deleteFood":
			return delete("foods", num(r.param("id"))) ? ok(null) : fail("特色菜不存在", null);
		case "stay_type!uploadStayType":
			return dish("stays", "stay", r);
		case "stay_type!getStayTypeList":
			return ok(data("list", rows("stays", "merchantId", r.param("merchantId"))));
		case "stay_type!deleteStayType":
			return delete("stays", num(r.param("id"))) ? ok(null) : fail("房型不存在", null);
		// ------------------------------------------------ goods
		case "goods!getMerchantGoods":
			return ok(data("goodList", rows("goods", "merchantId", r.param("merchantId"))));
		case "goods!saveOrUpdate":
			return saveGoods(r);
		case "goods!get": {
			JSONObject g = byId("goods", num(r.param("id")));
			return g == null ? fail("商品不存在", null) : ok(data("goods", g));
		}
		case "goods!delete": {
			JSONObject g = byId("goods", num(r.param("id")));
			String mid = r.param("merchantId");
			boolean deleted = g != null && g.getString("merchantId").equals(mid) && delete("goods", g.getLong("id"));
			JSONObject d = data("goodList", rows("goods", "merchantId", mid));
			return deleted ? ok(d) : fail("商品不存在", d);
		}
		// ------------------------------------------------ price list
		case "merchant_price!saveMerchantPrice": {
			JSONObject m = byId("merchants", num(r.param("merchantId")));
			List<String[]> pairs = pricePairs(r.raw("merchantPriceStr"));
			if (m == null || pairs == null) {
				return fail(m == null ? "商户不存在" : "价目格式不正确",
						data("merchantPriceList", rows("prices", "merchantId", r.param("merchantId"))));
			}
			for (String[] pair : pairs) {
				JSONObject p = insert("prices", m.getLong("id"));
				p.put("name", pair[0]);
				p.put("price", new BigDecimal(pair[1]));
			}
			return ok(data("merchantPriceList", rows("prices", "merchantId", r.param("merchantId"))));
		}
		case "merchant_price!getMerchantPriceList":
			return ok(data("merchantPriceList", rows("prices", "merchantId", r.param("merchantId"))));
		case "merchant_price!deleteMerchantPrice": {
			JSONObject p = byId("prices", num(r.param("id")));
			String mid = r.param("merchantId");
			boolean deleted = p != null && p.getString("merchantId").equals(mid) && delete("prices", p.getLong("id"));
			JSONObject d = data("merchantPriceList", rows("prices", "merchantId", mid));
			return deleted ? ok(d) : fail("价目不存在", d);
		}
		// ------------------------------------------------ orders
		case "merchant_order!consume": {
			String checkNo = r.param("checkNo");
			for (JSONObject o : rows("orders", "merchantId", r.param("merchantId"))) {
				if (checkNo != null && checkNo.equals(o.getString("checkNo")) && o.getIntValue("status") == 2) {
					o.put("status", 7);
					o.put("finalDate", now("yyyy-MM-dd HH:mm:ss"));
					return ok(data("merchantOrder", order(o)));
				}
			}
			return fail("该验证码无效", null);
		}
		case "merchant_order!merchantOrder": {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject o : rows("orders", "merchantId", r.param("merchantId"))) {
				list.add(order(o));
			}
			return ok(data("merchantOrderList", list));
		}
		case "merchant_order!get": {
			JSONObject o = byId("orders", num(r.param("id")));
			return o == null ? fail("订单不存在", null) : ok(data("merchantOrder", order(o)));
		}
		// ------------------------------------------------ reviews
		case "comment!getComment":
			return ok(data("comList", rows("comments", "hotspotId", r.param("hotspotId"))));
		case "comment!replyComment": {
			JSONObject parent = byId("comments", num(r.param("id")));
			String content = r.param("content");
			if (parent == null || content == null) {
				return fail(parent == null ? "评论不存在" : "请输入回复内容", data("message", "回复失败"));
			}
			JSONObject c = insert("comments", null);
			c.put("pid", parent.getLong("id"));
			c.put("hotspotId", parent.get("hotspotId"));
			c.put("title", r.param("title") != null ? r.param("title") : parent.getString("title"));
			c.put("content", content);
			c.put("createDate", now("yyyy-MM-dd'T'HH:mm:ss"));
			return ok(data("message", "回复成功", "comment", c));
		}
		case "comment!deleteComment": {
			Long id = num(r.param("id"));
			if (!delete("comments", id)) {
				return fail("评论不存在", null);
			}
			for (JSONObject reply : rows("comments", "pid", String.valueOf(id))) {
				delete("comments", reply.getLong("id"));
			}
			return ok(null);
		}
		// ------------------------------------------------ package tickets
		case "suit!ticketBySuitId": {
			String user = r.param("wuserId");
			List<JSONObject> suits = new ArrayList<JSONObject>();
			for (JSONObject s : rows("suits", "merchantId", r.param("merchantId"))) {
				List<JSONObject> tickets = new ArrayList<JSONObject>();
				for (JSONObject t : rows("tickets", "suitId", s.getString("id"))) {
					if (t.getString("wuserId").equals(user)) {
						tickets.add(t);
					}
				}
				JSONObject suit = new JSONObject(true);
				suit.putAll(s);
				suit.put("tickets", tickets);
				suits.add(suit);
			}
			return ok(data("suits", suits));
		}
		case "suit!useTicket": {
			JSONObject t = byId("tickets", num(r.param("ticketId")));
			String user = r.param("wuserId");
			if (t == null || user != null && !t.getString("wuserId").equals(user)) {
				return fail("套餐券不存在", null);
			}
			if (t.getIntValue("allowCount") <= 0) {
				return fail("该套餐券已用完", null);
			}
			t.put("allowCount", t.getIntValue("allowCount") - 1);
			return ok(data("count", t.getIntValue("allowCount")));
		}
		// ------------------------------------------------ settings
		case "feedback!save": {
			if (r.param("content") == null) {
				return fail("请输入反馈内容", null);
			}
			JSONObject f = insert("feedbacks", null);
			for (String key : Arrays.asList("content", "type", "version", "email")) {
				f.put(key, r.param(key));
			}
			f.put("createDate", now("yyyy-MM-dd HH:mm:ss"));
			return ok(data("feedbackId", f.getLong("id")));
		}
		case "app_trader!updateCheck":
			return ok(data("SoftManage", seed.getJSONObject("softManage")));
		case "app_trader!aboutUs":
			return ok(data("appTrader", data("aboutUs", seed.getString("aboutUs"))));
		default:
			return null;
		}
	}

	/** food!uploadPic and stay_type!uploadStayType: add, or update by id (the picture stays when none is sent). */
	private JSONObject dish(String table, String dir, StubServer.Req r) throws IOException {
		JSONObject m = byId("merchants", num(r.param("merchantId")));
		JSONObject d = r.param("id") == null ? null : byId(table, num(r.param("id")));
		if (m == null || r.param("id") != null && (d == null || !d.getString("merchantId").equals(m.getString("id")))) {
			return fail(m == null ? "商户不存在" : "记录不存在", null);
		}
		if (d == null && r.param("name") == null) {
			return fail("请输入名称", null);
		}
		if (d == null) {
			d = insert(table, m.getLong("id"));
			d.put("price", "0");
		}
		for (String key : Arrays.asList("name", "price", "description")) {
			if (r.param(key) != null) {
				d.put(key, r.param(key));
			}
		}
		if (r.file("upic") != null) {
			d.put("pic", save(r.file("upic"), dir + "/" + m.get("id"), dir.substring(0, 1), null));
		}
		return ok(data("dish", d));
	}

	/** goods!saveOrUpdate: add, or update by id; each uploaded picture is appended to goodsPicList. */
	private JSONObject saveGoods(StubServer.Req r) throws IOException {
		JSONObject m = byId("merchants", num(r.param("merchantId")));
		JSONObject g = r.param("id") == null ? null : byId("goods", num(r.param("id")));
		if (m == null || r.param("id") != null && (g == null || !g.getString("merchantId").equals(m.getString("id")))) {
			return fail(m == null ? "商户不存在" : "商品不存在", null);
		}
		if (g == null && r.param("name") == null) {
			return fail("请输入商品名称", null);
		}
		if (r.param("price") != null && dbl(r.param("price")) == null) {
			return fail("价格格式不正确", null);
		}
		if (g == null) {
			g = insert("goods", m.getLong("id"));
			g.put("price", BigDecimal.ZERO);
			g.put("isSale", "1");
			g.put("goodsPicList", new JSONArray());
		}
		for (String key : Arrays.asList("name", "desc", "isSale", "validDate")) {
			if (r.param(key) != null) {
				g.put(key, r.param(key));
			}
		}
		if (r.param("price") != null) {
			g.put("price", new BigDecimal(r.param("price")).stripTrailingZeros());
		}
		long picId = 0;
		for (JSONObject o : db.get("goods")) {
			for (int i = 0; i < o.getJSONArray("goodsPicList").size(); i++) {
				picId = Math.max(picId, o.getJSONArray("goodsPicList").getJSONObject(i).getLongValue("id"));
			}
		}
		List<StubServer.Part> files = r.fileList("upics");
		List<String> names = r.all("upicFileNamesStr");
		for (int i = 0; i < files.size(); i++) {
			String path = save(files.get(i), "goods/" + m.get("id"), "g" + g.get("id"), i < names.size() ? names.get(i) : null);
			g.getJSONArray("goodsPicList").add(data("id", ++picId, "pic", path, "thumbImg", path));
		}
		JSONArray pics = g.getJSONArray("goodsPicList");
		g.put("thumbImg", pics.isEmpty() ? null : pics.getJSONObject(0).getString("pic"));
		return ok(data("goods", g));
	}

	/** "{茶:15}" as the app builds it, or several pairs, quoted or not: [name, price] each; null if malformed. */
	private static List<String[]> pricePairs(String text) {
		String s = text == null ? "" : text.trim().replaceAll("^[\\[{]+|[\\]}]+$", "");
		List<String[]> pairs = new ArrayList<String[]>();
		for (String item : s.split(",")) {
			String pair = item.trim().replaceAll("^\\{|\\}$", "");
			int colon = pair.lastIndexOf(':');
			if (colon < 0) {
				return null;
			}
			String name = pair.substring(0, colon).trim().replaceAll("^\"|\"$", "").trim();
			String price = pair.substring(colon + 1).trim().replaceAll("^\"|\"$", "").trim();
			if (name.isEmpty() || dbl(price) == null) {
				return null;
			}
			pairs.add(new String[] { name, price });
		}
		return pairs.isEmpty() ? null : pairs;
	}

	// ---------------------------------------------------------------- views

	/** The merchant as login (MerchantMessage) and getMerchant/getInfo (MerchantInfo) read it. */
	private static JSONObject merchant(JSONObject m) {
		JSONObject v = new JSONObject(true);
		v.putAll(m);
		v.remove("password");
		return v;
	}

	/** An order as the list and the detail (member, lines) read it. */
	private static JSONObject order(JSONObject o) {
		JSONObject v = new JSONObject(true);
		v.putAll(o);
		v.put("member", data("userName", o.get("userName")));
		return v;
	}

	/** The category's service or facility tags; a category without its own gets the common ones (category 0). */
	private List<JSONObject> serviceTags(Long category, String type) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String c : new String[] { String.valueOf(category), "0" }) {
			for (JSONObject t : rows("serviceTags", "category", list.isEmpty() ? c : null)) {
				if (type.equals(t.getString("type"))) {
					list.add(data("code", t.get("code"), "codeName", t.get("codeName")));
				}
			}
		}
		return list;
	}

	private List<JSONObject> hotspotTags(Long category) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject t : rows("hotspotTags", "category", String.valueOf(category))) {
			list.add(data("id", t.get("id"), "name", t.get("name")));
		}
		return list;
	}

	// ---------------------------------------------------------------- store

	private JSONObject byId(String table, Long id) {
		for (JSONObject o : db.get(table)) {
			if (id != null && id.equals(o.getLong("id"))) {
				return o;
			}
		}
		return null;
	}

	/** The rows whose key has this value (compared as text); none when value is null. */
	private List<JSONObject> rows(String table, String key, String value) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : db.get(table)) {
			if (value != null && value.equals(o.getString(key))) {
				list.add(o);
			}
		}
		return list;
	}

	private JSONObject first(String table, String key, String value) {
		List<JSONObject> l = rows(table, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** A new row with the next id (and merchantId when given), added to the table. */
	private JSONObject insert(String table, Long merchantId) {
		long id = 0;
		for (JSONObject o : db.get(table)) {
			id = Math.max(id, o.getLongValue("id"));
		}
		JSONObject row = data("id", id + 1);
		if (merchantId != null) {
			row.put("merchantId", merchantId);
		}
		db.get(table).add(row);
		return row;
	}

	private boolean delete(String table, Long id) {
		for (Iterator<JSONObject> it = db.get(table).iterator(); it.hasNext();) {
			if (id != null && id.equals(it.next().getLong("id"))) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	/** Stores an uploaded file under a name used once only (the app caches images by file name). */
	private String save(StubServer.Part part, String dir, String prefix, String originalName) throws IOException {
		String name = originalName != null ? originalName : part.fileName;
		Matcher ext = Pattern.compile("\\.([A-Za-z0-9]{1,4})$").matcher(name == null ? "" : name);
		String path = "upload/" + dir + "/" + prefix + "_" + System.currentTimeMillis() + "_" + fileSeq.incrementAndGet()
				+ "." + (ext.find() ? ext.group(1).toLowerCase() : "jpg");
		File f = new File(root, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), part.data);
		return path;
	}

	/** A plain one-colour picture for every image path in the seed (the systems that made them are not here). */
	private void placeholders(Object node) throws IOException {
		if (node instanceof JSONArray) {
			for (Object o : (JSONArray) node) {
				placeholders(o);
			}
		} else if (node instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
				if (IMAGE_KEYS.contains(e.getKey()) && e.getValue() instanceof String) {
					File f = new File(root, (String) e.getValue());
					if (!f.exists()) {
						f.getParentFile().mkdirs();
						BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
						Graphics2D g = img.createGraphics();
						g.setColor(Color.getHSBColor((f.getName().hashCode() & 0xff) / 255f, 0.45f, 0.85f));
						g.fillRect(0, 0, 160, 120);
						g.dispose();
						ImageIO.write(img, f.getName().endsWith(".png") ? "png" : "jpg", f);
					}
				} else {
					placeholders(e.getValue());
				}
			}
		}
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject ok(JSONObject data) {
		JSONObject out = new JSONObject(true);
		out.put("result", "success");
		out.put("data", data == null ? new JSONObject() : data);
		return out;
	}

	static JSONObject fail(String msg, JSONObject data) {
		JSONObject out = new JSONObject(true);
		out.put("result", "error");
		out.put("errorMsg", msg);
		out.put("data", data == null ? new JSONObject() : data);
		return out;
	}

	static JSONObject data(Object... kv) {
		JSONObject d = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			d.put((String) kv[i], kv[i + 1]);
		}
		return d;
	}

	static Long num(String s) {
		try {
			return s == null ? null : Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static Double dbl(String s) {
		try {
			return s == null ? null : Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/** "2014-03-5" (as the app builds it), "2014-03-05" or "2014-03-05T00:00:00" → "2014-03-05"; null if not a date. */
	private static String day(String s) {
		Matcher m = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(s == null ? "" : s.trim());
		if (!m.find()) {
			return null;
		}
		try {
			return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
					.format(DateTimeFormatter.ISO_LOCAL_DATE);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
