/*
 * Edit screen for merchant basic info on village_edit_view: it binds the name, address and phone
 * fields and the dish and image grids. Tapping the location text requests the device location and
 * asks the wrapper to run "getGoogleAddress", with mListener as the callback. When that listener
 * receives a "getGooglePlace" result, it writes the address into the address field. showAddResult
 * reports a save with a toast and closes the screen on success.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.GoogleAddress;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.AsyncLocationLoader;
import cn.net.inch.android.api.common.AsyncLocationLoader.LocationCallback;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VillageInfoView extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 164L;
	
	private LinearLayout  layoutService,layoutFaci;
	private EditText edtName,address;
	private TextView  tvAdd,tvSpecial, locationText,edtPhone,nearHot;
	private GridView gridImg,gridDish,gridRoom,gridTimg;
	private Button btnDel;
	/**
	 * Holds whatever loadLocation returns at once. It may be null, in which case only the callback
	 * path sends the address request.
	 */
	private Location location;

	
	public VillageInfoView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity=activityWrapper.getActivity();
		this.view = activity.getLayoutInflater()
				.inflate(R.layout.village_edit_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		address = (EditText) view.findViewById(R.id.shanghu_address);
		edtName=(EditText) view.findViewById(R.id.shanghu_name);
		edtPhone=(TextView)view.findViewById(R.id.edt_phone);
		// locationText is the only widget that initListener registers, so onClick is reached
		// through the address_select branch.
		locationText=(TextView)view.findViewById(R.id.address_select);
		
		gridDish = (GridView) view.findViewById(R.id.grid_dish);
		View addView = activity.getLayoutInflater().inflate(R.layout.add_pic_view, null);
		ArrayList<View> views = new ArrayList<View>();
		views.add(addView);
		gridDish.addTouchables(views);
		gridImg = (GridView) view.findViewById(R.id.grid_img);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}
	public void showBasicInfo(Map<String, List> datas) {
		
	}
	public void getMerchantInfo(){
		
	}
	
	private void initListener() {
		locationText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}else if (v.getId() == R.id.address_select){
			// There are two routes to the same request. The callback sends it when a location
			// arrives later, and the check below sends it at once if loadLocation already returned
			// a location.
			location = new AsyncLocationLoader().loadLocation(activity, new LocationCallback() {
				@Override
				public void locationLoaded(Location location) {
					activityWrapper.invoke("getGoogleAddress", location,  mListener);
				}
			});
			if (location != null) {
				activityWrapper.invoke("getGoogleAddress", location,  mListener);
			}
		}else if (v.getId() == R.id.more_info){
			Intent intent = AppMethod.getIntentByClassName(activity, "BasicMoreActivity");
			activity.startActivity(intent);
		}else if (v.getId() == R.id.good_price_manage){
			Intent intent = AppMethod.getIntentByClassName(activity, "ProductPriceActivity");
			activity.startActivity(intent);
		}
	}
	/**
	 * Only onNetWorkComplete does anything. It acts only when the method name is "getGooglePlace"
	 * and the value is non-null, then casts that value to GoogleAddress.
	 */
	private ZalvidorListener mListener = new ZalvidorListener() {
		
		@Override
		public void onNetWorkComplete(String method, Object values) {
			if(method.equals("getGooglePlace") && values != null) {
				GoogleAddress ad = (GoogleAddress) values;
				setLocationAddress(ad);
			}
			
		}
		
		@Override
		public void onError(Exception e) {
		}
		
		@Override
		public void onException(Exception e) {
		}
		
		@Override
		public void onDbComplete(String method, Object values) {
		}

		@Override
		public void onCancel() {
		}
	};
	//地址显示
	public void setLocationAddress(GoogleAddress ad) {
		// Every literal "null" substring is removed from the address, for example "null Road 5"
		// becomes " Road 5". If getCurrentAddress returns null, the replace call throws.
		if(ad != null ) {
			address.setText(ad.getCurrentAddress().replace("null", ""));
		}
	}
	@Override
	public <T> void showData(T... t) {	}

	public void showData(List<MarChannel> tList) {
		
	}

	public void showAddResult(String result) {
		// Only the exact string "success" counts. Null or any other text shows the failure toast
		// and keeps the screen open.
		if(result != null && "success".equals(result)) {
			Toast.makeText(activity, "添加基本信息成功", Toast.LENGTH_LONG).show();
			activity.finish();
		}else{
			Toast.makeText(activity, "添加基本信息失败", Toast.LENGTH_LONG).show();
		}
	}

	public void showData() {
		
	}

}
