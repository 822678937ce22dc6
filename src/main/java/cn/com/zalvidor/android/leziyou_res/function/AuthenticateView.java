/*
 * Runs the merchant certification screen: it shows the merchant's name, contact and stored phone,
 * checks the form and passes it to the wrapper as "doAuhthentic". Tapping a license or ID-card
 * control opens a dialog that starts either the gallery or the camera, using one of four request
 * codes that encode both the image kind and its source. showViewData fills the form from a
 * MerchantInfo, locks the controls by certification status and loads both stored images through
 * the shared AsyncImageLoader. takePhoto relies on initFile to set picFile before the camera
 * intent is built.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述:商户认证界面view
 */
public class AuthenticateView extends FunctionView<Activity> implements View.OnClickListener {
	private static final long serialVersionUID = 164L;
 
	private List<MarChannel> data = new ArrayList<MarChannel>(); // 频道列表对象
	private EditText eName;
	private EditText ePerson;
	private TextView ePhone;
	/**
	 * Each license/ID pair of codes is told apart only by the _L suffix: license uses
	 * SELECT_PICTURE and REQUEST_TAKE_PHOTO, and the ID card uses SELECT_PICTURE_L and
	 * REQUEST_TAKE_PHOTO_L.
	 */
	public static final int REQUEST_TAKE_PHOTO = 0x110;
	public static final int SELECT_PICTURE = 0x111;// 相册地址
	public static final int SELECT_PICTURE_L = 0x112;
	public static final int REQUEST_TAKE_PHOTO_L = 0x113;
 
	private TextView submitBt;
	private LinearLayout phone_layout;
	private TextView licenseBt;
	private TextView idcardBt;
	/**
	 * Set by initFile on each photo request and read by takePhoto as the camera's output target.
	 */
	private File picFile;
	private ImageView picture_zz;
	private ImageView picture_fr;
	private AsyncImageLoader loader;

	/**
	 * Order matters: the layout is set before the views are looked up, and the loader exists
	 * before showViewData can run.
	 */
	public AuthenticateView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.authenticate_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
		loader = new AsyncImageLoader(activity,false);
	}

	@Override
	public void initView(View v) {
		setTitle("商户认证");
		submitBt = (TextView) v.findViewById(R.id.submit_bt);
		licenseBt = (TextView) v.findViewById(R.id.yyzz_upload);
		idcardBt = (TextView) v.findViewById(R.id.sfz_upload);
		eName = (EditText) v.findViewById(R.id.shanghu_name);
		ePerson = (EditText) v.findViewById(R.id.shanghu_person);
		ePhone = (TextView) v.findViewById(R.id.shanghu_phone);
		// The phone field shows the stored "user_name" preference, and submission reads it back
		// from this view as the phone value.
		String user_name = ShareValue.getSharePreferenceInstance(activity).getShareValue("user_name");
		ePhone.setText(user_name);
		progressBar = v.findViewById(R.id.ProgessBar_layout);
    	picture_zz = (ImageView) v.findViewById(R.id.picture_zz);
    	picture_fr = (ImageView) v.findViewById(R.id.picture_fr);
    	phone_layout = (LinearLayout) v.findViewById(R.id.phone_layout);
	}

	@Override
	public void showProgressBar(){
		progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideProgressBar(){
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Swaps the ID-card upload button for the image view so the chosen picture takes its place.
	 */
	public void showSfPicture(Bitmap bitmap) {
		idcardBt.setVisibility(View.GONE);
		picture_fr.setVisibility(View.VISIBLE);
		picture_fr.setImageBitmap(bitmap);
	}

	public void showZzPicture(Bitmap bitmap) {
		licenseBt.setVisibility(View.GONE);
		picture_zz.setVisibility(View.VISIBLE);
		picture_zz.setImageBitmap(bitmap);
	}

	private void initListener() {
		submitBt.setOnClickListener(this);
		licenseBt.setOnClickListener(this);
		idcardBt.setOnClickListener(this);
		picture_zz.setOnClickListener(this);
		picture_fr.setOnClickListener(this);
	}
	//加载界面数据
	public void showViewData(MerchantInfo merchantInfo){
		if (merchantInfo == null) {
			return ;
		}
		eName.setText(merchantInfo.getName());
		ePerson.setText(merchantInfo.getContact());
		// Status 1 disables submit and both image views and hides the phone row; status 2 disables
		// the same controls but keeps the phone row; any other status leaves everything editable.
		if (merchantInfo.getCertifyStatus()==1) {//正在认证中
			submitBt.setText("认证中");
			submitBt.setClickable(false);
			picture_fr.setClickable(false);
			picture_zz.setClickable(false);
			phone_layout.setVisibility(View.GONE);
		}else if(merchantInfo.getCertifyStatus()==2){//认证成功
			submitBt.setText("已认证");
			submitBt.setClickable(false);
			picture_fr.setClickable(false);
			picture_zz.setClickable(false);
		}
		
		// A null license path skips loading entirely, leaving the initial visibility of the button
		// and image unchanged.
		if (merchantInfo.getLicense()!=null) {
			Bitmap bitmap;
			String licenseUrl = "https://203.0.113.10/" + merchantInfo.getLicense() ;
			// Both outcomes are handled: a bitmap returned at once is shown right away; if null,
			// the upload button is shown for now and the callback replaces it if a bitmap arrives
			// later.
			bitmap = loader.loadDrawable(licenseUrl,
				new AsyncImageLoader.ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						if (bitmap != null) {
							picture_zz.setVisibility(View.VISIBLE);
							licenseBt.setVisibility(View.GONE);
							picture_zz.setImageBitmap(bitmap);
						}
					}
				});
			if (bitmap != null) {
				picture_zz.setVisibility(View.VISIBLE);
				licenseBt.setVisibility(View.GONE);
				picture_zz.setImageBitmap(bitmap);
			}else {
				picture_zz.setVisibility(View.GONE);
				licenseBt.setVisibility(View.VISIBLE);
			}
		}
		
		// Same two-path loading as the license above, applied to the ID-card image and button.
		if (merchantInfo.getIdcard()!=null) {
			Bitmap bitmap;
			String idcardUrl = "https://203.0.113.10/" + merchantInfo.getIdcard();
			bitmap = loader.loadDrawable(idcardUrl,
				new AsyncImageLoader.ImageCallback() {
					
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						if (bitmap != null) {
							picture_fr.setVisibility(View.VISIBLE);
							idcardBt.setVisibility(View.GONE);
							picture_fr.setImageBitmap(bitmap);
						}
					}
				});
			if (bitmap != null) {
				picture_fr.setVisibility(View.VISIBLE);
				idcardBt.setVisibility(View.GONE);
				picture_fr.setImageBitmap(bitmap);
			}else {
				picture_fr.setVisibility(View.GONE);
				idcardBt.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
 			if (v.getId() == R.id.btn_back)// 返回键
			{
				activity.setResult(Activity.RESULT_OK, activity.getIntent());
				activity.finish();
			} else if (v.getId() == R.id.submit_bt) { //提交按钮按钮
				// Fields are checked in order name, person, phone; only the first empty one is
				// reported, and the wrapper is invoked only when all three are non-empty after
				// trimming.
				String name = eName.getText().toString().trim();
				String person = ePerson.getText().toString().trim();
				String phone = ePhone.getText().toString().trim();
				if(AppMethod.isEmpty(name)){
					this.showToast("请输入您的名称");
				}else if(AppMethod.isEmpty(person)){
					this.showToast("请输入联系人");
				}else if(AppMethod.isEmpty(phone)){
					this.showToast("请输入您的手机号码");
				}else {
					// The three trimmed values go to the wrapper in the order name, contact,
					// phone.
					activityWrapper.invoke("doAuhthentic", name,person,phone);
				}
			} else if (v.getId() == R.id.yyzz_upload) {//营业执照按钮
				// The upload buttons and the image views that replace them open the same dialog,
				// so a shown picture can be replaced by tapping it.
				showSelectImgDialog(0);
			} else if (v.getId() == R.id.sfz_upload) {//身份证按钮
				showSelectImgDialog(1);
			}else if(v.getId()==R.id.picture_zz){//营业执照
				showSelectImgDialog(0);
			}else if (v.getId() == R.id.picture_fr) {//身份证正面
				showSelectImgDialog(1);
			}
	}

	@Override
	public <T> void showData(T... data) {
		if (data!=null) {
		    String message = (String) data[0];
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			if ("认证信息添加成功".equals(message)) {
				activity.finish();
			}
		}
	}
	public void showData(String message) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			if ("认证信息添加成功".equals(message)) {
				activity.finish();
			}
	}
	
	
	/**
	 * 描述:跳转到系统相册界面,
	 * @return void
	 */

	private void choseImg(int reqCode) {
		String basPath = FileUtil.getAppRootPath() + "/upload_img/";
		File path = new File(basPath);
		if (!path.exists())
			path.mkdirs();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Any reqCode other than 0 is treated as the ID card and returns as SELECT_PICTURE_L.
		if (reqCode==0) {
			activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),SELECT_PICTURE);
		}else {
			activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),SELECT_PICTURE_L);
		}
	}

	/**
	 * 开始拍照 reqCode==0:营业执照,reqCode==1:法人身份证
	 * @param reqCode
	 */
	public void takePhoto(int reqCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent == null) {
			Toast.makeText(activity, "拍照功能有故障", Toast.LENGTH_LONG).show();
		} else {
			// 位置文件
			initFile();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
			// As in choseImg, 0 means license and any other value means the ID card.
			if (reqCode==0) {
				activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
			}else {
				activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO_L);
			}
		}
	}
	
	/**
	 * 位置文件
	 */
	private void initFile() {
		// Photos go under an "img" folder of the app root, created if missing, separate from the
		// "upload_img" folder made by choseImg.
		String path = FileUtil.getAppRootPath() + "img" + "/";
		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}

		// The name changes only once per second.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
		String timeStr = format.format(new Date(System.currentTimeMillis()));
		// The file name is the twelve-digit timestamp plus ".png", and its full path is also saved
		// under the preference key "photo".
		picFile = new File(path, timeStr + ".png");
		ShareValue.getSharePreferenceInstance(activity).setShareValue("photo",
				picFile.getPath());
	}
 
	
	/**
	 * 描述:弹出对话框选择上传图片的方式，0：营业执照，1：身份证
	 */
	private void showSelectImgDialog(final int index) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		String[] aryStr = { "相册", "拍照" };
		// 设置对话框的标题
		alertDialog.setTitle("请选择");
		// 设置对话框显示的内容
		alertDialog.setItems(aryStr, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// 根据id判断是哪个item被选中
				switch (which) {
				case 0:
					// 相册
					choseImg(index);
					break;
				case 1:
					// 拍照
					takePhoto(index);
					break;
				}
			}
		});
		// A null listener means Cancel simply closes the dialog with no other action.
		alertDialog.setNegativeButton("取消", null);
		alertDialog.create();
		// 显示对话框
		alertDialog.show();
	}
}
