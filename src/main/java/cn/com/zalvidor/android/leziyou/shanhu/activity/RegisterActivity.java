/*
 * Backs the registration screen. showType, getAuthcode and doRegist each forward to MemberService
 * with this activity as the listener. onNetWorkComplete routes each reply by method name, either
 * to RegisterView or to a toast. None of the three requests shows the progress bar, but every
 * callback hides it.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.domain.Category;
import cn.com.zalvidor.android.leziyou_res.function.RegisterView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

public class RegisterActivity extends BaseActivity implements ZalvidorListener {
	private RegisterView regView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        regView=new RegisterView(new ActivityWrapper(this));
        
        initData();
        
    }
	public void initData(){
	}
	/**获取餐饮类型*/
	public void showType(){
		// The reply arrives as method "showType", carrying a list of Category.
		MemberService.showType(this);
	}
	public void doRegist(String phone,String password,String authcode,Long categoryId){
		// The password, auth code and category id go to the service unchanged.
		MemberService.memberRegister(activity, phone, password, authcode, categoryId, this);
	}
	/**获取验证码*/
	public void getAuthcode(String phone){
		MemberService.getAuthcode(phone, this);
	}
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object obj) {
		
	}

	@Override
	public void onException(Exception exception) {
		regView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		regView.hideProgressBar();
		// A null reply shows a retry toast. A non-null reply must be a String, which is handed to
		// the view.
		if("memberRegister".equals(method)){
			if(obj==null)
				ToastMsg("注册失败，请重试");
			else{
				String result=(String)obj;
				regView.showData(result);
			}
		}
		else if("showType".equals(method)){
			// Passed to showType even when it is null.
			List<Category> list=(List<Category>)obj;
			regView.showType(list);
		}
		else if("getAuthcode".equals(method)){
			// For the auth code, a non-null String reply is shown directly as the toast text.
			if(obj==null)
				ToastMsg("获取失败，请重试");
			else{
				String result=(String)obj;
				ToastMsg(result);
			}
			
		}
	}

	@Override
	public void onError(Exception exception) {
		regView.hideProgressBar();
	}
	
@Override
public void onBackPressed() {
	// Hands back RESULT_OK with the launching intent unchanged before finishing.
	activity.setResult(Activity.RESULT_OK, activity.getIntent());
	activity.finish();
	super.onBackPressed();
}
}
