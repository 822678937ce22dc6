/*
 * Edits and submits a dish: it inflates dishe_add_view, shows the name, description, price and a
 * square picture, and routes taps to onClick. Tapping the picture opens a choice between the album
 * and the camera; each starts an activity for a result tagged SELECT_PICTURE or
 * REQUEST_TAKE_PHOTO. showPic then sets picFile and previews it. Submit copies the fields into the
 * shared dish before invoking "addDish", and the showData overloads report the result, then open
 * the dish list and close this screen.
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
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader.ImageCallback;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDish;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.UnitChange;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DishAddView extends FunctionView<Activity> implements
		OnClickListener {

	// 添加菜肴
	private ImageView addPic;
	private TextView submitBt;
	private EditText name;
	private EditText disciption;
	private EditText price;

	/**
	 * One object is reused for every submit; getData overwrites each of its fields before it is
	 * sent.
	 */
	private TeseDish dish = new TeseDish();
	private AsyncImageLoader loader;
	
	public static final int SELECT_PICTURE = 0x111;//选取图片
	public static final int REQUEST_TAKE_PHOTO = 0x110;//拍照
	
	private static final long serialVersionUID = 164L;

	public DishAddView(final ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.dishe_add_view,
				null);
		loader = new AsyncImageLoader(activity, false);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("特色菜肴");
		addPic = (ImageView) view.findViewById(R.id.dish_pic);
		submitBt = (TextView) view.findViewById(R.id.submit_bt);
		name = (EditText) view.findViewById(R.id.dish_name);
		disciption = (EditText) view.findViewById(R.id.dish_dicribe);
		price = (EditText) view.findViewById(R.id.dish_price);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		
		// The side is two thirds of the first value from getWindowPx plus 10 dp, in integer math:
		// for 1080 that is 2160 / 3 = 720, plus the pixel size of 10 dp.
		int side = (AppMethod.getWindowPx(activity)[0]*2/3+UnitChange.dipToPx(10, activity));
		AppMethod.setLayoutHeightAndWidth(side, side, addPic);
	}
	
	/**
	 * showView fills only the text fields and the picture; it does not touch picFile, so a later
	 * submit sends whatever file showPic set, or null.
	 */
	public void showView(final TeseDishGet dish){
		name.setText(dish.getName());
		disciption.setText(dish.getDescription());
		price.setText(dish.getPrice());
		// A bitmap returned at once fills the view here; otherwise the callback sets it later.
		// Both paths clear the image when there is no bitmap.
		Bitmap bitmap = loader.loadDrawable(
				"http://203.0.113.10/" + dish.getPic(),
				new ImageCallback() {
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						if(addPic != null){
							if (bitmap != null) {
								addPic.setImageBitmap(bitmap);
							}else{
								addPic.setImageBitmap(null);
							}
						}
					}
				});
		if (bitmap != null) {
			addPic.setImageBitmap(bitmap);
		}else{
			addPic.setImageBitmap(null);
		}
	}
	
	/**
	 * This is the picture sent with the dish. It is set by showPic and stays null until then; a
	 * photo that the camera does not hand back leaves it as it was.
	 */
	private File picFile;
	public void showPic(File file){
		picFile = file;
		Bitmap bitmap = FileUtil.getBitmap(file);
		addPic.setImageBitmap(bitmap);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void initListener() {
		submitBt.setOnClickListener(this);
		addPic.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.dish_pic) {
			// 添加图片
			showSelectImgDialog();
		} else if (v.getId() == R.id.submit_bt) {
			// 提交
			getData();
			// getData must run first so that the dish carries the current text and file.
			activityWrapper.invoke("addDish", dish);
		}
	}

	private void getData() {
		dish.setName(name.getText().toString().trim());
		dish.setDescription(disciption.getText().toString().trim());
		dish.setPrice(price.getText().toString().trim());
		dish.setPic(picFile);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// Only "success" counts as success, but any call with non-null arguments opens
			// TeseDishActivity and finishes this screen, even after a failure.
			String result = (String)t[0];
			if("success".equals(result)){
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			activity.startActivity(AppMethod.getIntentByClassName(activity, "TeseDishActivity"));
			activity.finish();
		}
	}
	
	public void showData(String result) {
		// An empty result only shows the failure toast and keeps this screen open; any non-empty
		// result also leaves for the dish list.
		if (AppMethod.isEmpty(result)) {
			Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
		}else{
			if("success".equals(result)){
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			activity.startActivity(AppMethod.getIntentByClassName(activity, "TeseDishActivity"));
			activity.finish();
		}
	}
	
	/**
	 * 选择图片或者拍照
	 */
	private void showSelectImgDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("请选择");
		String[] items ={"相册","拍照"};
		dialog.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into items: 0 is the album and 1 is the camera.
				switch (which) {
				case 0:
					choseImg();
					break;
				case 1:
					
					takePhoto();
					break;
				default:
					break;
				}
				
			}
		});
		dialog.setNegativeButton("取消", null);
		dialog.create();
		dialog.show();
	}
	
    
    private void choseImg() {
    	String root = FileUtil.getAppRootPath();
		String filePath = root + "/upload_img/";
		File f = new File(filePath);
		if (!f.exists()) {
			f.mkdirs();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");// 选择图片
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),
				SELECT_PICTURE);	
	}
	
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		if (intent == null ) {
			Toast.makeText(activity, "拍照功能有故障", Toast.LENGTH_LONG).show();
		} else {
			// initFile replaces picFile with a fresh file and stores its path under "photo" in
			// preferences; the old value is restored afterward, so the new path reaches only the
			// intent and that preference.
			File shown = picFile;
			initFile();
			// The camera writes the full image to the new file instead of returning a thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
			picFile = shown;
			activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		}
	}
	
	private void initFile() {//取得缓存目录
			// The directory is root + "img/", with no separator added between them.
			String path = FileUtil.getAppRootPath() + "img"
					+ "/";
			File dir = new File(path);
			if(!dir.exists()){
				dir.mkdirs();
			}
			// The name is a 12-digit second-level timestamp plus ".png", so two photos taken in
			// the same second get the same file.
			SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
			String date = format.format(new Date(System.currentTimeMillis()));
			picFile = new File(path, date+".png");
			ShareValue.getSharePreferenceInstance(activity).setShareValue("photo", picFile.getPath());
	}
}
