/*
 * Shows a dialog that lists HotspotTag items through TaglAdapter. Tapping an item copies that
 * tag's name into the TextView passed in and closes the dialog. The window is sized from the
 * screen: half its width, two thirds of its height plus 30, centred.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou.shanhu.adapter.TaglAdapter;
import cn.com.zalvidor.android.leziyou.shanhu_zw.R;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;

import java.util.ArrayList;
import java.util.List;

public class TagDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
	private List<HotspotTag> data=new ArrayList<HotspotTag>();
	private TextView tView;
	private Activity activity;
	
	
	/**
	 * The same list feeds the adapter and onItemClick, so a clicked position maps to the matching
	 * tag.
	 */
	public TagDialog(Activity context,List<HotspotTag> data,TextView textView) {
		super(context,R.style.MockDimDialog);
		this.activity=context;
		this.data = data;
		this.tView=textView;
		LayoutInflater factory = context.getLayoutInflater();
		View dialogView = factory.inflate(R.layout.simple_list, null);
		ListView listView = (ListView) dialogView.findViewById(R.id.list_id);
		TaglAdapter adapter = new TaglAdapter(activity, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		this.setContentView(dialogView);
		// Element 0 is used as the screen width and element 1 as its height.
		int[] displays = AppMethod.getWindowPx(activity);
		WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
		// For example, on a 1080x1920 screen the dialog is 540 wide and 1920*2/3+30 = 1310 tall.
		wlp.width = displays[0] / 2;
		wlp.height = displays[1] * 2 / 3 + 30;
		wlp.gravity = Gravity.CENTER;
		wlp.y = 1;
		this.getWindow().setAttributes(wlp);
	}
	
	
	/**
	 * Builds a dialog with the default theme, with no list, adapter or target TextView.
	 */
	public TagDialog(Context context) {
		super(context);
	}


	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes data directly, so data must not change while the dialog is open.
		HotspotTag tag = data.get(position);
		this.tView.setText(tag.getName());
		this.dismiss();
		
	}

}
