package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;

import java.util.List;

/**
 * 订单筛选菜单adapter
 */
public class TagsAdatper extends BaseAdapter {

	private List<String> tList;
	private Activity activity;

	public TagsAdatper(Activity activity, List<String> tList) {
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.selector_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.text_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(tList.get(position).trim());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
