package cn.com.zalvidor.android.leziyou.shanhu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.com.zalvidor.android.leziyou_res.R;
import stubserver.StubServer;

/**
 * Plays the host's part for the app under Robolectric, as Android would: it starts the stub
 * server once, points the app at it (mapi.server), lets the app's worker threads finish, starts
 * each activity that the app asks for and hands results back to the activity that asked.
 */
public class AppHost {
	private static StubServer server;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final List<Integer> requestCodes = new ArrayList<Integer>();
	/** What the app asked of other apps (browser, camera, gallery), in order. */
	public final List<ShadowActivity.IntentForResult> external = new ArrayList<ShadowActivity.IntentForResult>();

	public static StubServer server() {
		if (server == null) {
			try {
				server = StubServer.start(0);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("mapi.server", "http://127.0.0.1:" + server.port());
		}
		return server;
	}

	/**
	 * Starts the app from its launcher as freshly installed on a device with an SD card, against a
	 * server fresh from its seed. ORMLite keeps its helper (and so the last database) in a static.
	 */
	public static AppHost launch() {
		OpenHelperManager.setHelper(null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (server != null) {
			server.stop();
			server = null;
		}
		AppHost host = new AppHost();
		host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InstanceActivity.class), -1);
		return host;
	}

	/** Starts one activity as if another screen of the app had asked for it. */
	public Activity start(Intent intent, int requestCode) {
		server();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			if (requestCode >= 0) {
				shadowOf(c.get()).setCallingActivity(top().getComponentName());
			}
			stack.add(c.setup());
			requestCodes.add(requestCode);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("no activity " + intent.getComponent(), e);
		}
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Runs the main looper until the app's worker threads are done and nothing is left to do,
	 * then follows started and finished activities, until the app is quiet.
	 */
	public void settle() {
		for (int round = 0; round < 50; round++) {
			idle();
			if (!follow()) {
				return;
			}
		}
	}

	public static void idle() {
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (busy()) {
				quiet = 0;
			} else {
				quiet++;
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean busy() {
		if (!shadowOf(Looper.getMainLooper()).isIdle()) {
			return true;
		}
		// the app's worker threads: its services' HandlerThreads and its image loaders' pool threads
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			if (t.isAlive() && t instanceof HandlerThread && t.getClass() != HandlerThread.class) {
				return true;
			}
			for (StackTraceElement f : e.getValue()) {
				if (t != Thread.currentThread() && f.getClassName().startsWith("cn.")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean follow() {
		boolean moved = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ShadowActivity shadow = shadowOf(stack.get(i).get());
			ShadowActivity.IntentForResult next;
			while ((next = shadow.getNextStartedActivityForResult()) != null) {
				if (next.intent.getComponent() != null
						&& next.intent.getComponent().getPackageName().equals(stack.get(i).get().getPackageName())) {
					start(next.intent, next.requestCode);
					return true;
				}
				external.add(next);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (a.isFinishing()) {
				int code = requestCodes.get(i);
				ActivityController<? extends Activity> c = stack.remove(i);
				requestCodes.remove(i);
				if (code >= 0 && i > 0) {
					ShadowActivity shadow = shadowOf(a);
					shadowOf(stack.get(i - 1).get()).callOnActivityResult(code, shadow.getResultCode(), shadow.getResultIntent());
				}
				c.pause().stop().destroy();
				moved = true;
			}
		}
		return moved;
	}

	/**
	 * Answers the latest request made of another app (the camera or the gallery handing back a
	 * picture) to the top screen.
	 */
	public void answer(int resultCode, Intent data) {
		ShadowActivity.IntentForResult asked = external.get(external.size() - 1);
		shadowOf(top()).callOnActivityResult(asked.requestCode, resultCode, data);
		settle();
	}

	/** Presses Back on the top screen. */
	public void back() {
		top().onBackPressed();
		settle();
	}

	/** Clicks the view and lets the app do what follows. */
	public void click(View v) {
		v.performClick();
		settle();
	}

	/**
	 * Taps what shows the text, as a user would: the view itself, or the cell or button beside it
	 * that takes the click.
	 */
	public void tap(String text) {
		View v = find(text);
		if (v == null) {
			throw new AssertionError("nothing shows " + text + " on " + top().getClass().getSimpleName());
		}
		ViewGroup p = (ViewGroup) v.getParent();
		if (!v.hasOnClickListeners() && p.hasOnClickListeners()) {
			v = p;
		} else if (!v.hasOnClickListeners() && p.indexOfChild(v) > 0) {
			v = p.getChildAt(p.indexOfChild(v) - 1);
		}
		click(v);
	}

	/** Starts the app, goes on past the update offer and logs in through 登录. */
	public static AppHost login(String phone, String password) {
		AppHost host = launch();
		if (host.find("以后更新") != null) {
			host.tap("以后更新");
		}
		host.logIn(phone, password);
		return host;
	}

	/** Logs in through the home's 登录. */
	public void logIn(String phone, String password) {
		tap("登录");
		((EditText) top().findViewById(R.id.edt_member_phone)).setText(phone);
		((EditText) top().findViewById(R.id.edt_memeber_pwd)).setText(password);
		click(top().findViewById(R.id.submit_bt));
	}

	/** Clicks a dialog button of the latest dialog. */
	public void press(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		settle();
	}

	/** The view of the top screen (or of the latest open dialog) that shows the text. */
	public View find(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		View found = null;
		if (d != null && d.isShowing()) {
			found = find(d.getWindow().getDecorView(), text);
		}
		return found != null ? found : find(top().getWindow().getDecorView(), text);
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The texts that the view shows, in screen order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		texts(v, out);
		return out;
	}

	private static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), out);
			}
		}
	}

	/**
	 * Picks 拍照 in the open chooser and hands back a photo as the camera does: written to the file
	 * it was asked to fill. A camera makes no folder: without one it fails and hands back nothing.
	 */
	public File shoot() throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		Intent asked = external.get(external.size() - 1).intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
		File f = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		if (!f.getParentFile().isDirectory()) {
			answer(Activity.RESULT_CANCELED, null);
			return f;
		}
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
		answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		return f;
	}

	/** Picks 拍照 in the open chooser, and the camera comes back without a photo. */
	public void shootNothing() {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		answer(Activity.RESULT_CANCELED, null);
	}

	/**
	 * Picks 相册 in the open chooser and hands back a picture as the gallery does: a media store
	 * row holding a PNG file.
	 */
	public Uri pick() throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		ContentResolver media = top().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		try (OutputStream out = media.openOutputStream(uri)) {
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
		}
		answer(Activity.RESULT_OK, new Intent().setData(uri));
		return uri;
	}

	/** Picks 相册 and hands back a PNG file as a file manager does: a file: Uri, which no provider answers for. */
	public Uri pickFile() throws Exception {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		File f = new File(Environment.getExternalStorageDirectory(), "Download/picked.png");
		f.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
		Uri uri = Uri.fromFile(f);
		answer(Activity.RESULT_OK, new Intent().setData(uri));
		return uri;
	}

	/** Whether the picked picture is still the PNG that it was, not rewritten by the app. */
	public boolean stillPng(Uri picked) throws Exception {
		try (InputStream in = top().getContentResolver().openInputStream(picked)) {
			return in.read() == 0x89 && in.read() == 'P';
		}
	}

	/** The QR code of the text held to the camera: the picture that the scanner's camera sees (camera.picture). */
	public static void cameraSees(String code) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
			}
		}
		File f = File.createTempFile("code", ".png");
		f.deleteOnExit();
		ImageIO.write(img, "png", f);
		System.setProperty("camera.picture", f.getPath());
	}

	/** GETs a service of the stub server, as another system (or the buyer's app) would. */
	public static JSONObject server(String call) throws Exception {
		try (InputStream in = new URL(System.getProperty("mapi.server") + "/mapi/v1/" + call).openStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** A file that the stub server serves. */
	public static byte[] fetch(String path) throws Exception {
		try (InputStream in = new URL(System.getProperty("mapi.server") + "/" + path).openStream()) {
			return in.readAllBytes();
		}
	}

	/** A table of the stub server's store, which the stand-in server has no endpoint for. */
	@SuppressWarnings("unchecked")
	public static List<JSONObject> table(String name) throws Exception {
		return ((Map<String, List<JSONObject>>) store("db")).get(name);
	}

	/** The seed that the stub server answers its settings from (the update offer among them). */
	public static JSONObject seed() throws Exception {
		return (JSONObject) store("seed");
	}

	private static Object store(String field) throws Exception {
		Field api = StubServer.class.getDeclaredField("api");
		api.setAccessible(true);
		Object store = api.get(server());
		Field f = store.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return f.get(store);
	}
}
