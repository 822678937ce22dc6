/*
 * Edits an existing product or creates a new one. initData reads "id" from the intent with a
 * default of -1, and any other value fetches the product so the reply can fill the form. addGoods
 * sends the form fields, the stored member id, gid as text and the picture file, if one exists, to
 * saveOrUpdate. deleteGoods sends the given id with the member id. onNetWorkComplete routes by
 * method name, and a deletion finishes the screen with RESULT_OK. The photo handling matches the
 * dish screen: camera shots are overwritten as JPEG and gallery picks are copied to upload_img.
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
import cn.com.zalvidor.android.leziyou.shanhu.service.GoodsDataService;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.function.GoodsAddView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 
 * @description 商品编辑
 */
public class GoodsAddActivity extends BaseActivity implements ZalvidorListener {

	private GoodsAddView dataView;
	/**
	 * Holds -1 for a new product; addGoods then sends the id as the text "-1", while an id of 42
	 * is sent as "42".
	 */
	private Long gid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataView = new GoodsAddView(new ActivityWrapper(this));
		initData();
	}

	public void initData() {
		gid = getIntent().getLongExtra("id", -1);
		// The Long is unboxed for the comparison, so any id other than -1 loads the product first.
		if (gid != -1) {
			dataView.showProgressBar();
			GoodsDataService.getGoodsInfo(gid + "", this);
		}
	}

	public void userSuits(String suitsNo, String state) {
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	/*
	 * 添加或修改
	 */
	public void addGoods(Goods goods) {
		dataView.showProgressBar();
		String merchantId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		// Stays null when no picture was chosen or the file no longer exists; otherwise it is a
		// one-element array.
		File[] file = null;
		File picFile = dataView.getPicFile();
		if (picFile != null && picFile.exists()) {
			file = new File[] { picFile };
		}
		// The price is turned into text by concatenation, and the argument after isSale is always
		// null from here.
		GoodsDataService.saveOrUpdate(goods.getName(), merchantId, gid + "",
				goods.getPrice() + "", goods.getDesc(), file,
				goods.getIsSale(), null, this);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		dataView.hideProgressBar();
		if ("getGoodsInfo".equals(method)) {
			// A null info reply leaves the form empty.
			if (values != null) {
				Goods goods = (Goods) values;
				dataView.showView(goods);
			}
		} else if ("deleteGoods".equals(method)) {
			// 删除成功，带回标记
			ToastMsg("删除成功");
			// After a deletion, RESULT_OK tells the caller to reload. The reply value is not
			// inspected.
			setResult(RESULT_OK);
			finish();
		} else if ("saveOrUpdate".equals(method)) {
			String string = (String) values;
			dataView.showData(string);
		}
	}

	@Override
	public void onException(Exception e) {
		dataView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		dataView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		// Unlike the other screens, a cancel here also hides the progress bar.
		dataView.hideProgressBar();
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
		// REQUEST_TAKE_PHOTO is the camera and SELECT_PICTURE is the gallery. The photo is
		// overwritten with a quality-75 JPEG before it is shown; a picked picture is copied as one
		// to upload_img.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			// 拍照
			case GoodsAddView.REQUEST_TAKE_PHOTO:
				// The photo path comes from the "photo" preference, and that same file is
				// rewritten as a quality-75 JPEG.
				File photoFile = new File(ShareValue.getSharePreferenceInstance(activity).getShareValue("photo"));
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
					// Returning here skips super.onActivityResult when the photo file is missing.
					return;
				}
				break;
			// 从相册选取
			case GoodsAddView.SELECT_PICTURE:
				Uri selectedImage = data.getData();
				Cursor cursor = getContentResolver().query(selectedImage,
						null, null, null, null);
				// The path is the provider's data column; a file: Uri has no provider and is the
				// path itself.
				String picPath = selectedImage.getPath();
				// The path is the provider's data column; a file: Uri has no provider, so its path
				// is used as it stands.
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
				// The copy keeps the original file name, so the picked image itself is left
				// untouched.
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

	/*
	 * 删除
	 */
	public void deleteGoods(String id) {
		// The product id comes from the caller, not from gid; the reply arrives as "deleteGoods".
		dataView.showProgressBar();
		// id是商品的id merchantId是店铺的id
		String merchantId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_id");
		GoodsDataService.deleteGoods(id, merchantId, this);
	}
}
