/*
 * Binds a list of ServiceTag to rows, each showing a name and a checkbox, with ticks tracked in a
 * comma-separated string of codes. getView checks a row when the tag's code appears in
 * selectedCodes. Each tap reports the code to the host through ActivityWrapper ("addAndReduic"
 * with 1 to add, 2 to remove) and edits selectedCodes, so rows redrawn after scrolling keep their
 * state.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.ServiceTag;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.List;

public class ServiceSlectAdapter extends BaseAdapter {
	private List<ServiceTag> tList;
	private Activity activity;
	private ActivityWrapper wrapper;
	/**
	 * Codes selected, read each time a row is bound and kept up to date by the ticks; null means
	 * nothing is checked.
	 */
	private String selectedCodes;

	public ServiceSlectAdapter(Activity activity, List<ServiceTag> tList, String selectedCodes) {
		this.activity = activity;
		this.tList = tList;
		this.selectedCodes = selectedCodes;
		wrapper = new ActivityWrapper(activity);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.service_item, null);
			viewHolder.itemTitle = (TextView) convertView
					.findViewById(R.id.content);
			// The CheckBox comes from the view with id img_view.
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.img_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ServiceTag serviceTag = tList.get(position);
		viewHolder.itemTitle.setText(serviceTag.getCodeName());
		
		// A tag counts as selected when its code is one of the comma-separated selectedCodes.
		// getCode() must not be null.
		if (selectedCodes != null && ("," + selectedCodes + ",").contains("," + serviceTag.getCode() + ",")) {
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}

		//点击图片
		viewHolder.checkBox.setOnClickListener(new SelectListener(serviceTag,viewHolder));
		return convertView;
	}

	static class ViewHolder {
		TextView itemTitle;
		CheckBox checkBox;
	}
	
	class SelectListener implements View.OnClickListener{

		ServiceTag tag;
		ViewHolder holder;
		public SelectListener(ServiceTag tag,ViewHolder holder){
			this.tag = tag;
			this.holder  = holder;
		}
		@Override
		public void onClick(View v) {
			// isChecked here is the state after the click. For example, with selectedCodes "a,b",
			// unticking a gives ",a,b," with ",a," replaced by ",", which is ",b,". That value
			// still matches b on later binds, because the lookup wraps the string in commas again.
			if(!holder.checkBox.isChecked()){
				holder.checkBox.setChecked(false);
				wrapper.invoke("addAndReduic", tag.getCode() , 2);
				selectedCodes = ("," + selectedCodes + ",").replace("," + tag.getCode() + ",", ",");

			}else{
				holder.checkBox.setChecked(true);
				wrapper.invoke("addAndReduic", tag.getCode() , 1);
				// Ticking appends with a leading comma: from null, code c gives ",c", and from
				// ",b," it gives ",b,,c". Empty segments do not stop later matches.
				selectedCodes = (selectedCodes == null ? "" : selectedCodes) + "," + tag.getCode();
			}
		}
		
	}
}
