/*
 * Lists filter menu strings in selector_item rows, showing each one with leading and trailing
 * whitespace trimmed.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;

import java.util.List;

/**
 * 订单筛选菜单adapter
 */
public class TagsAdatper extends ArrayAdapter<String> {

	public TagsAdatper(Activity activity, List<String> tList) {
		super(activity, R.layout.selector_item, R.id.text_content, tList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class already put the untrimmed string in text_content; the next line replaces
		// it with the trimmed form.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.text_content)).setText(getItem(position).trim());
		return view;
	}
}
