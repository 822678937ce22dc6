/*
 * Shows and edits a merchant's home page: an image gallery, a grid of goods, and name, address,
 * phone and intro fields. The owner pushes data in through showImgs, showGoodsList and
 * bindMerchantInfo. bindMerchantInfo caches the loaded record, copies service, facility and
 * scenery into shared preferences, and switches editing to 1. Tapping the save text runs
 * getMerchantInfo, which checks the fields, rebuilds basicInfo from the views, the preferences and
 * the cache, and invokes "addBasicInfo"; showAddResult then reports the outcome. The locate
 * control gets a Location and invokes "getGoogleAddress", and mListener fills the address field
 * when a "getGooglePlace" result arrives.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.GoodsAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.ImgGralleryAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.GoogleAddress;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.com.zalvidor.android.leziyou_res.view.MyGallery;
import cn.com.zalvidor.android.leziyou_res.view.MyGridView;
import cn.net.inch.android.api.common.AppCache;
import cn.net.inch.android.api.common.AsyncLocationLoader;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantHomeView extends FunctionView<Activity> implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 1L;

	/** 图片列表 */
	private List<Img> imgData = new ArrayList<Img>();
	private MyGallery gallery;
	private ImgGralleryAdapter imgAdapter;
	private MyGridView myGridView;
	private GoodsAdapter goodsAdapter;
	private Location location;
	private TextView tvSave, merName, merAddress, merPhone, imgSize, addMoreImg, locateBt;
	private EditText edtIntro;
	private ImageView imgAdd;
	/**
	 * Starts at 0 and only bindMerchantInfo changes it, to 1 and never back, so it stays 0 for a
	 * merchant with no stored record.
	 */
	private int editing = 0;

	/** 商品列表 */
	private List<Goods> goodsData = new ArrayList<Goods>();
	
	/**
	 * The record being edited. It is null until bindMerchantInfo finds one; if it is still null at
	 * save time, getMerchantInfo creates a fresh one.
	 */
	private MerchantInfo basicInfo;

	/**
	 * The inflated layout is set as content before initView runs, because initView looks up every
	 * widget inside this view.
	 */
	public MerchantHomeView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.merchant_home, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	/**
	 * 显示商品数据
	 * 
	 * @param list
	 */
	public void showGoodsList(List<Goods> list) {
		// The adapter was built over this same list in initView, so the list is refilled in place
		// rather than replaced. A null or empty argument leaves the grid empty.
		goodsData.clear();
		if (null != list && list.size() > 0) {
			goodsData.addAll(list);
		}
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示图片列表
	 * 
	 * @param list
	 */
	public void showImgs(List<Img> list) {
		imgData.clear();
		if (null != list && list.size() > 0) {
			imgData.addAll(list);
		}
		imgAdapter.notifyDataSetChanged();
		// The count label changes only when images exist, so an empty list leaves the previous
		// count text in place; three images give "共3张".
		if (!imgData.isEmpty())
			imgSize.setText("共" + imgData.size() + "张");
	}
	
	public void bindMerchantInfo(Map<String, List> map){
		if(null == map)
			return;
		// Only the first element of the "basic" list is used. A missing key or an empty list sets
		// basicInfo to null and returns without touching the views or editing, while a null map
		// returns earlier and keeps the old basicInfo.
		List<MerchantInfo> bList = map.get("basic");
		if(null != bList && bList.size() > 0){
			basicInfo = bList.get(0);
		}else{
			basicInfo = null;
		}
		if(null == basicInfo)
			return;
		editing = 1;
		// Cached so that getMerchantInfo can copy the fields this screen does not show back into
		// the record it saves.
		AppCache.put("moreInfo", basicInfo);
		merName.setText(basicInfo.getName());
		merAddress.setText(basicInfo.getAddress());
		// Phone and intro are written only when non-empty, so empty values leave whatever text
		// those fields already held.
		if(!AppMethod.isEmpty(basicInfo.getPhone())){
			merPhone.setText(basicInfo.getPhone());
		}
		if(!AppMethod.isEmpty(basicInfo.getIntro())){
			edtIntro.setText(basicInfo.getIntro());
		}
		// Service, facility and scenery go through shared preferences, and getMerchantInfo reads
		// them back under these same keys.
		ShareValue.getSharePreferenceInstance(activity).
		setShareValue("marchant_service", basicInfo.getService());
		ShareValue.getSharePreferenceInstance(activity).
		setShareValue("marchant_facility", basicInfo.getFacility());
		ShareValue.getSharePreferenceInstance(activity).
		setShareValue("marchant_zbjd", basicInfo.getScenery());
	}

	@Override
	public void initView(View view) {
		setTitle("我的主页");
		tvSave = (TextView) view.findViewById(R.id.right_text);
		tvSave.setText("保存修改");
		tvSave.setVisibility(View.VISIBLE);
		imgSize = (TextView) view.findViewById(R.id.img_size);
		addMoreImg = (TextView) view.findViewById(R.id.img_add);
		imgAdd = (ImageView) view.findViewById(R.id.img_add_img);
		gallery = (MyGallery) view.findViewById(R.id.gallery_img_id);
		imgAdapter = new ImgGralleryAdapter(activity, imgData, gallery);
		gallery.setAdapter(imgAdapter);

		myGridView = (MyGridView) view.findViewById(R.id.goods_grid);
		goodsAdapter = new GoodsAdapter(activity, goodsData, myGridView);
		myGridView.setAdapter(goodsAdapter);

		this.merName = (TextView) view.findViewById(R.id.mer_name);
		merAddress = (TextView) view.findViewById(R.id.mer_address);
		merPhone = (TextView) view.findViewById(R.id.mer_phone);
		locateBt = (TextView) view.findViewById(R.id.get_address);
		edtIntro = (EditText) view.findViewById(R.id.edit_intro);
		locateBt.setOnClickListener(this);
		addMoreImg.setOnClickListener(this);
		imgAdd.setOnClickListener(this);
		myGridView.setOnItemClickListener(this);
		tvSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.get_address) {
			if (location != null) {
				// A location found on an earlier click is reused and no new lookup starts.
				activityWrapper.invoke("getGoogleAddress", location, mListener);
				return;
			}
			// Only a location returned directly by loadLocation is stored for later clicks; one
			// delivered through the callback is used for that single request and not kept.
			location = new AsyncLocationLoader().loadLocation(activity, 
					new AsyncLocationLoader.LocationCallback() {
						
						@Override
						public void locationLoaded(Location location) {
							activityWrapper.invoke("getGoogleAddress", location, mListener);
						}
					});
			if (location != null) {
				//更新界面
				activityWrapper.invoke("getGoogleAddress", location, mListener);
			}
		} else if (v.getId() == R.id.right_text) {
			getMerchantInfo();
		} else if (v.getId() == R.id.img_add_img) {// 添加图片
			activity.startActivity(AppMethod.getIntentByClassName(activity, "PictureActivity"));
		} else if (v.getId() == R.id.img_add) {// 添加图片
			activity.startActivity(AppMethod.getIntentByClassName(activity, "PictureActivity"));
		}
	}

	private ZalvidorListener mListener = new ZalvidorListener() {

		@Override
		public void onDbComplete(String method, Object values) {

		}

		@Override
		public void onNetWorkComplete(String method, Object values) {
			// Only non-null "getGooglePlace" results are handled. Other methods and every error,
			// exception and cancel callback are ignored.
			if (method.equals("getGooglePlace") && values != null) {
				GoogleAddress address = (GoogleAddress) values;
				setLocationAddress(address);
			}
		}

		@Override
		public void onException(Exception e) {

		}

		@Override
		public void onError(Exception e) {

		}

		@Override
		public void onCancel() {

		}
	};

	public void setLocationAddress(GoogleAddress ad) {
		if (ad != null) {
			// Each literal "null" in the text is removed, so "null Main St" becomes " Main St".
			merAddress.setText(ad.getCurrentAddress().replace("null", ""));
		}
	}

	public void showAddResult(String result) {
		// editing selects between add and edit messages. bindMerchantInfo sets it to 1 once a record
		// is loaded. On success the activity closes.
		if(editing == 0){
			if (null != result && "success".equals(result)) {
				Toast.makeText(activity, "添加基本信息成功", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "添加基本信息失败", Toast.LENGTH_LONG).show();
			}
		}else{
			if (null != result && "success".equals(result)) {
				Toast.makeText(activity, "保存修改基本信息成功", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				Toast.makeText(activity, "保存修改基本信息失败", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Without a loaded record, a new MerchantInfo gets its id from the "member_id" preference; if
	 * that text is not a decimal long, Long.parseLong throws NumberFormatException. The new record
	 * stays in basicInfo even when the checks below fail.
	 */
	public void getMerchantInfo(){
		if(null == basicInfo){
			basicInfo = new MerchantInfo();
			basicInfo.setId(Long.parseLong(ShareValue.getSharePreferenceInstance(activity)
					.getShareValue("member_id")));
		}
		// Name and phone are required. Both checks return before any value is written into
		// basicInfo.
		String sName = merName.getText().toString();
		if(AppMethod.isEmpty(sName)){
			showToast("请输入名称");
			return;
		}
		String phoneStr = merPhone.getText().toString();
		if(AppMethod.isEmpty(phoneStr)){
			showToast("请输入您的电话号码或手机号码");
			return;
		}
		basicInfo.setPhone(phoneStr);
		// Name and address are trimmed, while the phone is stored exactly as typed.
		basicInfo.setName(merName.getText().toString().trim());
		basicInfo.setAddress(merAddress.getText().toString().trim());
		basicInfo.setScenery(ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_zbjd"));
		basicInfo.setFacility(ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("marchant_facility"));
		basicInfo.setService(ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_service"));
		// Description, traffic, driver guide, parking and tips come from the cached "moreInfo"
		// object, the intro from edtIntro.
		MerchantInfo moreInfo = (MerchantInfo) AppCache.get("moreInfo");
		// With no cached record, the description, traffic, driver guide, parking and tips fields
		// keep whatever basicInfo already held.
		if(null != moreInfo){
			basicInfo.setDescription(moreInfo.getDescription());
			basicInfo.setTraffic(moreInfo.getTraffic());
			basicInfo.setDriverGuide(moreInfo.getDriverGuide());
			basicInfo.setParking(moreInfo.getParking());
			basicInfo.setTips(moreInfo.getTips());
		}
		basicInfo.setIntro(edtIntro.getText().toString().trim());
		activityWrapper.invoke("addBasicInfo", basicInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every grid item opens the same goods list screen; the position and id are not used.
		Intent intent = AppMethod.getIntentByClassName(activity, "GoodsListActivity");
		activity.startActivity(intent);
	}
}
