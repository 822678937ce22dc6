/*
 * Holds the owning LeziyouFirstActivity and a view that subclass code sets; getView returns that
 * view, null until set, and showView ignores its argument unless overridden.
 */
package cn.com.zalvidor.android.leziyou.shanhu.baseview;

import android.view.View;

import cn.com.zalvidor.android.leziyou.shanhu.LeziyouFirstActivity;

public abstract class AbFirstView{
	protected View view;
	protected LeziyouFirstActivity activity;
	
	public AbFirstView(LeziyouFirstActivity activity){
		this.activity=activity;
	}
	
	public abstract void initView();
	
	public <T> void showView(T t){
		
	}
	
	public View getView(){
		return view;
	}
	
}
