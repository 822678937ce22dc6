/*
 * Shows and edits the merchant's promotion offer. onCreate blocks uncertified users with a dialog
 * that cannot be cancelled and that opens AuthenticateActivity. Otherwise it loads the merchant
 * and sets the title from the "title" extra or a default. addCoupon and deleteCoupon send changes
 * through MemberService. When the reply is "success", initData reloads the MerchantInfo through
 * MerchantService, so the view redraws from fresh data, and every callback hides the PromotionView
 * progress bar.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou.shanhu.service.MerchantService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.function.PromotionView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

/**
 * 优惠促销和活动
 *
 */
public class PromotionActivity extends BaseActivity implements ZalvidorListener {
	private PromotionView pView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pView=new PromotionView(new ActivityWrapper(this));
        //判断验证状态
        if (!"2".equals(ShareValue.getSharePreferenceInstance(activity).getShareValue("certify_status"))) {
			
			// Any certify_status other than "2", including none, leads here. The single button
			// opens authentication and closes this screen.
			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
			builder.setPositiveButton("请先认证", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(PromotionActivity.this,AuthenticateActivity.class));
					dialog.dismiss();
					activity.finish();
				}
			}).create();
			builder.setCancelable(false);
			builder.show();
			
		}
        else {
        	// initData only starts the request; the merchant data reaches the view later through
        	// onNetWorkComplete, after the title below is set.
        	initData();
        	String title=getIntent().getStringExtra("title");
        	// An empty or missing "title" extra falls back to the default title.
        	if(!AppMethod.isEmpty(title))
				pView.setTitle(title);
			else {
				pView.setTitle("促销优惠");
			}
		}
        
    }
	public void initData(){
		pView.showProgressBar();
		String mid=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		// Without a member_id no request goes out, so nothing reaches onNetWorkComplete.
		if(mid!=null){
			MerchantService.getMerchart(mid, this);	
		}
			
	}
	/** 添加促销优惠 */
	public void addCoupon(String content,String startTime,String endTime){
		pView.showProgressBar();
		String mid=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		// The activity is passed both as the context and as the listener. mid is sent exactly as
		// read from preferences.
		MemberService.addCoupon(this, content, mid, startTime, endTime, this);
	}
	/** 删除优惠信息*/
	public void deleteCoupon(){
		pView.showProgressBar();
		String mid=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		MemberService.deleteCoupon(this, mid, this);
	}
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object obj) {
		
	}

	@Override
	public void onException(Exception exception) {
		pView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		pView.hideProgressBar();
		if("addCoupon".equals(method)){
			// The view shows whatever reply arrives. Only "success" triggers a reload; any other
			// reply leaves the old offer on screen.
			String result=(String)obj;
			pView.showAddResult(result);
			if("success".equals(result)){
				initData();
			}
		}
		else if("deleteCoupon".equals(method)){
			String result=(String)obj;
			pView.showDeleteResult(result);
			if("success".equals(result)){
				initData();
			}
		}
		else if("getMerchart".equals(method)){
			// A null reply is passed to showView as is.
			MerchantInfo merInfo=(MerchantInfo)obj;
			pView.showView(merInfo);
		}
	}

	@Override
	public void onError(Exception exception) {
		pView.hideProgressBar();
	}

	@Override
	public void onBackPressed() {
		// Hands back RESULT_OK with the launching intent unchanged before finishing.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
}
