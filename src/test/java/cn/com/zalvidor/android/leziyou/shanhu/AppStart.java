package cn.com.zalvidor.android.leziyou.shanhu;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.zalvidor.android.leziyou_res.R;

/**
 * The app's start (not part of the test suite): starts the stub server and the app from its
 * launcher under Robolectric, follows each screen that the app opens, prints the texts that it
 * shows and writes target/screens/<Activity>.png. System properties drive the app's own screens:
 * start.phone and start.password log in through 登录, start.tile taps the home tile of that name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	private Activity shown;
	private Dialog dialog;

	@Test
	public void start() throws Exception {
		// Native graphics looks up its JNI classes once, on the first thread that draws: let it be
		// this one, since the app's image loaders decode on worker threads.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
		AppHost host = AppHost.launch();
		show(host);
		if (host.find("以后更新") != null) {
			host.tap("以后更新");
			show(host);
		}
		String phone = System.getProperty("start.phone");
		if (phone != null && host.find("登录") != null) {
			host.tap("登录");
			show(host);
			((EditText) host.top().findViewById(R.id.edt_member_phone)).setText(phone);
			((EditText) host.top().findViewById(R.id.edt_memeber_pwd)).setText(System.getProperty("start.password", ""));
			host.click(host.top().findViewById(R.id.submit_bt));
			show(host);
		}
		String tile = System.getProperty("start.tile");
		if (tile != null) {
			host.tap(tile);
			show(host);
		}
	}

	private void show(AppHost host) throws Exception {
		Activity a = host.top();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d != dialog) {
			dialog = d;
			System.out.println("== 对话框 ==");
			for (String t : AppHost.texts(d.getWindow().getDecorView())) {
				System.out.println("  " + t);
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("== 提示: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
		if (a == null || a == shown) {
			return;
		}
		shown = a;
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getClass().getSimpleName() + " ==");
		for (String t : AppHost.texts(root)) {
			System.out.println("  " + t);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		FileOutputStream out = new FileOutputStream(new File(dir, a.getClass().getSimpleName() + ".png"));
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
