/*
 * Lists the services offered for the logged-in member's type. onCreate builds a ServiceView and
 * calls initData, which shows the progress bar and requests BasicInfoService.getServers with the
 * member_type preference as category. The reply lands in onNetWorkComplete, which hides the bar
 * and passes the map to the view.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou_res.function.ServiceView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;
import java.util.Map;

public class ServiceActivity extends BaseActivity implements ZalvidorListener  {
	private ServiceView serviceView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		serviceView =new ServiceView(new ActivityWrapper(this));
		
		initData();
	}
	public void initData(){
		serviceView.showProgressBar();
		String  category=ShareValue.getSharePreferenceInstance(this).getShareValue("member_type");
		BasicInfoService.getServers(category, this);
	}
	
	public void onDbComplete(String method, Object obj) {

	}
	/**
	 * Forwards quantity changes straight to the view; no request is sent here.
	 */
	public void addAndReduic(Long dishId,Integer count){
		serviceView.addAndReduic(dishId, count);
	}
	public void onNetWorkComplete(String method, Object obj) {
		serviceView.hideProgressBar();
		// Only getServers replies are displayed; any other method name just hides the progress
		// bar.
		if("getServers".equals(method)){
			Map<String, List> map=(Map<String, List>)obj;
			serviceView.showData( map);			
		}		
	}
	/**
	 * Failures only hide the progress bar and show no message to the user.
	 */
	@Override
	public void onException(Exception e) {
		// 影藏进度条
		serviceView.hideProgressBar();
	}
	@Override
	public void onError(Exception e) {
		// 影藏进度条
		serviceView.hideProgressBar();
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
