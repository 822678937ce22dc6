/*
 * Merchant certification screen. It loads the member's merchant record, lets the user attach a
 * licence picture and an id-card picture, and submits them together with name, contact and phone.
 * The view is created reflectively through invokeInstanceMethod; if that fails, the screen shows
 * only a "fail" toast and never calls initData. The authentic field collects the pictures from
 * onActivityResult and the text from doAuhthentic, so a picture is in it only if it was picked
 * before doAuhthentic hands it to MemberService. Network results are told apart by method name,
 * and the merchant result also stores certify_status in preferences, which BasicInfoActivity
 * reads.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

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
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou.shanhu.service.MerchantService;
import cn.com.zalvidor.android.leziyou_res.domain.Authentic;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.function.AuthenticateView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AuthenticateActivity extends BaseActivity implements ZalvidorListener {
	private AuthenticateView conformView;

	private Authentic authentic;

	/**
	 * Built in the constructor, so it exists before onCreate and before any picture result
	 * arrives.
	 */
	public AuthenticateActivity() {
		authentic = new Authentic();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			conformView = (AuthenticateView) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.function.AuthenticateView",
					new ActivityWrapper(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (conformView == null) {
			ToastMsg("fail");
		} else {
			initData();
		}
	}

	public void initData() {
		conformView.showProgressBar();
		// Without a stored member_id no request is made, and the progress bar shown above is not
		// hidden here.
		String mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		if (mid != null) {
			MerchantService.getMerchart(mid, this);
		}
	}

	/*
	 * 申请认证
	 */
	public void doAuhthentic(String name, String person, String phone) {
		conformView.showProgressBar();
		authentic.setContact(person);
		authentic.setName(name);
		authentic.setMobile(phone);
		String id = ShareValue.getSharePreferenceInstance(this).getShareValue("member_id");
		if (id != null) {
			// The stored id must be a decimal number; Long.parseLong throws NumberFormatException
			// otherwise.
			authentic.setId(Long.parseLong(id));
			MemberService.addAuthentic(activity, authentic, this);
		}
	}

	public void onCancel() {

	}

	public void onDbComplete(String method, Object values) {
		// Any database completion only hides the progress bar; its values are not read.
		conformView.hideProgressBar();
	}

	public void onNetWorkComplete(String method, Object values) {
		conformView.hideProgressBar();
		// 申请认证返回消息
		if ("addAuthentic".equals(method)) {
			if (values != null) {
				// The submit result is a String that the view shows as it is.
				String b = (String) values;
				conformView.showData(b);
			}
		} else if ("getMerchart".equals(method)) {
			if (values != null) {
				MerchantInfo m = (MerchantInfo) values;
				// The status is stored as text, e.g. status 2 becomes "2", the value
				// BasicInfoActivity requires before it allows editing.
				ShareValue.getSharePreferenceInstance(AuthenticateActivity.this).setShareValue("certify_status",
						m.getCertifyStatus() + "");
				conformView.showViewData(m);
			}
		}
	}

	public void onException(Exception e) {
		conformView.hideProgressBar();
		// Shows "Connection failed, please retry!" after hiding the bar; nothing is sent again.
		ToastMsg("连接失败，请重试！");
	}

	public void onError(Exception e) {

	}

	/**
	 * 返回按钮处理
	 */
	@Override
	public void onBackPressed() {
		// Returns RESULT_OK with the starting intent, so the caller sees a successful result on
		// any back press.
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

	/**
	 * REQUEST_TAKE_PHOTO / REQUEST_TAKE_PHOTO_L: camera photo of the licence / id card,
	 * SELECT_PICTURE / SELECT_PICTURE_L: album picture of the licence / id card
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK skip all picture handling and go straight to the
		// superclass.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case AuthenticateView.REQUEST_TAKE_PHOTO: {
				// The camera photo's path is read from the "photo" preference; a missing value is
				// passed to new File as it is.
				File photoFile = new File(ShareValue.getSharePreferenceInstance(activity).getShareValue("photo"));
				if (photoFile.exists()) {
					Bitmap bitmap = FileUtil.getBitmap(photoFile);
					conformView.showZzPicture(bitmap);
					try {
						// The captured file is overwritten in place with a JPEG at quality 75, and
						// that same file is attached as the licence picture.
						FileOutputStream out = new FileOutputStream(photoFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					authentic.setLicensePic(photoFile);
					break;
				}
				// A missing photo file shows a toast and returns without calling
				// super.onActivityResult.
				Toast.makeText(this, "照片保存失败" + photoFile, Toast.LENGTH_LONG).show();
				return;
			}
			case AuthenticateView.SELECT_PICTURE: {
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				// The file path is the provider's data column; a file: Uri has no provider and is
				// the path itself. The picked picture stays as it is: the JPEG re-encode below goes
				// to a copy in upload_img, which is attached.
				String picPath = uri.getPath();
				if (cursor != null) {
					cursor.moveToFirst();
					picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				File picFile = new File(picPath);
				Bitmap bitmap = FileUtil.getBitmap(picFile);
				// The copy keeps the picked file's name, so two picks with the same name write to
				// the same copy.
				picFile = new File(FileUtil.getAppRootPath() + "upload_img", picFile.getName());
				try {
					FileOutputStream out = new FileOutputStream(picFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The licence preview is decoded again from the copy, while the id-card branch
				// below shows the bitmap decoded from the original.
				conformView.showZzPicture(FileUtil.getBitmap(picFile));
				authentic.setLicensePic(picFile);
				break;
			}
			case AuthenticateView.SELECT_PICTURE_L: {
				Uri uri = data.getData();
				Cursor cursor = getContentResolver().query(uri, null, null, null, null);
				String picPath = uri.getPath();
				if (cursor != null) {
					cursor.moveToFirst();
					picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				File picFile = new File(picPath);
				Bitmap bitmap = FileUtil.getBitmap(picFile);
				picFile = new File(FileUtil.getAppRootPath() + "upload_img", picFile.getName());
				try {
					FileOutputStream out = new FileOutputStream(picFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				conformView.showSfPicture(bitmap);
				authentic.setIdcardPic(picFile);
				break;
			}
			// Same steps as REQUEST_TAKE_PHOTO, but the photo goes to the id-card preview and the
			// idcardPic field.
			case AuthenticateView.REQUEST_TAKE_PHOTO_L: {
				File photoFile = new File(ShareValue.getSharePreferenceInstance(activity).getShareValue("photo"));
				if (photoFile.exists()) {
					Bitmap bitmap = FileUtil.getBitmap(photoFile);
					conformView.showSfPicture(bitmap);
					try {
						FileOutputStream out = new FileOutputStream(photoFile);
						bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					authentic.setIdcardPic(photoFile);
					break;
				}
				Toast.makeText(this, "照片保存失败" + photoFile, Toast.LENGTH_LONG).show();
				return;
			}
			default:
				break;
			}
		}
		// Every case that ends in break, and every unmatched code, also reaches the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
