/*
 * Lists Channel items in setting_item rows, showing each channel's getChannelName text in
 * setting_text instead of the item's toString.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.List;

/**
 * 设置列表adapter
 */
public class SettingAdapter extends ArrayAdapter<Channel> {

	public SettingAdapter(Activity activity, List<Channel> tList) {
		super(activity, R.layout.setting_item, R.id.setting_text, tList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates or reuses the row and first writes toString into setting_text; the
		// next line overwrites it.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.setting_text)).setText(getItem(position).getChannelName());
		return view;
	}
}
