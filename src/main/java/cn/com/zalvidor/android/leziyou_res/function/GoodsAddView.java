/*
 * Builds the form for entering a goods item's name, description, price and pictures, and for
 * changing the sale state of an existing item or deleting it. The constructor inflates and shows
 * the layout, then finds the views and attaches listeners. showView fills the form from a Goods,
 * and showImgs refills the gallery list that the adapter shares. One onClick handles the form
 * buttons and the ProductOpDialog items, handing work to activityWrapper.invoke as "addGoods" or
 * "deleteGoods". Pictures are picked or taken through startActivityForResult and shown with
 * showPic, and the showData overloads toast a result string and finish the activity.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.ProductOpDialog;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.com.zalvidor.android.leziyou_res.view.MyGallery;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoodsAddView extends FunctionView<Activity> implements View.OnClickListener {
	private static final long serialVersionUID = 164L;
	/**
	 * Request codes passed to startActivityForResult, so a returned result can be told apart: this
	 * one for the camera, SELECT_PICTURE for the gallery chooser.
	 */
	public static final int REQUEST_TAKE_PHOTO = 0x110;
	public static final int SELECT_PICTURE = 0x111;
	
	private ImageView addPic ;
	private TextView submitBt;
	private EditText name ;
	private EditText disciption;// 描述
	private MyGallery gallery ;
	private TextView imgSize ;
	private ImgGralleryAdapter imgAdapter ;
	private AsyncImageLoader loader;
	/**
	 * Shared with imgAdapter, which is built on this same list; showImgs changes it in place and
	 * then notifies the adapter, so the list object must not be replaced.
	 */
	private List<Img> imgData = new ArrayList<Img>();
	private Button btnRight;
	private EditText price ; // 价格
	/**
	 * Set only by showView; it stays null for a new item, and then btn_right does nothing.
	 */
	private Goods mgoods ; 
	/**
	 * The picture shown in addPic, set by showPic; takePhoto points it at the new camera file only
	 * briefly.
	 */
	private File  picFile;
	private ProductOpDialog opDialog ;
	/**
	 * Starts at 0 for a new item. showView and btn_right copy it from mgoods, op_xiajia flips it, and
	 * submitData sends it as isSale.
	 */
	private int saleType ;
	
	public GoodsAddView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		this.view = activity.getLayoutInflater().inflate(R.layout.goods_add_view, null);
		loader = new AsyncImageLoader(activity,false);
		activity.setContentView(view );
		this.initCommenView();
		// initListener attaches to submitBt and addPic, which initView looks up, so it must run
		// after initView.
		this.initView(view);
		this.initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("添加商品");
		addPic = (ImageView) view.findViewById(R.id.dish_pic);
		submitBt = (TextView) view.findViewById(R.id.submit_bt) ;
		name = (EditText) view.findViewById(R.id.dish_name) ;
		disciption = (EditText) view.findViewById(R.id.dish_dicribe);
		price = (EditText) view.findViewById(R.id.dish_price) ;
		this.progressBar = view.findViewById(R.id.ProgessBar_layout);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setText("操作");
		btnRight.setOnClickListener(this);
		imgSize  = (TextView) view.findViewById(R.id.img_size) ;
		gallery = (MyGallery) view.findViewById(R.id.gallery_img) ;
	    imgAdapter  = new ImgGralleryAdapter(activity, imgData,gallery);
		gallery.setAdapter(imgAdapter );
	}
	
	/**
	 * A null goods leaves the form empty. mgoods.getGoodsPicList() must not be null, since size()
	 * is called on it.
	 */
	public void showView(Goods goods ){
		if(goods != null ){
			mgoods = goods ;
			// The operation button is made visible only once an existing item is loaded.
			btnRight.setVisibility(View.VISIBLE);
			this.name.setText(goods.getName());
			this.disciption.setText(goods.getDesc());
			this.price.setText(goods.getPrice()+"");
			// isSale must hold an integer string such as "1"; other text makes Integer.valueOf
			// throw NumberFormatException.
			if(!AppMethod.isEmpty(goods.getIsSale())) saleType = Integer.valueOf(goods.getIsSale());
			System.out.println("haha GoodsAddView picList size:" + mgoods.getGoodsPicList().size());
			this.showImgs(mgoods.getGoodsPicList());
		}
	}
	
	public void showPic(File file){
		picFile = file ;
		addPic.setImageBitmap(FileUtil.getBitmap(picFile));
	}

	/**
	 * 展示图片列表
	 * @param imgList
	 */
	public void showImgs(List<Img> imgList) {
		this.imgData.clear();
		if (imgList != null && imgList.size() > 0) {
			imgData.addAll(imgList);
		}
		imgAdapter.notifyDataSetChanged();
		// Example: a list of 3 images gives "共3张". A null or empty list empties the gallery but
		// leaves the last count text as it was.
		if(!imgData.isEmpty()){
			this.imgSize.setText("共"+imgData.size()+"张");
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
	
	private void initListener(){
		submitBt.setOnClickListener(this);
		addPic.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back){
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}else if(v.getId() == R.id.dish_pic ){
			this.showSelectImgDialog();
		}else if(v.getId() == R.id.submit_bt ){
			this.submitData();
		}else if(v.getId() == R.id.btn_right ){
			if(mgoods == null || AppMethod.isEmpty(mgoods.getIsSale()) ){
				return ;
			}
			
			// saleType is read again from mgoods each time the dialog opens, so an earlier toggle
			// that was not saved is dropped. The dialog gets this view as its listener.
			saleType = Integer.valueOf(mgoods.getIsSale());
			opDialog = new ProductOpDialog(activity, null , saleType, this);
			opDialog.show();
		}else if(v.getId() == R.id.op_delete ){
			// These branches use opDialog and mgoods, which the btn_right branch sets before it
			// shows the dialog.
			activityWrapper.invoke("deleteGoods", mgoods.getId()+"");
			opDialog.dismiss();
		}else if(v.getId() == R.id.op_xiajia ){
			// 1 becomes 0 and any other value becomes 1, so both 0 and 2 give 1. The new value
			// stays in saleType even if submitData stops on a toast, and the dialog is dismissed
			// either way.
			if(saleType == 1){
				saleType = 0 ; 
			}else {
				saleType = 1 ;
			}
			this.submitData();
			opDialog.dismiss();
		}
	}
    
	/**
	 * Checks name, description and price in that order, and stops at the first empty one with a
	 * toast. The Goods sent carries only these values and saleType. A price that is not a number,
	 * like "12a", stops it with a toast too.
	 */
	private void  submitData(){
		String  gName = name.getText().toString();
		if(AppMethod.isEmpty(gName)){
			showToast("请输入商品名称");
			return ;
		}
		String  gDesc = this.disciption.getText().toString();
		if(AppMethod.isEmpty(gDesc)){
			showToast("请输入商品简介");
			return ;
		}
		
		String  gPrice = this.price.getText().toString();
		if(AppMethod.isEmpty(gPrice)){
			showToast("请输入商品价格");
			return ;
		}
		
		Goods goods = new Goods();
		goods.setName(gName);
		goods.setDesc(gDesc);
		try {
			// Float.valueOf also accepts forms such as "1e2", which gives 100.0.
			goods.setPrice(Float.valueOf(gPrice));
		} catch (NumberFormatException e) {
			showToast("请输入正确的商品价格");
			return ;
		}
		// saleType goes out as its decimal string, so 1 gives "1".
		goods.setIsSale("" + saleType);
		activityWrapper.invoke("addGoods", goods);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		if(t != null ){
			// Only t[0] is read, and it is cast to String. On both outcomes RoomActivity is
			// started and this activity is closed.
			String result = (String) t[0];
			if("success".equals(result)){
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			activity.startActivity(AppMethod.getIntentByClassName(activity, "RoomActivity"));
		    
			activity.finish();
		}
	}

	public void showData(String  result  ){
		// Unlike the varargs overload, an empty result only shows a toast and keeps the activity
		// open. Any other result finishes with RESULT_OK and starts nothing.
		if(AppMethod.isEmpty(result)){
			Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
		}else {
			if("success".equals(result)){
				Toast.makeText(activity, "添加成功", Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(activity, "添加失败", Toast.LENGTH_LONG).show();
			}
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
	
	private void showSelectImgDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("请选择");
		String[] strings = new String[] { "相册", "拍照" };
		builder.setItems(strings, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into strings: 0 opens the gallery chooser and 1 opens the
				// camera.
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
		// Makes sure the upload_img folder under the app root exists before the chooser opens. The
		// chooser is asked for any image type.
		String appPath = FileUtil.getAppRootPath() + "/upload_img/";
		File f = new File(appPath);
		if (!f.exists()) {
			f.mkdirs();
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "选择图片"),SELECT_PICTURE);
	}
	
	public void takePhoto() {
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(it == null){
			Toast.makeText(activity, "拍照功能有故障", Toast.LENGTH_LONG).show();
			return ;
		}
		File shown = picFile;
		this.initFile();
		// initFile must run first so picFile is set. The camera writes the full image to that
		// file; picFile keeps the shown picture until the photo comes back through showPic.
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		picFile = shown;
		activity.startActivityForResult(it, REQUEST_TAKE_PHOTO);

	}

	/**
	 * 初始化拍照图片的保存路径
	 */
	private void  initFile() {
		// The file name is the current time as twelve digits, two each for year, month, day, hour,
		// minute and second, so two photos taken in the same second share one name.
		String photoDir = FileUtil.getAppRootPath() + "img" + "/";
		File dirFile = new File(photoDir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyMMddHHmmss");
		String timeStamp = sdf1.format(new Date(System.currentTimeMillis()));
		picFile = new File(photoDir, timeStamp + ".png");
		// The path is also kept in shared preferences under "photo", not only in picFile, which
		// takePhoto restores right after this call.
		ShareValue.getSharePreferenceInstance(activity).setShareValue("photo",picFile.getPath());
	}

	
	/**
	 * Returns the shown picture, or null if showPic was never called.
	 */
	public File getPicFile() {
		return picFile;
	}

	
	
	
}
