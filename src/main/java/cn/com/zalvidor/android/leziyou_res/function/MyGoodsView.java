/*
 * Lists the merchant's goods under a count label and opens the goods editor. The add icon opens
 * the editor blank, and tapping a row opens it with that item's id as the "id" extra. Both
 * launches use REQUEST_DATA as the request code. showGoodsList refills the adapter's list in place
 * and updates the count.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.GoodsListAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品
 * 
 */
public class MyGoodsView extends FunctionView<Activity> implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * The request code shared by the add and edit launches; it is public so result handling
	 * outside this class can match it.
	 */
	public static final int REQUEST_DATA = 0x11;
	private static final long serialVersionUID = 1L;
	private ImageView imgAdd;
	private List<Goods> goods = new ArrayList<Goods>();
	private ListView listView;
	private GoodsListAdapter adapter;
	private TextView tvCount;

	public MyGoodsView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.goods_list_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	/**
	 * 显示数据列表
	 * 
	 */
	public void showGoodsList(List<Goods> list) {
		// The adapter holds this same list object, so it is cleared and refilled rather than
		// reassigned. Null or empty input leaves it empty.
		goods.clear();
		if (null != list && list.size() > 0) {
			goods.addAll(list);
		}
		adapter.notifyDataSetChanged();
		// Five goods give "共有5个产品"; zero gives "暂无产品".
		if(goods.size() > 0){
			tvCount.setText("共有" + goods.size() + "个产品");
		}else{
			tvCount.setText("暂无产品");
		}
	}

	@Override
	public void initView(View view) {
		setTitle("我的商品");
		imgAdd = (ImageView) view.findViewById(R.id.right_add);
		imgAdd.setVisibility(View.VISIBLE);
		tvCount = (TextView) view.findViewById(R.id.goods_count);
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new GoodsListAdapter(this.activity, goods, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		imgAdd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_add) {//添加
			activity.startActivityForResult(AppMethod.getIntentByClassName(activity, "GoodsAddActivity"), REQUEST_DATA);
		}
	}

	/**
	 * 列表选项目
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//编辑
		Goods good = goods.get(position);
		// position indexes goods directly, so the list must match what the adapter last displayed.
		// Any change without notifyDataSetChanged could open the wrong item or go out of range.
		Intent intent = AppMethod.getIntentByClassName(activity, "GoodsAddActivity");
		intent.putExtra("id", good.getId());
		activity.startActivityForResult(intent, REQUEST_DATA);
	}
}
