/*
 * Manages the merchant's shop pictures. initData fetches the picture list for the stored
 * "member_id", and a successful delete or upload calls initData again, so the view reloads from
 * the server. New pictures come in through onActivityResult, either as a camera photo at the path
 * saved under "photo" or as a gallery pick resolved through the ContentResolver. Both kinds are
 * re-encoded as JPEG at quality 75 and passed to addPic, and every network reply hides the
 * PictureView progress bar.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.FileUtil;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.function.PictureView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PictureActivity extends BaseActivity implements ZalvidorListener {
	private PictureView picView;
	/**
	 * Set from preferences in initData and read again on each reload.
	 */
	private String merchantId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		picView = new PictureView(new ActivityWrapper(this));
		initData();
	}

	public void initData() {
		merchantId = ShareValue.getSharePreferenceInstance(this).getShareValue(
				"member_id");
		picView.showProgressBar();
		BasicInfoService.getMerchantPic(merchantId, this);
	}

	/** 删除店铺图片 */
	public void deletePic(Long pid) {
		// No progress bar is shown for the delete. The reply arrives in onNetWorkComplete as
		// method "deletePic".
		BasicInfoService.deletePic(pid, this);
	}

	/** 添加店铺图片 */
	public void addPic(String mid, File file) {
		// Uploads under the mid the caller passes rather than the merchantId field.
		// onActivityResult passes a freshly read "member_id".
		BasicInfoService.uploadPic(mid, file, this);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String method, Object obj) {

	}

	@Override
	public void onException(Exception exception) {
		picView.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		picView.hideProgressBar();
		if ("getMerchantPic".equals(method)) {
			// The list is passed to showPic even when it is null.
			List<Img> list = (List<Img>) obj;
			picView.showPic(list);
		} else if ("deletePic".equals(method)) {
			String result = (String) obj;
			// Only the exact string "success" counts. A null reply or any other reply shows the
			// failure toast and keeps the current list.
			if ("success".equals(result)) {
				Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
				initData();
			} else
				Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
		} else if ("uploadPic".equals(method)) {
			String result = (String) obj;
			if ("success".equals(result)) {
				Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
				initData();
			} else
				Toast.makeText(this, "上传失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(Exception exception) {

	}

	@Override
	public void onBackPressed() {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Read before resultCode is checked, so it is fetched for cancelled results too.
		String mid = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");

		// Cancelled results skip straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 获取的是照相所得到的图片
			case PictureView.REQUEST_TAKE_PHOTO:
				// The camera path was stored under "photo" before the capture; this reads it back.
				File picFile = new File(ShareValue.getSharePreferenceInstance(
						activity).getShareValue("photo"));

				if (picFile.exists()) {
					// Decoding the photo and writing it back to the same file replaces it with a
					// JPEG at quality 75. An IOException is only printed, and the upload still
					// goes ahead with whatever is on disk.
					Bitmap bitmap = FileUtil.getBitmap(picFile);
					try {
						FileOutputStream out = new FileOutputStream(picFile);
						bitmap.compress(CompressFormat.JPEG, 75, out);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// A missing photo returns early, so super.onActivityResult is skipped on this
					// path only.
					Toast.makeText(this, "照片保存失败" + picFile, Toast.LENGTH_LONG)
							.show();
					return;
				}
				addPic(mid, picFile);
				break;
			// 获取的是本地相册的图片
			case PictureView.SELECT_PICTURE:
				// data must be non-null here; a null intent throws on getData.
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				// The file path is the provider's data column; a file: Uri has no provider and is
				// the path itself. The picked image stays as it is: the JPEG re-encode below goes
				// to a copy in upload_img.
				String strPath = uri.getPath();
				if (cursor != null) {
					// Only the first row is read. getColumnIndexOrThrow throws if the provider has
					// no data column.
					cursor.moveToFirst();
					strPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				File f = new File(strPath);
				Bitmap bitmap = FileUtil.getBitmap(f);
				// The copy keeps the source file's name inside the upload_img folder. That folder
				// name is appended directly to getAppRootPath() with no separator added.
				f = new File(FileUtil.getAppRootPath() + "upload_img", f.getName());
				try {
					FileOutputStream out = new FileOutputStream(f);
					bitmap.compress(CompressFormat.JPEG, 75, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				addPic(mid, f);
				break;
			}
		}
		// Reached by cancelled and handled results alike; the missing-photo return is the only
		// path that skips it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
