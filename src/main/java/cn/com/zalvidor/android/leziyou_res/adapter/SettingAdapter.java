package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.List;

/**
 * 设置列表adapter
 */
public class SettingAdapter extends BaseAdapter {

	private List<Channel> tList;
	private Activity activity;

	public SettingAdapter(Activity activity, List<Channel> tList) {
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.setting_item, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.setting_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(tList.get(position).getChannelName());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
