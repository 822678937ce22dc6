/*
 * Lists Ticket rows with name, price and an optional group heading taken from getSuperName. The
 * action label sends the ticket's id to the activity's "userSuits" method through ActivityWrapper.
 * A ticket whose getAllowCount is 0 shows the used-up label instead, and its label is made not
 * clickable.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Ticket;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.List;

public class ErResultAdapter extends BaseAdapter{
	
	private List<Ticket> tList;
	private Activity activity;
   
	private ActivityWrapper wrapper;

	public ErResultAdapter(Activity activity, List<Ticket> tList) {
		this.activity = activity;
		this.tList = tList;
		wrapper = new ActivityWrapper(activity);
	}

	public int getCount() {
		return tList.size();
	}

	public Object getItem(int position) {
		// Returns the position as an Integer, not the Ticket, so callers must index tList
		// themselves.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.shanhu_r_item, null);
			
			viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.item_title);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_id);
			viewHolder.priceTv = (TextView) convertView.findViewById(R.id.price_id);
			viewHolder.useTv = (TextView) convertView.findViewById(R.id.use_id);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Ticket ticket = tList.get(position);
		// The heading is hidden when superName is null, so a recycled row does not keep the
		// heading of the ticket it showed before.
		if (ticket.getSuperName() != null) {
			viewHolder.itemTitle.setVisibility(View.VISIBLE);
			viewHolder.itemTitle.setText(ticket.getSuperName());
		} else {
			viewHolder.itemTitle.setVisibility(View.GONE);
		}
		
		// setOnClickListener makes the view clickable, so the setClickable calls below must come
		// after it for an allowCount of 0 to stay not clickable.
		viewHolder.useTv.setOnClickListener(new UseListener(ticket));
		if(ticket.getAllowCount() == 0){
			viewHolder.useTv.setText("已用完");
			viewHolder.useTv.setClickable(false);
		}else{
			viewHolder.useTv.setText("使用");
			viewHolder.useTv.setClickable(true);
		}
		
		viewHolder.nameTv.setText(ticket.getName());
		viewHolder.priceTv.setText(ticket.getPrice());
	
		
		return convertView;
	}

	static class ViewHolder {
		TextView itemTitle;
		TextView nameTv;
		TextView priceTv;
		TextView useTv;
	}

	class UseListener implements View.OnClickListener {

		Ticket ticket;
		
		public UseListener(Ticket ticket) {
			this.ticket = ticket;
		}

		public void onClick(View v) {
			// Only the id, as text, reaches the activity; the ticket object itself is not passed.
			wrapper.invoke("userSuits",ticket.getId().toString());
		}
		
	}


}
