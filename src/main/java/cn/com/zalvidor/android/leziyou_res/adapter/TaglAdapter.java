/*
 * Lists HotspotTag items in tag_type_item rows, showing each tag's name in txt_tag instead of the
 * item's toString.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;

import java.util.List;

/**
 * 商户标签列表adapter
 */
public class TaglAdapter extends ArrayAdapter<HotspotTag> {

	public TaglAdapter(Activity activity, List<HotspotTag> tList) {
		super(activity, R.layout.tag_type_item, R.id.txt_tag, tList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates or reuses the row and first writes toString into txt_tag; the next
		// line replaces it with the name.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.txt_tag)).setText(getItem(position).getName());
		return view;
	}
}
