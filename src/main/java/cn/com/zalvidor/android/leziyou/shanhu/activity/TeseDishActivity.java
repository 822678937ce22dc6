/*
 * Shows the merchant's special dishes and deletes them. initData shows the progress bar and calls
 * BasicInfoService.getDishs with the member_id preference. deleteDish sends
 * BasicInfoService.deleteDish with this activity as listener. onNetWorkComplete hides the bar and
 * either shows the returned list or reports the deletion.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.function.TeseDishView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

public class TeseDishActivity extends BaseActivity implements ZalvidorListener  {
	private TeseDishView dataView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dataView =new TeseDishView(new ActivityWrapper(this));
		initData();
	}
	
	public void initData(){
		//获取特色菜列表
		dataView.showProgressBar();
		String merchantId =ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		BasicInfoService.getDishs(merchantId,this);
		
	}
	
	/**
	 * 删除特色菜
	 * @param sid
	 */
	public void deleteDish(Long sid){
		// The progress bar shown here is hidden by the deleteDish reply, or by onException on
		// failure.
		dataView.showProgressBar();
		BasicInfoService.deleteDish(sid,this);		
	}
	
	public void onDbComplete(String method, Object obj) {
		
	}
	
	
	public void onNetWorkComplete(String method, Object obj) {
		dataView.hideProgressBar();
		if("getDishs".equals(method)){
			List<TeseDishGet> tList=(List<TeseDishGet>)obj ;	
			dataView.showDishes(tList);					
		}else if("deleteDish".equals(method)){
			String str=(String)obj;
			// Only the exact reply "success" counts as deleted and triggers a reload through
			// initData; any other string, including null, shows a failure toast.
			if("success".equals(str)){
				Toast.makeText(TeseDishActivity.this, "删除成功",Toast.LENGTH_LONG).show();
				initData();
			}else{
				Toast.makeText(TeseDishActivity.this, "删除失败",Toast.LENGTH_LONG).show();
			}
				
		}	
		
	}
	/**
	 * onError and onCancel do nothing, so only onException hides the progress bar after a failed
	 * request.
	 */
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
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

}
