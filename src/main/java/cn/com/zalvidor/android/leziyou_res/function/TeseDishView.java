/*
 * Shows a grid of TeseDishGet dishes through a TeseDishsAdapter on the tese_dish_view layout. The
 * right button opens the dish-add screen. The constructor installs the layout first, then looks up
 * widgets and builds the adapter, then attaches the listener. showDishes refills the list the
 * adapter holds. The varargs showData is empty, so only showDishes updates the grid.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.TeseDishsAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class TeseDishView extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 164L;
	
	private Button rightBt;

	private GridView gridView;

	/**
	 * The adapter keeps this list object, so it must be refilled in place rather than replaced.
	 */
	private List<TeseDishGet> data = new ArrayList<TeseDishGet>();

	private TeseDishsAdapter adapter;
	
	public TeseDishView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity=activityWrapper.getActivity();
		this.view = activity.getLayoutInflater()
				.inflate(R.layout.tese_dish_view, null);
		// setContentView must run before initCommenView and initView so that their findViewById
		// lookups resolve.
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		this.setTitle("特色菜肴");
		rightBt=(Button) view.findViewById(R.id.btn_right);
		rightBt.setVisibility(View.VISIBLE);
		rightBt.setText("传照片");
		gridView = (GridView) view.findViewById(R.id.grid_list);
		adapter = new TeseDishsAdapter(activity, data,gridView);
		gridView.setAdapter(adapter);
		// progressBar is the inherited field used by show/hideProgressBar, so those calls need
		// initView to have run.
		progressBar = view.findViewById(R.id.ProgessBar_layout);
	}
	/**
	 * Clears, copies and notifies once. A null list throws on addAll after data is already empty.
	 */
	public void showDishes(List<TeseDishGet> list) {
		data.clear();
		data.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public <T> void showData(T... t) {
		
	}
	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}
	private void initListener(){
		this.rightBt.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}else if (v.getId() == R.id.btn_right){
			activity.startActivity(AppMethod.getIntentByClassName(activity, "DishAddActivity"));
			activity.finish();
		}
	}
}
