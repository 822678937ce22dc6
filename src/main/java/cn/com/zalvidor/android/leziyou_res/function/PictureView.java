/*
 * Shows a grid of photos and starts adding new ones. The title-bar right button opens a two-item
 * dialog: item 0 launches a gallery chooser, and item 1 launches the camera with a prepared output
 * file. Both use startActivityForResult with the request codes declared here, so the hosting
 * activity receives the results. showPic replaces the grid contents, and deletePic forwards a
 * delete request through activityWrapper.invoke. The camera path also stores its output file path
 * under the "photo" shared-preference key.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.PicatureAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PictureView extends FunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 164L;
	private GridView gridView;
	/**
	 * showPic clears and refills this same list, then notifies the adapter built on it.
	 */
	private List<Img> data = new ArrayList<Img>();
	private PicatureAdapter adapter;
	private Button rightBt;
	/**
	 * Request codes passed to startActivityForResult: camera shots use REQUEST_TAKE_PHOTO, and
	 * gallery picks use SELECT_PICTURE.
	 */
	public static final int REQUEST_TAKE_PHOTO = 0x110;
	public static final int SELECT_PICTURE = 0x111;
	/**
	 * Camera output target; initFile sets it anew on each takePhoto call.
	 */
	private File picFile;

	public PictureView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.picture_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("实景照片");
		rightBt = (Button) view.findViewById(R.id.btn_right);
		rightBt.setVisibility(View.VISIBLE);
		rightBt.setText("传照片");
		gridView = (GridView) view.findViewById(R.id.grid_layout);
		adapter = new PicatureAdapter(activity, data, gridView, this);
		gridView.setAdapter(adapter);
		// progressBar is an inherited field that the show and hide overrides below toggle.
		progressBar = view.findViewById(R.id.ProgessBar_layout);

	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void deletePic(Long id) {
		// The wrapper is asked to run its method named "deletePic" with this id.
		activityWrapper.invoke("deletePic", id);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void initListener() {
		rightBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			// The caller receives the original intent back.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.btn_right) {
			showSelectImgDialog();
		}
	}

	public void showPic(List<Img> list) {
		// The contents are replaced wholesale, not merged.
		data.clear();
		data.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public <T> void showData(T... t) {

	}

	private void showSelectImgDialog() {
		Builder builder = new Builder(activity);
		builder.setTitle("请选择");
		String[] strings = new String[] { "相册", "拍照" };
		builder.setItems(strings, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into strings: 0 is the gallery and 1 is the camera.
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
		builder.setNegativeButton("取消", null);
		builder.create();
		builder.show();
	}

	private void choseImg() {
		// 生成复制文件的保存目录
		String saveDir = FileUtil.getAppRootPath() + "/upload_img/";

		File f = new File(saveDir);
		// 如果目录不存在则创建
		if (!f.exists()) {
			f.mkdirs();
		}

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), SELECT_PICTURE);
	}

	public void takePhoto() {
		// 调用相机拍照
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent == null)
			Toast.makeText(activity, "拍照功能有故障", Toast.LENGTH_LONG).show();
		else {

			// Must run first so that picFile is set before it is put into the intent.
			initFile();
			// 指定存储路径，这样就可以保存原图了
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
			activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		}
	}

	private void initFile() {
		// The FileUtil root is followed directly by "img/" with no separator inserted, so the
		// root's own trailing character shapes the path.
		String saveDir = FileUtil.getAppRootPath() + "img" + "/";

		File dir = new File(saveDir);

		if (!dir.exists()) {

			dir.mkdirs();

		}

		// Two shots in the same second get the same file name.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");

		// Local time as twelve digits, which becomes the file name with a .png suffix.
		String date = format.format(new Date(System.currentTimeMillis()));

		picFile = new File(saveDir, date + ".png");

		// The full path is saved under the "photo" key in shared preferences.
		ShareValue.getSharePreferenceInstance(activity).setShareValue("photo", picFile.getPath());
	}
}
