/*
 * Runs the login screen. onCreate builds LoginView through an ActivityWrapper. doLogin shows a
 * progress bar and passes phone and password to MemberService, with this activity as the listener.
 * Every network outcome hides the bar, and onNetWorkComplete then branches on the type of the
 * result.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.com.zalvidor.android.leziyou_res.function.LoginView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

public class LoginActivity extends BaseActivity implements ZalvidorListener {
	private LoginView loginView;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginView=new LoginView(new ActivityWrapper(this));
        
        initData();
    }
	public void initData(){
	}
    /**
     * Needs loginView, which onCreate sets before anything else on this activity can run.
     */
    public void doLogin(String phone,String pwd){
    	loginView.showProgressBar();
    	MemberService.memberLogin(activity, phone, pwd, this);
    		
    }
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object obj) {
		
	}

	@Override
	public void onException(Exception exception) {
		loginView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		loginView.hideProgressBar();
		// A null result shows a toast and closes the screen. A String is shown as is and the
		// screen stays open. Any other object must be a MerchantMessage, or the cast throws.
		if(obj==null){
			ToastMsg("登录失败");
			activity.finish();
		}
		else if(obj instanceof String){
			ToastMsg(obj.toString());
		}
		else{
			MerchantMessage merchantMessage=(MerchantMessage)obj;
			loginView.showData(merchantMessage);
			
			
		}
		
	}

	@Override
	public void onError(Exception exception) {
		loginView.hideProgressBar();
	}


/**
 * Hands back RESULT_OK with the launching intent unchanged, so the caller gets the same result
 * whether or not login succeeded.
 */
@Override
public void onBackPressed() {
	activity.setResult(Activity.RESULT_OK, activity.getIntent());
	activity.finish();
	super.onBackPressed();
}

}
