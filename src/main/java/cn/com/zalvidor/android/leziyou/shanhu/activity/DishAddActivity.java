/*
 * Creates or edits a featured dish and attaches a photo to it. onCreate reads an optional
 * serialized TeseDishGet under "dish". When one is present the view is filled from it, and addDish
 * later copies its id into the outgoing TeseDish. addDish shows the progress bar and sends the
 * dish with the stored member id to BasicInfoService. Every network reply, whatever its method
 * name, reaches the view as a string. onActivityResult takes a camera or gallery image, writes it
 * as a quality-75 JPEG and shows it.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.FileUtil;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDish;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.function.DishAddView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 
 * @description 特色添加界面
 */
public class DishAddActivity extends BaseActivity implements ZalvidorListener {

	private DishAddView dataView;
	/**
	 * Null when the screen opens without a "dish" extra; it is set only in onCreate.
	 */
	private TeseDishGet oldDish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		dataView = new DishAddView(new ActivityWrapper(this));
		/*
		 * 初始化菜品界面
		 */
		oldDish = (TeseDishGet) getIntent().getSerializableExtra("dish");
		if (oldDish != null) {
			dataView.showView(oldDish);
		}
		initData();
	}

	public void initData() {

	}

	public void userSuits(String suitsNo, String state) {

	}

	@Override
	public void onDbComplete(String method, Object values) {
		// The method name is ignored; any database reply is cast to a list of MarChannel.
		List<MarChannel> dbinfo = (List<MarChannel>) values;
		dataView.showData(dbinfo);

	}

	/*
	 * 同步菜品
	 */
	public void addDish(TeseDish dish) {
		dataView.showProgressBar();
		String merchantId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		// When editing, the existing id goes with the request; for a new dish the id on the passed
		// TeseDish is left as the caller set it.
		if (oldDish != null) {
			dish.setId(oldDish.getId());
		}
		BasicInfoService.addDishs(dish, merchantId, this);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		dataView.hideProgressBar();
		// There is no method check here, so each reply is cast to String and handed to the view.
		String result = (String) values;
		dataView.showData(result);
	}

	@Override
	public void onException(Exception e) {
		dataView.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onBackPressed() {
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

	/*
	 * 重写onActivityResult方法
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_TAKE_PHOTO is the camera and SELECT_PICTURE is the gallery. Any other code, or
		// a result other than RESULT_OK, passes straight to super.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// 拍照
			case DishAddView.REQUEST_TAKE_PHOTO:
				// The photo path is read back from the "photo" preference, and the file is decoded
				// and then overwritten in place.
				File photoFile = new File(
						ShareValue.getSharePreferenceInstance(activity)
								.getShareValue("photo"));
				if (photoFile.exists()) {
					Bitmap bm = FileUtil.getBitmap(photoFile);
					try {
						// 0-100 ，100 质量最高
						FileOutputStream out = new FileOutputStream(photoFile);
						bm.compress(Bitmap.CompressFormat.JPEG, 75, out);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					dataView.showPic(photoFile);
				} else {
					Toast.makeText(this, "照片保存失败" + photoFile,
							Toast.LENGTH_LONG).show();
					// Returning here skips super.onActivityResult for a missing photo file.
					return;
				}
				break;
			// 从相册选取
			case DishAddView.SELECT_PICTURE:
				// The file path is the provider's data column; a file: Uri has no provider and is
				// the path itself. The picked image stays as it is: the JPEG re-encode below goes
				// to a copy in upload_img.
				Uri selectedImage = data.getData();
				Cursor cursor = getContentResolver().query(selectedImage,
						null, null, null, null);
				String picPath = selectedImage.getPath();
				if (cursor != null) {
					cursor.moveToFirst();
					picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				File fBigPic = new File(picPath);
				Bitmap bmBigPic = FileUtil.getBitmap(fBigPic);
				// The copy keeps the picked file's name, so picking two images with the same name
				// overwrites the earlier copy.
				fBigPic = new File(FileUtil.getAppRootPath() + "upload_img", fBigPic.getName());
				try {
					// 0-100 ，100 质量最高
					FileOutputStream out = new FileOutputStream(fBigPic);
					bmBigPic.compress(Bitmap.CompressFormat.JPEG, 75, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				dataView.showPic(fBigPic);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
