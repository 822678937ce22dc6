package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;

import java.util.List;

/**
 * 商户标签列表adapter
 */
public class TaglAdapter extends BaseAdapter {

	private List<HotspotTag> tList;
	private Activity activity;

	public TaglAdapter(Activity activity, List<HotspotTag> tList) {
		this.activity = activity;
		this.tList = tList;
	}

	public int getCount() {
		return tList.size();
	}

	public Object getItem(int position) {
		return tList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.tag_type_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.txt_tag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(tList.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
