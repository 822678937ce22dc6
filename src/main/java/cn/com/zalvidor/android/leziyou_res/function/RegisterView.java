/*
 * Drives merchant sign-up: phone, password with confirmation, SMS verification code and a merchant
 * category picked from an expandable list. The category list is filled by showType, and tapping an
 * item stores its id in type, which is sent with the form. The code button starts a one-second
 * Handler countdown that blocks further code requests until it ends. The register button validates
 * the fields locally and passes them to the wrapper's doRegist action. The showData overloads
 * toast the result and close the screen, except when showData(String) gets an empty result.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.CategoryAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Category;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class RegisterView extends FunctionView<Activity> implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 164L;
	
	private EditText phone;
	private EditText psword;
	private EditText cPsword;
	private EditText authticEdit;
	private Button confBt;
	private Button authticBt;
	private TextView slectType;
	private ListView listView;
	private CategoryAdapter adapter;
	/**
	 * Category id sent with doRegist; it stays 0 until an item in the list is tapped.
	 */
	private Long type=0L;
	private TextView timeTv;
	/**
	 * The only message code the handler acts on; each message is one countdown tick.
	 */
	private static final int MSG_ADD = 0X112;
	/**
	 * True from a code request until the countdown reaches 0; while it is set, taps on the code
	 * button return at once.
	 */
	private boolean isAuth;
	
	/**
	 * Shared with the adapter; showType replaces its contents in place, so the adapter keeps the
	 * same list object.
	 */
	private List<Category> data=new ArrayList<Category>();
	
	public RegisterView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.
				getLayoutInflater().inflate(R.layout.register_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
		// Runs after the list and adapter exist; it asks the wrapper by name to run showType with
		// no arguments.
		activityWrapper.invoke("showType", (Object[]) null);
	}

	
	
	@Override
	public void initView(View view) {
		setTitle("商户注册");

		phone=(EditText) view.findViewById(R.id.edt_member_phone);
		psword=(EditText) view.findViewById(R.id.edt_memeber_pwd);
		cPsword=(EditText) view.findViewById(R.id.edt_confirm_pwd);
		confBt=(Button) view.findViewById(R.id.btn_regist);
		slectType=(TextView) view.findViewById(R.id.select_type);
		timeTv = (TextView) view.findViewById(R.id.time_tv);
		slectType.setOnClickListener(this);
		confBt.setOnClickListener(this);
		
		
		listView=(ListView) view.findViewById(R.id.layout_radio);
		adapter=new CategoryAdapter(activity, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
		// natural size first.
		Drawable downDr=activity.getResources().getDrawable(R.drawable.select_right);
		downDr.setBounds(0,0,downDr.getMinimumWidth(),downDr.getMinimumHeight());
		slectType.setCompoundDrawables(null, null, downDr, null);
		
		authticBt = (Button) view.findViewById(R.id.authtic_bt);
		authticEdit = (EditText) view.findViewById(R.id.edt_authtic);
		authticBt.setOnClickListener(this);
	}
	
	public void showType(List<Category> list){
		// A null list leaves the current categories untouched.
		if(list!=null){
			data.clear();
			data.addAll(list);
			adapter.notifyDataSetChanged();
			// Resizes the list to fit the new rows, passing 45 to AppMethod as the per-row size.
			AppMethod.setListViewHeight(listView, activity, 45);
		
		}
	}
	
	

	private void initListener() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.btn_regist) {
			String phoneText = phone.getText().toString().trim();
			String password=psword.getText().toString().trim();
			String confirmPassword=cPsword.getText().toString().trim();
			String authcode = authticEdit.getText().toString().trim();
			// Checks run in order: phone, then code, then password, then confirmation, and stop at
			// the first failure. Any phone of 10 to 13 characters after trimming passes, so 11
			// digits pass and 9 do not; no digit check is made.
			if (phoneText != null
					&& phoneText.length() >= 10
					&& phoneText.length() <= 13) {
				if(authcode == null || "".equals(authcode)){
					Toast.makeText(activity,"请输验证码",Toast.LENGTH_LONG).show();
				}else{
					if(password!=null&&!"".equals(password)){
						if(!password.equals(confirmPassword)){
							Toast.makeText(activity,"两次密码不一致",Toast.LENGTH_LONG).show();
						}else{

							// Arguments go in this order: phone, password, code, category id. type
							// is 0 if no category was chosen.
							activityWrapper.invoke("doRegist", new Object[]{phoneText,password,authcode,type});
						}
					}else {
						Toast.makeText(activity,"请输密码",Toast.LENGTH_LONG).show();
					}
				} 
				
			} else {
				showToast("请输入正确手机号码！");
			}

			

			

		}else if(v.getId()==R.id.select_type){//选择商户类型
			// Toggles the list. Grey text with a right arrow marks it closed; black text with a
			// down arrow marks it open.
			if(listView.getVisibility()==View.VISIBLE){
				slectType.setTextColor(Color.GRAY);
				Drawable downDr=activity.getResources().getDrawable(R.drawable.select_right);
				downDr.setBounds(0,0,downDr.getMinimumWidth(),downDr.getMinimumHeight());
				slectType.setCompoundDrawables(null, null, downDr, null);
				
				listView.setVisibility(View.GONE);
				
			}else{
				slectType.setTextColor(Color.BLACK);
				Drawable downDr=activity.getResources().getDrawable(R.drawable.select_down);
				downDr.setBounds(0,0,downDr.getMinimumWidth(),downDr.getMinimumHeight());
				slectType.setCompoundDrawables(null, null, downDr, null);
				
				listView.setVisibility(View.VISIBLE);
			}
		}else if (v.getId() == R.id.authtic_bt) {
			// Ignored while a countdown is running.
			if(isAuth)
				return;
			
			String phoneText = phone.getText().toString().trim();
			if (phoneText != null && phoneText.trim().length() >= 10
					&& phoneText.trim().length() <= 13) {
				// The button is locked before the request and is unlocked only when the handler's
				// count reaches 0, so one code request is made per countdown.
				authticBt.setEnabled(false);
				authticBt.setClickable(false);
				isAuth=true;
				authticBt.setText("重新获取");
				activityWrapper.invoke("getAuthcode", new Object[]{phoneText});
				handler.sendEmptyMessageDelayed(MSG_ADD, 1000);
				
			} else {
				showToast("请输入正确手机号码！");
			}

		}
	
	}

	@Override
	public <T> void showData(T... t) {
		if (t!= null) {
			// Only the first argument is read, and it must be a String. An empty string or the
			// failure text shows the generic failure message; anything else is shown as received.
			// The screen closes whenever t is non-null.
			String result = (String) t[0];
			if( "".equals(result)||"注册失败".equals(result))
				Toast.makeText(activity, "注册失败", Toast.LENGTH_LONG).show();
			else{
				Toast.makeText(activity,result,Toast.LENGTH_LONG).show();
			}
			activity.finish();
		}
	}
	
	/**
	 * Unlike the varargs overload, a result that AppMethod reports as empty only shows the failure
	 * toast and keeps the screen open.
	 */
	public void showData(String str) {
		if(AppMethod.isEmpty(str)){
			Toast.makeText(activity, "注册失败", Toast.LENGTH_LONG).show();
		}else {
			if( "".equals(str) || "注册失败".equals(str))
				Toast.makeText(activity, "注册失败", Toast.LENGTH_LONG).show();
			else{
				Toast.makeText(activity,str,Toast.LENGTH_LONG).show();
			}
			activity.finish();
		}

	}
	/**
	 * Countdown state owned by the handler; it is reset to 60 when the count runs out, so the next
	 * request starts a full count.
	 */
	private int secondsLeft=60;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, //选择商户类型回调
			long id) {
		// position indexes data directly, so the adapter must list the items in data's order.
		Category c=data.get(position);
		// Choosing closes the list, shows the category name and stores its id in type for
		// doRegist.
		listView.setVisibility(View.GONE);
		slectType.setText(c.getName());
		type=c.getId();
		Drawable downDr=activity.getResources().getDrawable(R.drawable.select_right);
		downDr.setBounds(0,0,downDr.getMinimumWidth(),downDr.getMinimumHeight());
		slectType.setCompoundDrawables(null, null, downDr, null);
		
	}
	
	/**
	 * Countdown for the code button. The first tick comes 1s after the request; secondsLeft goes 59, 58
	 * … 1, shown two-digit ("05"). At 0 it hides the text, resets secondsLeft to 60 and re-enables the
	 * button.
	 */
	private Handler handler = new Handler() {

		// Overrides dispatchMessage, so messages are handled here directly. Each tick re-posts the
		// next one, so only one tick is pending at a time.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_ADD:
				secondsLeft--;
				if (secondsLeft > 0) {
					timeTv.setVisibility(View.VISIBLE);
					String str="";
					if(secondsLeft<10)
						str="0"+secondsLeft;
					else 
						str=String.valueOf(secondsLeft);
					timeTv.setText(str);
					handler.sendEmptyMessageDelayed(MSG_ADD, 1000);
				} else {
					timeTv.setText("");
					timeTv.setVisibility(View.GONE);
					
					secondsLeft=60;
					authticBt.setEnabled(true);
					authticBt.setClickable(true);
					isAuth=false;

				}
				break;
			}
		}
	};
}
