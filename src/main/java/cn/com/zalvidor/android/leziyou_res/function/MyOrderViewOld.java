/*
 * Older order screen with three radio buttons, each showing one status group of the loaded orders,
 * newest first. showList splits the orders into payedList, refuseList and uselessList by status
 * text. It then fills data from the group selected by type (0, 1 or 2, taken from the intent extra
 * or from setType). A button click refills data from that button's group without reloading. data
 * is the list OrderListAdapter draws, so it is only cleared and refilled in place.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.OrderListAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderViewOld extends FunctionView<Activity> implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 53L;
	private ListView listView;
	private RadioButton rbWait;
	private RadioButton rbPayed;
	private RadioButton rbUseless;
	private OrderListAdapter adapter;
	private List<MerchantOrder> data = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> payedList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> uselessList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> refuseList = new ArrayList<MerchantOrder>();
	/**
	 * Each order goes to the first group whose text contains its status, tried in the order
	 * useless, payed, refuse. So status 7 lands only in uselessList, status 5 in refuseList, and
	 * status 9 in no group.
	 */
	public static String USELESSSTR = "3,7";
	public static String PAYEDSTR = "2,1";
	public static String REFUSESTR = "4,5,6,8";

	private int type;
	public MyOrderViewOld(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.order_list_group_old, null);
		activity.setContentView(view);
		type = activity.getIntent().getIntExtra("type", 0);
		initCommenView();
		initView(view);
	}

	@Override
	public void onClick(View v) {
		// radio_first shows payedList, radio_second shows refuseList and radio_third shows
		// uselessList, the same mapping as type 0, 1 and 2 in showList.
		if(v.getId()==R.id.radio_first){
			rbWait.setSelected(true);
			data.clear();
			if(payedList.size()>0)
				data.addAll(payedList);
			else{
				showToast("暂无出售的订单");
			}
		}else if(v.getId()==R.id.radio_second){
			rbPayed.setSelectAllOnFocus(true);
			data.clear();
			if(refuseList.size()>0)
				data.addAll(refuseList);
			else{
				showToast("暂无退款订单");
			}
		}else if(v.getId()==R.id.radio_third){
			rbUseless.setSelectAllOnFocus(true);
			data.clear();
			if(uselessList.size()>0)
				data.addAll(uselessList);
			else{
				showToast("暂无使用订单");
			}
		}
		// Runs for every click, so an empty group leaves an empty list after the toast.
		Collections.sort(data, new OrderComparator());
		adapter.notifyDataSetChanged();
	}
	
	/*
	* 点击订单条目进入订单详情 
	* (non-Javadoc)
	* @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, 
	* 		android.view.View, int, long)
	*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
		// position indexes data, which holds only the group on display.
		final MerchantOrder merchantOrder = data.get(position);
		Intent intent = AppMethod.getIntentByClassName(activity, "OrderDetailActivity");
		intent.putExtra("orderId", merchantOrder.getId());
		intent.putExtra("orderType", data.get(position).getStatus());
		activity.startActivity(intent);
	}


	@Override
	public <T> void showData(T... t) throws Exception {
		
	}
	/**
	 * 刷新显示列表
	 * @param list
	 */
	public void showList(List<MerchantOrder> list) {
		// On null or empty input the previous groups and data stay as they were, and only a toast
		// is shown.
		if(null!=list && !list.isEmpty()){
			uselessList.clear();
			payedList.clear();
			refuseList.clear();
			data.clear();
			for (MerchantOrder merchantOrder : list) {
				if(USELESSSTR.contains(merchantOrder.getStatus()+""))
					uselessList.add(merchantOrder);
				else if(PAYEDSTR.contains(merchantOrder.getStatus()+""))
					payedList.add(merchantOrder);
				else if(REFUSESTR.contains(merchantOrder.getStatus()+""))
					refuseList.add(merchantOrder);
			}
			// A type other than 0, 1 or 2 matches no case, so data stays as cleared above and no
			// radio button is checked.
			switch (type) {
			case 0:
				rbWait.setChecked(true);
				data.clear();
				if(payedList.size()>0)
					data.addAll(payedList);
				else{
					showToast("暂无已出售的订单");
				}
				Collections.sort(data, new OrderComparator());
				adapter.notifyDataSetChanged();
				break;
			case 1:
				rbPayed.setChecked(true);
				data.clear();
				if(refuseList.size()>0)
					data.addAll(refuseList);
				else{
					showToast("暂无已退款订单");
				}
				Collections.sort(data, new OrderComparator());
				adapter.notifyDataSetChanged();
				break;
			case 2:
				rbUseless.setChecked(true);
				data.clear();
				if(uselessList.size()>0)
					data.addAll(uselessList);
				else{
					showToast("暂无已使用订单");
				}
				Collections.sort(data, new OrderComparator());
				adapter.notifyDataSetChanged();
				break;
			}
		}else{
			showToast("暂无数据");
		}
	}


	@Override
	public void initView(View view) {
		setTitle("我的订单");
		rbWait=(RadioButton) view.findViewById(R.id.radio_first);
		rbPayed=(RadioButton) view.findViewById(R.id.radio_second);
		rbUseless=(RadioButton) view.findViewById(R.id.radio_third);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new OrderListAdapter(activity, listView, data);
		listView.setAdapter(adapter);
		rbWait.setOnClickListener(this);
		rbPayed.setOnClickListener(this);
		rbUseless.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * 比较时间
	 */
	private class OrderComparator implements Comparator<MerchantOrder>{
		@Override
		public int compare(MerchantOrder mo1, MerchantOrder mo2) {
			// Removes "T" and compares in reverse, so later createdate text sorts first. This is
			// the same rule as in the newer screen.
			return 	mo2.getCreatedate().replace("T","").compareTo(mo1.getCreatedate().replace("T",""));
		}
	}
}
