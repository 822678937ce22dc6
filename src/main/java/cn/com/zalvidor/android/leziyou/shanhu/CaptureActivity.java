package cn.com.zalvidor.android.leziyou.shanhu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import cn.com.zalvidor.android.leziyou.shanhu_zw.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;

/**
 * 扫码页。Stand-in for the camera scanner: the picture that the camera sees is the image file
 * named by the system property "camera.picture", and zxing decodes the code in it. Started for a result (验证订单)
 * it returns RESULT_FIRST_USER with the text under "barCarCode"; started plainly (首页城市名) it opens
 * SuitsActivity with the text as "merchantId". Without a picture, or when no code is found, it stays and says so.
 */
public class CaptureActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture_layout);
		TextView resultTv = (TextView) findViewById(R.id.txtResult);
		Bitmap bitmap = loadPicture(System.getProperty("camera.picture"));
		if (bitmap == null) {
			resultTv.setText("没有可扫描的图片");
			return;
		}
		((ImageView) findViewById(R.id.preview_view)).setImageBitmap(bitmap);
		String code = decode(bitmap);
		if (code == null) {
			resultTv.setText("未识别到条码");
			return;
		}
		if (getCallingActivity() != null) {
			Intent data = new Intent();
			data.putExtra("barCarCode", code);
			setResult(RESULT_FIRST_USER, data);
		} else {
			Intent intent = AppMethod.getIntentByClassName(this, "SuitsActivity");
			intent.putExtra("merchantId", code);
			startActivity(intent);
		}
		finish();
	}

	private Bitmap loadPicture(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** 用zxing识别图片中的条码，没有则返回null */
	private String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			return new MultiFormatReader().decode(binary).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}
}
