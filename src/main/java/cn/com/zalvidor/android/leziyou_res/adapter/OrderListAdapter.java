/*
 * Shows each MerchantOrder as an order_list_item row with the customer name, the amount followed
 * by 元, the creation time and the status text from AppMethod.getStateStr. Rows are recycled
 * through a ViewHolder stored in the row's tag, so the four TextViews are looked up only when a
 * row is first inflated.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;

import java.util.List;

/**
 * 订单列表adapter
 */
public class OrderListAdapter extends BaseAdapter {

	private List<MerchantOrder> tList;
	private Activity activity;

	public OrderListAdapter(Activity activity, ListView listView, List<MerchantOrder> tList) {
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.order_list_item, null);
			viewHolder.phone = (TextView) convertView.findViewById(R.id.tv_phone);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.state = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(viewHolder);
		} else {
			// Every row this adapter inflates gets its holder before it is returned, so a recycled
			// row's tag is always a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MerchantOrder order = tList.get(position);
		viewHolder.phone.setText(order.getUserName());
		// The amount is text, so "12.5" shows as "12.5元".
		viewHolder.price.setText(order.getAmount() + "元");
		// Every T becomes a space, so a value in the date T time form displays as date and time
		// split by a space.
		viewHolder.date.setText(order.getCreatedate().replace("T", " "));
		viewHolder.state.setText(AppMethod.getStateStr(order.getStatus()));
		return convertView;
	}

	static class ViewHolder {
		TextView phone;
		TextView price;
		TextView date;
		TextView state;
	}
}
