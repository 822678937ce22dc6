/*
 * Shows and edits the merchant's basic information. onCreate obtains a BasicInfoView through the
 * inherited invokeInstanceMethod. For a certified member it reads member_type and member_id from
 * the shared preferences, then initData loads the record with BasicInfoService.getBasicInfo.
 * addBasicInfo saves changes, and getGoogleAddress asks ExtraService.getGooglePlace for a place at
 * a given location. Replies for both load and save return to onNetWorkComplete.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou.shanhu.service.ExtraService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.function.BasicInfoView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;
import java.util.Map;

public class VillageInfoActivity extends BaseActivity implements ZalvidorListener  {
	private BasicInfoView basicInfoView;
	private String memberType;
	private String merchantId ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			this.basicInfoView = (BasicInfoView) this.invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.function.BasicInfoView",
					new ActivityWrapper(this.activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (basicInfoView == null) {
			ToastMsg("fail");
		} else {
			// 只有认证通过（状态为2）才能编辑信息
			String certifyStatus=ShareValue.getSharePreferenceInstance(activity).getShareValue("certify_status");
			if("2".equals(certifyStatus)){
			memberType=ShareValue.getSharePreferenceInstance(this).getShareValue("member_type");
			merchantId=ShareValue.getSharePreferenceInstance(this).getShareValue("member_id");
			
			// Without a stored member type, the user is told to log in and the activity finishes
			// before any request is sent.
			if(memberType==null){
				Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
				activity.finish();
			}else
			initData();
			}else{
				// An uncertified member gets a dialog that cannot be cancelled; its only button
				// opens AuthenticateActivity and then finishes this activity.
				AlertDialog.Builder builder=new AlertDialog.Builder(activity);
				builder.setPositiveButton("请先认证", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(VillageInfoActivity.this, AuthenticateActivity.class));
						dialog.dismiss();
						activity.finish();
					}
				}).create();
				builder.setCancelable(false);
				builder.show();
				
			}
		}
	}
	public void initData(){
		// memberType must be a decimal integer string, or Integer.valueOf throws. The view is set
		// up for that type before any data arrives.
		basicInfoView.initViewByType(Integer.valueOf(memberType));
		basicInfoView.showProgressBar();
		BasicInfoService.getBasicInfo(merchantId,memberType,this);
	}
	
	public void addAndReduic(Long did,Integer count){
		basicInfoView.addAndReduic(did, count);
	}
	public void getGoogleAddress(Location location){
		ExtraService.getGooglePlace(location, this);
	}
	
	public void addBasicInfo(MerchantInfo basicInfo){
		// The category is read again from the preferences here instead of using the memberType
		// field.
		String category=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_type");
		BasicInfoService.addBasicInfo(basicInfo, category, this);
	}
	
	public void onDbComplete(String method, Object obj) {
		
	}
	public void onNetWorkComplete(String method, Object obj) {
		basicInfoView.hideProgressBar();
		// Only getBasicInfo and addBasicInfo replies are handled; any other method name only hides
		// the progress bar.
		if("getBasicInfo".equals(method)){
			Map<String, List>map =(Map<String, List>)obj;
			basicInfoView.showBasicInfo(map);			
		}else if("addBasicInfo".equals(method)){
			String result =(String)obj;
			basicInfoView.showAddResult(result);			
		}				
	}
	@Override
	public void onException(Exception e) {
		basicInfoView.hideProgressBar();
		ToastMsg("连接失败，请重试！");
	}
	public void onError(Exception e) {
	}

	
	public void onCancel() {
		
	}
		
	@Override
	public void onBackPressed() {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
	/**
	 * Does the same lookup as the one-argument overload, but the reply goes to the given listener
	 * instead of this activity.
	 */
	public void getGoogleAddress(Location location,ZalvidorListener listener){
		ExtraService.getGooglePlace(location, listener);
	}
}
