/*
 * Runs the order-verification screen: it inflates check_view into the activity, binds the code
 * field and two buttons, and routes their taps to onClick. A non-empty code is passed to the
 * wrapper as the "check" call, and checkFlag blocks further submits until checkResult clears it.
 * The scan button starts the activity found under the name "CaptureActivity" for a result tagged
 * BAR_CODE_REQUEST. checkResult hides the progress bar, re-enables submitting and reports the
 * outcome in a toast.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

public class CheckView extends FunctionView<Activity> implements OnClickListener{
	
	public final static int BAR_CODE_REQUEST = 0;
	
	//订单验证
	private EditText edtCheck;
	private Button btnCheck;
	private Button btnCapture;
	
	/**
	 * Set to 1 once a check is sent and back to 0 only in checkResult; while it is 1, taps on
	 * submit do nothing.
	 */
	private int checkFlag;
	
	public CheckView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.check_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}
	
	@Override
	public void onClick(View v) {
		// Scanning and submitting are separate ifs, so a view id matching neither does nothing.
		if(v.getId() == R.id.capture_barcode_btn || v.getId()==R.id.capture_tv){//调用扫码
	    	Intent intent = AppMethod.getOrgIntentByClassName(activity, "CaptureActivity");
	    	activity.startActivityForResult(intent,BAR_CODE_REQUEST);
	    }
		if(v.getId() == R.id.submit_bt){
			if (checkFlag == 1) {
				return;
			}
			String checkNo = edtCheck.getText().toString();
			// An empty code only shows a toast; the flag stays 0, so the user can retry at once.
			if(AppMethod.isEmpty(checkNo)){
				showToast("请输入验证码");
			}else{
				activityWrapper.invoke("check", checkNo);
				checkFlag = 1;
			}
		}
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
	}

	@Override
	public void initView(View view) {
		setTitle("验证订单");
		edtCheck = (EditText) view.findViewById(R.id.edt_check);
		btnCheck = (Button) view.findViewById(R.id.submit_bt);
		btnCheck.setOnClickListener(this);
		btnCapture = (Button) view.findViewById(R.id.capture_barcode_btn);
		btnCapture.setOnClickListener(this);
	}
	
	public void checkResult(String result){
		hideProgressBar();
		checkFlag = 0;
		// An empty result still resets the flag but shows no toast; "error" means an invalid code,
		// and any other non-empty text counts as success.
		if(!AppMethod.isEmpty(result)){
			if("error".equals(result)){
				showToast("该验证码无效");
			}else{
				showToast("验证成功");
			}
		}
	}

	public EditText getEdtCheck() {
		return edtCheck;
	}


	public void setEdtCheck(EditText edtCheck) {
		this.edtCheck = edtCheck;
	}

}
