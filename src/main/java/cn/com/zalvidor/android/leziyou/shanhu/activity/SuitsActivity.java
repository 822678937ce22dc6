/*
 * Lists a merchant's package tickets and marks one as used. initData reads the intent extra
 * merchantId into wuserId and the member_id preference into merchantId, then calls
 * SuitsService.getSuitsList. userSuits sends SuitsService.ticktUse, and its reply reloads the list
 * through initData.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.SuitsService;
import cn.com.zalvidor.android.leziyou_res.domain.Ticket;
import cn.com.zalvidor.android.leziyou_res.function.SuitsView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 套餐管理
 * 
 */
public class SuitsActivity extends BaseActivity implements ZalvidorListener  {
	private SuitsView suitsView;
	private String wuserId ;
	private String merchantId ;
	/**
	 * Set to 1 when a use request starts, which blocks further userSuits calls; it returns to 0
	 * only through setFlag or onException.
	 */
	private int flag=0;//防止重复点击开关
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		suitsView =new SuitsView(new ActivityWrapper(this));
		
		initData();
	}
	public void initData(){
		wuserId=activity.getIntent().getStringExtra("merchantId");
		merchantId=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		suitsView.showProgressBar();
		SuitsService.getSuitsList(merchantId, wuserId, this);
		
	}
	
	/**
	 * 使用套餐
	 * @param ticketId
	 */
	public void userSuits(String ticketId){
		if(flag==1){
			return ;
		}
		flag=1;
		suitsView.showProgressBar();
		SuitsService.ticktUse(ticketId,wuserId ,this);		
	}
	
	public void onDbComplete(String method, Object obj) {

	}
	public void setFlag(){
		flag=0;
	}
	public void onNetWorkComplete(String method, Object obj) {
		suitsView.hideProgressBar();
		if(method.equals("getSuitsList")){
			List<Ticket> tList=(List<Ticket>)obj;
			suitsView.showData(tList);			
		}else if(method.equals("ticktUse")){
			flag=1;
			// A null reply is reported as failure. Otherwise the Integer is the remaining count,
			// so a reply of 3 shows success with 3 uses left.
			if(obj==null){
				Toast.makeText(activity, "使用失败", Toast.LENGTH_LONG).show();
			}else{
			 Integer count =(Integer)obj;
			 Toast.makeText(activity, "使用成功,还剩"+count+"次", Toast.LENGTH_LONG).show();
			}
			// The flag stays at 1 here, so the list reload does not unlock userSuits by itself.
			initData();
		}				
	}
	@Override
	public void onException(Exception e) {
		suitsView.hideProgressBar();
		flag=0;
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
