/*
 * Base for screen controllers tied to an activity: it keeps the ActivityWrapper, looks up shared
 * header widgets (progress bar, title, back button) in the inflated view, and offers helpers for
 * progress, titles and toasts that tolerate missing widgets. Subclasses supply showData and call
 * initCommenView once their view exists.
 */
package cn.com.zalvidor.android.leziyou_res.baseview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.view.AbFunctionView;

import java.io.Serializable;

public abstract class FunctionView<T extends Activity> extends AbFunctionView<T> implements Serializable{
	private static final long serialVersionUID = 1L;
	protected ActivityWrapper activityWrapper;
	public FunctionView(ActivityWrapper activityWrapper){
		super(activityWrapper.getActivity());
		this.activityWrapper = activityWrapper;
	}
	public  View  progressBar;
	public  TextView  title;
	public  View bottomView;
	/**
	 * Needs view to hold the inflated layout first; any of the three ids may be absent, leaving
	 * the matching field null, which the helpers below tolerate.
	 */
	public  void  initCommenView(){
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		title = (TextView) view.findViewById(R.id.tv_title);
		View  backView = view.findViewById(R.id.btn_back);
		if(backView != null){
			backView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
	}
	public  void  setOnClickListener(View.OnClickListener listener){}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){}
	
	/**
	 * Declares its own type parameter T, separate from the class's activity type, so callers can
	 * pass any argument type.
	 */
	public abstract  <T> void  showData(T ...params) throws Exception;
	
	public  View  getView(){
		return view;
	}
	public  void  onDestroy(){
		
	}
	/**
	 * Names that AppMethod.isEmpty rejects, such as null or any text containing "null", leave the
	 * current title unchanged.
	 */
	public  void  setTitle(String name){
		if(!AppMethod.isEmpty(name)&&title != null)
			title.setText(name);
	}
	public  void  showProgressBar(){
		if(progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}
	public  void  hideProgressBar(){
		if(progressBar != null)
			progressBar.setVisibility(View.GONE);
	}
	public  View	 getBottomView(){
		return bottomView;
	}
	public  void   showToast(String msg){
		if(!AppMethod.isEmpty(msg))
			Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}
}
