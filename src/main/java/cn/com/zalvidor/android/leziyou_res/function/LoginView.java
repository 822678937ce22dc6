/*
 * Shows the merchant login form and stores the logged-in merchant's details. The constructor
 * inflates and shows the layout, and initView attaches the back, register and submit listeners. A
 * submit click passes the trimmed phone and password to activityWrapper.invoke as "doLogin". The
 * showData overloads take the resulting MerchantMessage and write its category, certify status,
 * user name, id and hotspot id to ShareValue. They then show a toast and finish with RESULT_OK.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class LoginView extends FunctionView<Activity> implements View.OnClickListener{
    private static final long serialVersionUID = 164L;

   
	private EditText phone ;
	private EditText password ;
	private Button loginBt ;
	private Button backBt ; 
	private TextView regist ;
	private List<MarChannel> data = new ArrayList<MarChannel>() ;
    
	public LoginView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		this.view = activity.getLayoutInflater().inflate(R.layout.login_view, null);
		activity.setContentView(view );
		this.initCommenView();
		this.initView(view);
		this.initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("商户登录");
		phone = (EditText) view.findViewById(R.id.edt_member_phone) ;
		password = (EditText) view.findViewById(R.id.edt_memeber_pwd) ;
		loginBt = (Button) view.findViewById(R.id.submit_bt)  ;
		loginBt.setOnClickListener(this);
		regist = (TextView) view.findViewById(R.id.login_sign) ;
		regist.setOnClickListener(this);
		backBt = (Button) view.findViewById(R.id.btn_back) ;
		backBt.setOnClickListener(this);
		this.progressBar = view.findViewById(R.id.ProgessBar_layout);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * Left empty because initView already attaches every listener.
	 */
	private void initListener(){

	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back ){
			// Finishes without setResult, so the caller gets the default RESULT_CANCELED unless a
			// result was set earlier.
			activity.finish();
		}else if(v.getId() == R.id.login_sign ){
			Intent it = AppMethod.getIntentByClassName(activity, "RegisterActivity");
			activity.startActivity(it );
		}else if(v.getId() == R.id.submit_bt ){
			String  phoneText  = phone.getText().toString().trim();
			String  passwordText = password.getText().toString().trim();
			// Only the password is checked, so an empty phone still goes to doLogin. Both values
			// are trimmed, which means a password made only of spaces counts as empty.
			if(passwordText.length() == 0){
				this.showToast("请输入密码！");
			}else {
				activityWrapper.invoke("doLogin",phoneText,passwordText);
			}
		}
		
	}

	
    @Override
    public  <T>  void  showData(T... t){
    	// t[0] must be a non-null MerchantMessage; a null merchant, or a null category, certify
    	// status, user name or id, throws here. hotspotId is turned into text with +"" instead of
    	// toString.
    	MerchantMessage merchant = (MerchantMessage) t[0];
    	ShareValue shareValue=ShareValue.getSharePreferenceInstance(activity);
		shareValue.setShareValue("member_type",merchant.getCategory().toString());
		shareValue.setShareValue("certify_status",merchant.getCertifyStatus().toString());
		shareValue.setShareValue("user_name",merchant.getUserName().toString());
		shareValue.setShareValue("member_id",merchant.getId().toString());
		shareValue.setShareValue("hotspotId",merchant.getHotspotId()+"");
    	
		Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
		
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
    }
    
    public void showData(MerchantMessage merchant){
    	// Unlike the varargs overload, a null merchant only toasts the failure and keeps the login
    	// screen open. Otherwise the same five keys are stored.
    	if(merchant == null ){
    		Toast.makeText(activity, "登录失败", Toast.LENGTH_LONG).show();
    	}else {
    		ShareValue shareValue=ShareValue.getSharePreferenceInstance(activity);
			shareValue.setShareValue("member_type",merchant.getCategory().toString());
			shareValue.setShareValue("certify_status",merchant.getCertifyStatus().toString());
			shareValue.setShareValue("user_name",merchant.getUserName().toString());
			shareValue.setShareValue("member_id",merchant.getId().toString());
			shareValue.setShareValue("hotspotId",merchant.getHotspotId()+"");
        	
			Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
			
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
    	}
    }
   
    
}
