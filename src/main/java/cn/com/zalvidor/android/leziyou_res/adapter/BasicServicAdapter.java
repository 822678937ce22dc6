/*
 * Shows each ServiceTag as a row with its code name and a checkbox. The box is checked when the
 * tag's code appears in the comma-separated list stored under the "marchant_service" shared value,
 * which getView reads again for every row it binds. A click on a box sends the tag's code to the
 * activity's "addAndReduic" method through ActivityWrapper: 1 when the box ends up checked, 2 when
 * it ends up unchecked. The adapter never writes the stored list, so the box state on the next
 * bind depends on what that activity method saves.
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
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.ServiceTag;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.List;

public class BasicServicAdapter extends BaseAdapter{
	
	private List<ServiceTag> tList;
	private Activity activity;
	private String selectStr;
	private ActivityWrapper wrapper;
   
	public BasicServicAdapter(Activity activity, List<ServiceTag> tList) {
		this.activity = activity;
		this.tList = tList;
		wrapper = new ActivityWrapper(activity);
		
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.service_item, null);

			viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.content);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.img_view);
		
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ServiceTag serviceTag = tList.get(position);
		selectStr = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_service");
		viewHolder.itemTitle.setText(serviceTag.getCodeName());
		// Wrapping both sides in commas makes the match whole-code only. With "3,12" stored,
		// ",3,12," contains ",12," but not ",1,", so code 1 stays unchecked.
		if(selectStr != null && ("," + selectStr + ",").contains("," + serviceTag.getCode() + ",")){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		// A new listener is set on every bind because a recycled row now shows a different tag and
		// must report that tag's code.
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
		
		public SelectListener(ServiceTag tag,ViewHolder holder) {
			this.tag = tag;
			this.holder = holder;
		}

		public void onClick(View v) {
			// By the time onClick runs, the CheckBox has already toggled itself, so isChecked
			// gives the new state; setChecked only repeats it.
			if(!holder.checkBox.isChecked()){
				holder.checkBox.setChecked(false);
				wrapper.invoke("addAndReduic", tag.getCode(),2);
			}else{
				holder.checkBox.setChecked(true);
				wrapper.invoke("addAndReduic", tag.getCode(),1);
			}
		
		}
		
	}

}
