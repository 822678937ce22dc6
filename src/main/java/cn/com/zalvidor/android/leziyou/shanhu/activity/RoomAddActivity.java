/*
 * Adds or edits a room record. onCreate builds a RoomAddView around a wrapper of this activity.
 * When the starting intent carries a TeseDishGet under "dish", it shows that dish so the screen
 * opens prefilled. addDish sends the form's TeseDish through BasicInfoService.addRoom with this
 * activity as listener, and onNetWorkComplete or onException later hides the progress bar that the
 * call showed. onActivityResult receives gallery picks and camera shots, re-encodes them as JPEG
 * and hands the file to the view.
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
import cn.com.zalvidor.android.leziyou_res.domain.TeseDish;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.function.RoomAddView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 高级房间管理
 * 
 */
public class RoomAddActivity extends BaseActivity implements ZalvidorListener  {
	private RoomAddView dataView;
	/**
	 * Set only in onCreate from the intent. When it is non-null, addDish copies its id into each
	 * new dish, so the request names the existing record.
	 */
	private TeseDishGet oldDish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataView =new RoomAddView(new ActivityWrapper(this));
		oldDish=(TeseDishGet)getIntent().getSerializableExtra("dish");
		if(oldDish!=null){
			dataView.showView(oldDish);			
		}
		initData();
	}
	
	public void initData(){
		
	}

	public void userSuits(String sid,String comment){
		
	}
	
	public void onDbComplete(String method, Object obj) {

	}
	
	/**
	 * 增加房间
	 * @param dish
	 */
	public void addDish(TeseDish dish){
		dataView.showProgressBar();
		if(oldDish!=null)
			dish.setId(oldDish.getId());
		// The merchant id comes from the shared preferences key member_id and is read at each call
		// rather than cached.
		String merchantId =ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		BasicInfoService.addRoom(dish,merchantId,this);
	}
	public void onNetWorkComplete(String method, Object obj) {
		dataView.hideProgressBar();	
		// The reply is cast to String and passed to the view without a check; whatever method name
		// arrives, this is the only handling.
		String result=(String)obj;
		dataView.showData(result);		
	}
	@Override
	public void onException(Exception e) {
		dataView.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}
	public void onError(Exception e) {
	}

	
	public void onCancel() {
		
	}
		
	@Override
	public void onBackPressed() {
		// The result is RESULT_OK with the activity's own starting intent, so the caller sees OK
		// on every back press.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results, and request codes other than the two cases below, go straight to
		// super.onActivityResult.
		if (resultCode == Activity.RESULT_OK) {
			File f = null;
			Bitmap bitmap=null;
			switch (requestCode) {
			case RoomAddView.SELECT_PICTURE: // 从相册选取图片
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				// The file path is the provider's data column; a file: Uri has no provider and is
				// the path itself. The picked image stays as it is: the JPEG re-encode below goes
				// to a copy in upload_img.
				String picPath=uri.getPath();
				if (cursor != null) {
					cursor.moveToFirst();
					picPath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				f = new File(picPath);
				bitmap=FileUtil.getBitmap(f);
				// The copy keeps the picked file's name, so a picked a.png becomes
				// upload_img/a.png holding JPEG data at quality 75.
				f = new File(FileUtil.getAppRootPath() + "upload_img", f.getName());
				try {
					FileOutputStream out = new FileOutputStream(f);
					bitmap.compress(CompressFormat.JPEG, 75, out);
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				dataView.showPic(f);
				break;

			case RoomAddView.REQUEST_TAKE_PHOTO: // 拍照
				// The camera's target path is read from the shared preferences key photo, so that
				// key must already hold the path the camera wrote to.
				File photoFile=new File(ShareValue.getSharePreferenceInstance(activity).getShareValue("photo"));
				
				if(photoFile.exists()){
					Bitmap photo=FileUtil.getBitmap(photoFile); 
	                
		            try { 
		                    // Unlike the gallery case, the shot is re-encoded in place,
		                    // overwriting the original file.
		                    FileOutputStream out = new FileOutputStream(photoFile);
		                    photo.compress(CompressFormat.JPEG, 75, out); 
		                    out.close();
		            } catch (IOException e) { 
		                    e.printStackTrace(); 
		            } 
					dataView.showPic(photoFile);					
				}else{
					Toast.makeText(this, "照片保存失败"+photoFile, Toast.LENGTH_LONG).show();
					// Returning here also skips super.onActivityResult.
					return;
				}
				break;
			}
		}	
		super.onActivityResult(requestCode, resultCode, data);
	}

}
