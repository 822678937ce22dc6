/*
 * Form for adding a room type: name, description, price and one picture, shown in a square
 * preview. The picture comes from either the gallery chooser or the camera, each started for a
 * result with the request codes declared here. showPic records a chosen file in picFile and shows
 * it. Submitting copies the fields and picFile into one reusable TeseDish and sends it to the
 * wrapper's addDish action with no validation. showView fills the form from an existing room. The
 * showData overloads report the outcome, then open the room list activity and close this one.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDish;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.UnitChange;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomAddView extends FunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 164L;

	private ImageView addPic;
	private EditText name;
	private EditText disciption;
	private EditText price;
	private TextView submitBt;

	private File picFile;
	/**
	 * One instance reused across submits; getData overwrites every field it sends before each
	 * addDish call.
	 */
	private TeseDish dish = new TeseDish();
	/**
	 * Request codes the hosting activity receives back in its result callback; the two must stay
	 * distinct.
	 */
	public static final int REQUEST_TAKE_PHOTO = 0x110;
	public static final int SELECT_PICTURE = 0x111;

	private AsyncImageLoader loader;

	public RoomAddView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(
				R.layout.room_add_view, null);
		loader = new AsyncImageLoader(activity, false);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("住宿房型");

		addPic = (ImageView) view.findViewById(R.id.dish_pic);
		submitBt = (TextView) view.findViewById(R.id.submit_bt);
		name = (EditText) view.findViewById(R.id.dish_name);
		disciption = (EditText) view.findViewById(R.id.dish_dicribe);
		price = (EditText) view.findViewById(R.id.dish_price);
		progressBar = view.findViewById(R.id.ProgessBar_layout);

		// The preview is square: two thirds of the screen width plus 10dp. On a 1080 px wide
		// screen that is 720 px plus 10dp converted to pixels.
		int width = AppMethod.getWindowPx(activity)[0] * 2 / 3;
		width += UnitChange.dipToPx(10, activity);
		int height = width;
		AppMethod.setLayoutHeightAndWidth(width, height, addPic);
	}

	/**
	 * room must be non-null. The bitmap returned now and the one passed to the callback are both
	 * applied to addPic, and a null from either clears the preview.
	 */
	public void showView(TeseDishGet room) {
		name.setText(room.getName());
		disciption.setText(room.getDescription());
		price.setText(room.getPrice());
		// The picture path is appended to a fixed server prefix.
		Bitmap bitmap = loader.loadDrawable("http://203.0.113.10/"
				+ room.getPic(), new AsyncImageLoader.ImageCallback() {

			@Override
			public void imageLoaded(Bitmap bitmap, String imageUrl) {
				if (addPic != null) {
					if (bitmap != null) {
						addPic.setImageBitmap(bitmap);
					} else {
						addPic.setImageBitmap(null);
					}
				}
			}
		});
		if (bitmap != null) {
			addPic.setImageBitmap(bitmap);
		} else {
			addPic.setImageBitmap(null);
		}

	}

	@Override
	public <T> void showData(T... t) {
		// Only t[0] is read, and it must be a String. Whatever the result, after the toast the
		// room list activity starts and this screen finishes, so a failed add keeps none of the
		// typed data.
		if (t != null) {
			String result = (String) t[0];
			if ("success".equals(result)) {
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			Intent intent = AppMethod.getIntentByClassName(activity,
					"RoomActivity");
			activity.startActivity(intent);
			activity.finish();
		}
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

	/**
	 * Stores the file that getData will send and shows its decoded bitmap in the preview.
	 */
	public void showPic(File file) {
		this.picFile = file;
		Bitmap bitmap = FileUtil.getBitmap(file);
		addPic.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.dish_pic) {
			showSelectImgDialog();
		} else if (v.getId() == R.id.submit_bt) {
			// getData must run first so dish carries the current field text. picFile is still null
			// if no picture was picked.
			getData();
			activityWrapper.invoke("addDish", dish);
		}
	}

	private void getData() {
		dish.setName(name.getText().toString().trim());
		dish.setDescription(disciption.getText().toString().trim());
		dish.setPrice(price.getText().toString().trim());
		dish.setPic(picFile);
	}

	public void showData(String result) {
		// An empty result only toasts and stays on the form. Any other result toasts and moves to
		// the room list, as the varargs overload does.
		if (AppMethod.isEmpty(result)) {
			Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
		} else {
			if ("success".equals(result)) {
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			Intent intent = AppMethod.getIntentByClassName(activity,
					"RoomActivity");
			activity.startActivity(intent);
			activity.finish();
		}

	}

	private void showSelectImgDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择");
		String[] items = { "相册", "拍照" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which is the index in items: 0 opens the gallery, 1 the camera.
				switch (which) {
				// 相册
				case 0:
					choseImg();
					break;
				// 拍照按钮
				case 1:
					// 拍照
					takePhoto();
					break;
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create();
		builder.show();
	}

	private void choseImg() {
		// The upload_img folder under the app root is created if it is missing before the chooser
		// starts.
		String uploadDir = FileUtil.getAppRootPath() + "/upload_img/";
		File f = new File(uploadDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),
				SELECT_PICTURE);
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent == null) {

			Toast.makeText(activity, "拍照功能有故障", Toast.LENGTH_LONG).show();
		} else {
			// Must come before putExtra, because it creates the file that the camera writes to.
			// picFile keeps the shown picture until the photo comes back through showPic.
			File shown = picFile;
			initFile();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
			picFile = shown;
			activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		}
	}

	/**
	 * 创建图片名称
	 */
	private void initFile() {
		String saveDir = FileUtil.getAppRootPath();
		saveDir = saveDir + "img" + "/";
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file is named from the current time down to the second, plus a .png suffix, so two
		// photos started within the same second get the same path.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
		String date = sdf.format(new Date(System.currentTimeMillis()));
		String filename = date + ".png";
		picFile = new File(saveDir, filename);
		// The path is also stored under the key photo in shared preferences, so it can be read
		// back by code that does not hold this view.
		ShareValue.getSharePreferenceInstance(activity).setShareValue("photo",
				picFile.getPath());
	}

}
