/*
 * Lists MerchantPrice rows with merchant name and price, plus a delete icon shown only while
 * delete mode is on. notifyDataSetChanged(boolean) switches that mode and redraws the list. Each
 * icon's Delete listener reads the item by position at click time and passes it to the activity's
 * "deleteMerprice" through a new ActivityWrapper. Removing the item and redrawing are left to that
 * activity method.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantPrice;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.List;

public class MerchantPriceAdapter extends BaseAdapter {

	private List<MerchantPrice> tList;
	private Activity activity;
	
	/**
	 * Starts false, so icons stay hidden until notifyDataSetChanged(true) is called.
	 */
	private boolean delete = false;

	public MerchantPriceAdapter(Activity activity, List<MerchantPrice> tList) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.product_price_item, null);

			viewHolder.merName = (TextView) convertView.findViewById(R.id.tv_commerName);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.imgDel = (ImageView) convertView.findViewById(R.id.img_delelte);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MerchantPrice merchantPrice = tList.get(position);
		if (!AppMethod.isEmpty(merchantPrice.getName())) {
			viewHolder.merName.setText(merchantPrice.getName());
		}
		if (merchantPrice.getPrice() != null) {
			viewHolder.price.setText(merchantPrice.getPrice());
		}
		
		// The icon's visibility is set on every bind from the shared flag, so all rows switch
		// together on the next redraw.
		if(delete){
			viewHolder.imgDel.setVisibility(View.VISIBLE);
		}else{
			viewHolder.imgDel.setVisibility(View.GONE);
		}
		// The listener is attached even while the icon is hidden; with visibility GONE it cannot
		// be tapped.
		viewHolder.imgDel.setOnClickListener(new Delete(position));
		return convertView;
	}

	static class ViewHolder {
		TextView merName;
		TextView price;
		ImageView imgDel;
	}

	/**
	 * The flag is stored before the super call, so the redraw it starts reads the new mode.
	 */
	public void notifyDataSetChanged(boolean delete) {
		this.delete = delete;
		super.notifyDataSetChanged();
	}
	
	class Delete implements View.OnClickListener{

		private int position;
		
		public Delete(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			// The position is the one from bind time; the item is looked up only when tapped and
			// passed whole to the activity.
			MerchantPrice price = tList.get(position);
			ActivityWrapper wrapper = new ActivityWrapper(activity);
			wrapper.invoke("deleteMerprice", price);
		}
		
	}

}
