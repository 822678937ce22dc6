/*
 * Shows the merchant's orders in a pull-to-refresh list with two filter buttons, one for creation
 * time and one for status, which share one drop-down menu. showList drops status-1 orders and
 * keeps the rest in all_list. It then sorts them into four nested time lists and four status
 * lists. data, the list the adapter draws, becomes the orders that are in both the bucket named by
 * the time button's text and the bucket named by the status button's text. Picking a menu item
 * rebuilds data the same way, and each rebuild updates the count and total labels and sorts newest
 * first. A pull calls initData through the wrapper.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.OrderListAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.TagsAdatper;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.DateUtil;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderView extends FunctionView<Activity> implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 53L;
	/*
	 * 订单列表相关
	 */
	private ListView listView;
	private OrderListAdapter orderAdapter;
	/**
	 * The time lists nest: an order created since midnight is in all four, while one created ten
	 * days ago is only in monthList and month3List.
	 */
	private List<MerchantOrder> todayList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> weekList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> monthList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> month3List = new ArrayList<MerchantOrder>();
	/**
	 * The status lists overlap: status 8 matches the text of YTK, YXF and YJS, so such an order
	 * sits in three lists.
	 */
	private List<MerchantOrder> YFKList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> YTKList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> YXFList = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> YJSList = new ArrayList<MerchantOrder>();
	/**
	 * all_list holds every loaded order except status 1. data is the list handed to
	 * OrderListAdapter, so it is cleared and refilled in place rather than reassigned.
	 */
	private List<MerchantOrder> all_list = new ArrayList<MerchantOrder>();
	private List<MerchantOrder> data = new ArrayList<MerchantOrder>();
	/*
	 * 筛选菜单相关
	 */
	private CheckBox time_cbox;
	private CheckBox sort_cbox;
	/**
	 * At most one of these is true at a time, and the menu click handler reads time_checked to
	 * know which button opened the menu.
	 */
	private boolean time_checked = false;
	private boolean sort_checked = false;
	private ListView grid_type;
	private TagsAdatper tagsAdapter;
	private View ll_grid;
	/**
	 * Button text is compared to these labels with equals, so the trailing spaces are part of the
	 * match, and index 0 means no time limit.
	 */
	private String[] tags_arr = { "全部时间        ", "今天        ", "最近一周        ",
			"最近一个月        ", "最近三个月        " };
	private List<String> tags = new ArrayList<String>(Arrays.asList(tags_arr));
	/*
	 * 订单状态
	 */
	public static String DFK="1";//待付款
	public static String YFK="2";//已付款
	/**
	 * Statuses are tested with String.contains on the status text, so this matches 4, 6 and 8.
	 */
	public static String YTK="4,6,8";//已退款
	public static String YXF="7,8,9";//已消费
	public static String YJS="8,9";//已结算
	private String[] sort_arr = { "全部订单        ", "已付款        ", "已退款        ","已消费        ","已结算        "};
	private List<String> sorts = new ArrayList<String>(Arrays.asList(sort_arr));
	/**
	 * filters backs tagsAdapter and is refilled in place with either tags or sorts, depending on
	 * which button opened the menu.
	 */
	private List<String> filters = new ArrayList<String>();
	/*
	 * 订单数量合计
	 */
	private TextView order_number_count_txt;
	private TextView order_momey_count_txt;
	public PullToRefreshListView refreshListView;

	private int type;

	/**
	 * Reads the int extra "type", which is 0 when it is absent. initFilter runs after initView and
	 * creates ll_grid and tagsAdapter, which onClick needs.
	 */
	public MyOrderView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.order_list_group,
				null);
		activity.setContentView(view);
		type = activity.getIntent().getIntExtra("type", 0);
		initCommenView();
		initView(view);
		initFilter(view);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.time_cbox) {
			if (time_checked) {
				time_checked = false;// 重置状态
				time_cbox.setBackgroundResource(R.drawable.type_btn_first);// 重置图片
				ll_grid.setVisibility(View.GONE);// 影藏布局
			} else {
				// Opening the time menu also clears the status button's open state, so the shared
				// menu belongs to one button at a time.
				filters.clear();// 清空数据
				filters.addAll(tags);// 填充数据
				time_checked = true;
				time_cbox.setBackgroundResource(R.drawable.type_btn_first_select);
				sort_checked = false;// 重置排序状态
				sort_cbox.setBackgroundResource(R.drawable.type_btn_first);// 重置图片
				ll_grid.setVisibility(View.VISIBLE);// 显示布局
				tagsAdapter.notifyDataSetChanged();// 更新数据
			}
		}
		if (v.getId() == R.id.sort_cbox) {
			if (sort_checked) {
				sort_checked = false;// 重置状态
				sort_cbox.setBackgroundResource(R.drawable.type_btn_first);// 重置图片
				ll_grid.setVisibility(View.GONE);// 影藏布局
			} else {
				filters.clear();// 清空数据
				filters.addAll(sorts);// 填充数据
				sort_checked = true;
				sort_cbox.setBackgroundResource(R.drawable.type_btn_first_select);
				time_checked = false;// 重置排序状态
				time_cbox.setBackgroundResource(R.drawable.type_btn_first);// 重置图片
				ll_grid.setVisibility(View.VISIBLE);// 显示布局
				tagsAdapter.notifyDataSetChanged();// 更新数据
			}
		}
		orderAdapter.notifyDataSetChanged();
	}

	/*
	 * 点击订单条目进入订单详情 (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly, the same list the adapter draws.
		final MerchantOrder merchantOrder = data.get(position);
		Intent intent = AppMethod.getIntentByClassName(activity,
				"OrderDetailActivity");
		intent.putExtra("orderId", merchantOrder.getId());
		intent.putExtra("orderType", data.get(position).getStatus());
		intent.putExtra("userName", data.get(position).getUserName());
		activity.startActivity(intent);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
	}

	@Override
	public void initView(View view) {
		setTitle("我的订单");
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.list_id);
		refreshListView.setOnRefreshListener(new OnOrderRefreshListener());
		// 订单列表
		listView = refreshListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		orderAdapter = new OrderListAdapter(activity, listView, data);
		listView.setAdapter(orderAdapter);
		// 筛选菜单相关
		time_cbox = (CheckBox) view.findViewById(R.id.time_cbox);
		sort_cbox = (CheckBox) view.findViewById(R.id.sort_cbox);
		time_cbox.setOnClickListener(this);
		sort_cbox.setOnClickListener(this);
		// 订单数量与合计
		order_number_count_txt = (TextView) view
				.findViewById(R.id.order_number_count_txt);
		order_momey_count_txt = (TextView) view
				.findViewById(R.id.order_momey_count_txt);
	}

	private void initFilter(View view) {
		ll_grid = view.findViewById(R.id.ll_grid);// 筛选布局容器
		grid_type = (ListView) view.findViewById(R.id.grid_type);// 筛选菜单列表
		tagsAdapter = new TagsAdatper(activity, filters);
		grid_type.setAdapter(tagsAdapter);
		grid_type.setOnItemClickListener(new GridTypeOnItemClickListener());
	}

	/**
	 * 刷新显示列表
	 * 
	 * @param list
	 */
	public void showList(List<MerchantOrder> list) {
		all_list.clear();
		data.clear();
		// An empty or null list takes the else branch, which also empties every bucket.
		if (null != list && !list.isEmpty()) {
			// 过滤待付款
			for (int i = list.size() - 1; i >= 0; i--) {
				if (DFK.contains(list.get(i).getStatus()+"")) {
					list.remove(list.get(i));
				}
			}
			all_list.addAll(list);
			// getTimeList reads all_list rather than its argument, so it must run after all_list
			// is filled.
			getTimeList(list);
			getSortList(list);
			// A reload keeps the time and status filters that the buttons show.
			retainTimeList(all_list);
			// timed is a copy, because retainSortList appends to data while it reads its argument.
			// If either button's text matches no label, its step adds nothing and data ends empty.
			List<MerchantOrder> timed = new ArrayList<MerchantOrder>(data);
			data.clear();
			retainSortList(timed);
			order_number_count_txt.setText(data.size() + "笔");// 更新数量
			order_momey_count_txt.setText(String.format("%.2f",
					getMoneyCount(data)) + "元");// 更新合计
			// The count and total are taken before sorting. Sorting changes only the order in
			// which the rows are shown.
			Collections.sort(data, new OrderComparator());
			orderAdapter.notifyDataSetChanged();
		} else {
			showToast("暂无数据");
			// no order of an earlier load stays in the list or the filters
			getTimeList(all_list);
			getSortList(all_list);
			orderAdapter.notifyDataSetChanged();
			order_number_count_txt.setText("0笔");// 更新数量
			order_momey_count_txt.setText("0元");// 更新合计
		}
	}

	/**
	 * 将数据按日期过滤
	 * 
	 * @param list
	 */
	private void getTimeList(List<MerchantOrder> list) {
		todayList.clear();
		weekList.clear();
		monthList.clear();
		month3List.clear();
		// Iterates all_list, whatever list is passed in.
		for (MerchantOrder merchantOrder : all_list) {
			long order_long = dateStringToMillis(merchantOrder.getCreatedate());
			// today_long is midnight at the start of the current day, so "today" means since
			// midnight, not the last 24 hours.
			long today_long = DateUtil.strToDate(DateUtil.getNowTime("yyyy-MM-dd")+" 00:00:00",
					"yyyy-MM-dd HH:mm:ss").getTime();
			// The L keeps the product in long: 30 days is 2,592,000,000 ms and 90 days is
			// 7,776,000,000 ms, both above the int maximum.
			long week_long = today_long - (1000L * 60 * 60 * 24 * 7);
			long month_long = today_long - (1000L * 60 * 60 * 24 * 30);
			long month_3_long = today_long - (1000L * 60 * 60 * 24 * 90);
			/*
			 * 按日期过滤
			 */
			if (order_long >= today_long) {
				todayList.add(merchantOrder);// 加入列表
			}
			if (order_long >= week_long) {
				weekList.add(merchantOrder);// 加入列表
			}
			if (order_long >= month_long) {
				monthList.add(merchantOrder);// 加入列表
			}
			if (order_long >= month_3_long) {
				month3List.add(merchantOrder);// 加入列表
			}
		}
	}

	/**
	 * 将数据按状态排序
	 * 
	 * @param list
	 */
	private void getSortList(List<MerchantOrder> list) {
		YFKList.clear();
		YTKList.clear();
		YXFList.clear();
		YJSList.clear();
		for (MerchantOrder merchantOrder : list) {
			if (YFK.contains(merchantOrder.getStatus()+"")) {
				YFKList.add(merchantOrder);
			}
			if (YTK.contains(merchantOrder.getStatus()+"")) {
				YTKList.add(merchantOrder);
			}
			if (YXF.contains(merchantOrder.getStatus()+"")) {
				YXFList.add(merchantOrder);
			}
			if (YJS.contains(merchantOrder.getStatus()+"")) {
				YJSList.add(merchantOrder);
			}
		}
	}

	/**
	 * 获取金额总和
	 * 
	 * @param list
	 * @return
	 */
	private float getMoneyCount(List<MerchantOrder> list) {
		// Amounts are parsed from strings, so a non-numeric amount throws NumberFormatException
		// and stops the rebuild. The callers show the float result to two decimals.
		float tprice = 0;
		for (MerchantOrder merchantOrder : list) {
			tprice += Float.parseFloat(merchantOrder.getAmount()); // 从订单获取金额
		}
		return tprice;
	}

	/**
	 * 按排序和时间筛选
	 * 
	 * @param org_list
	 */
	private void retainSortList(List<MerchantOrder> org_list) {
		// Keeps the orders of org_list that are in the bucket whose label matches sort_cbox's
		// text, appending them to data. "全部订单" keeps all of them.
		if (sort_cbox.getText().toString().equals(sorts.get(0))) {
			data.addAll(org_list);
		} else if (sort_cbox.getText().toString().equals(sorts.get(1))) {
			for (MerchantOrder order : org_list) {
				if (YFKList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (sort_cbox.getText().toString().equals(sorts.get(2))) {
			for (MerchantOrder order : org_list) {
				if (YTKList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (sort_cbox.getText().toString().equals(sorts.get(3))) {
			for (MerchantOrder order : org_list) {
				if (YXFList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (sort_cbox.getText().toString().equals(sorts.get(4))) {
			for (MerchantOrder order : org_list) {
				if (YJSList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		}
	}

	/**
	 * 按时间和排序筛选
	 * 
	 * @param org_list
	 */
	private void retainTimeList(List<MerchantOrder> org_list) {
		// Same as retainSortList, but it picks the bucket from time_cbox's text and the tags
		// labels.
		if (time_cbox.getText().toString().equals(tags.get(0))) {
			data.addAll(org_list);
		} else if (time_cbox.getText().toString().equals(tags.get(1))) {
			for (MerchantOrder order : org_list) {
				if (todayList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (time_cbox.getText().toString().equals(tags.get(2))) {
			for (MerchantOrder order : org_list) {
				if (weekList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (time_cbox.getText().toString().equals(tags.get(3))) {
			for (MerchantOrder order : org_list) {
				if (monthList.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		} else if (time_cbox.getText().toString().equals(tags.get(4))) {
			for (MerchantOrder order : org_list) {
				if (month3List.contains(order)) {
					data.add(order);// 加入列表
				}
			}
		}
	}

	/**
	 * 比较时间
	 */
	private class OrderComparator implements Comparator<MerchantOrder> {
		@Override
		public int compare(MerchantOrder mo1, MerchantOrder mo2) {
			// Removes each "T" and compares the strings in reverse, so later createdate text sorts
			// first. The ordering is purely lexical.
			return mo2.getCreatedate().replace("T", "")
					.compareTo(mo1.getCreatedate().replace("T", ""));
		}
	}

	/**
	 * 日期字符串转化为long
	 */
	private long dateStringToMillis(String string) {
		// Turns the "T" separator into a space to fit the "yyyy-MM-dd HH:mm:ss" pattern.
		string = string.replace("T", " ");
		Date date = DateUtil.strToDate(string, "yyyy-MM-dd HH:mm:ss");
		return date.getTime();
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 切换分类的回调方法
	 */
	private class GridTypeOnItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// data is rebuilt from scratch. The chosen bucket is passed through the other button's
			// current filter, so both filters stay applied.
			data.clear();
			if (time_checked) {
				// The label is written into the button, and the retain methods later read that
				// text back as the current choice.
				time_cbox.setText(tags.get(position));
				time_checked = false;
				time_cbox.setBackgroundResource(R.drawable.type_btn_first);
				ll_grid.setVisibility(View.GONE);
				if (tags.get(position).equals(tags.get(1))) {
					retainSortList(todayList);
				} else if (tags.get(position).equals(tags.get(2))) {
					retainSortList(weekList);
				} else if (tags.get(position).equals(tags.get(3))) {
					retainSortList(monthList);
				} else if (tags.get(position).equals(tags.get(4))) {
					retainSortList(month3List);
				} else {
					retainSortList(all_list);
				}
			} else {
				sort_cbox.setText(sorts.get(position));
				sort_checked = false;
				sort_cbox.setBackgroundResource(R.drawable.type_btn_first);
				ll_grid.setVisibility(View.GONE);
				// position indexes sorts, since filters was filled from sorts when this menu was
				// opened.
				if (sorts.get(position).equals(sorts.get(1))) {
					retainTimeList(YFKList);
				} else if (sorts.get(position).equals(sorts.get(2))) {
					retainTimeList(YTKList);
				} else if (sorts.get(position).equals(sorts.get(3))) {
					retainTimeList(YXFList);
				} else if (sorts.get(position).equals(sorts.get(4))) {
					retainTimeList(YJSList);
				} else {
					retainTimeList(all_list);
				}
			}
			order_number_count_txt.setText(data.size() + "笔");// 更新数量
			order_momey_count_txt.setText(String.format("%.2f",
					getMoneyCount(data)) + "元");// 更新合计
			Collections.sort(data, new OrderComparator());
			orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * listView下拉刷新的时候
	 */
	private class OnOrderRefreshListener implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh() {
			// Only asks for a reload. The list is rebuilt once showList receives the new orders.
			activityWrapper.invoke("initData", "N");
		}
	}
}
