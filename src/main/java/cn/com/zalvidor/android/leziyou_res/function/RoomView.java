/*
 * Shows a grid of TeseDishGet records through a RoomAdapter on the tese_dish_view layout and lets
 * the user open the add-room screen. The constructor inflates and installs the layout before any
 * widget lookup, then wires the title, grid and right button, then the click listener. Callers
 * push new records with showRooms, which refills the list the adapter already holds. deleteDish
 * does no work itself and passes the id to the wrapper's invoke under "deleteDish".
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.RoomAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class RoomView extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 164L;
	
	private Button rightBt;

	private GridView gridView;

	/**
	 * The adapter is built on this same list object and it is only ever changed in place, so the
	 * grid sees each refill; assigning a new list here would leave the adapter showing the old
	 * one.
	 */
	private List<TeseDishGet> data = new ArrayList<TeseDishGet>();

	private RoomAdapter adapter;
	
	/**
	 * The order matters: the view must be inflated and set before initCommenView and initView look
	 * up widgets, and initListener needs rightBt from initView.
	 */
	public RoomView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity=activityWrapper.getActivity();
		this.view = activity.getLayoutInflater()
				.inflate(R.layout.tese_dish_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		this.setTitle("住宿房型");
		rightBt=(Button) view.findViewById(R.id.btn_right);
		rightBt.setVisibility(View.VISIBLE);
		rightBt.setText("新增");
		gridView = (GridView) view.findViewById(R.id.grid_list);
		adapter = new RoomAdapter(activity, data,gridView);
		gridView.setAdapter(adapter);
		// progressBar is an inherited field set only here, so showProgressBar and hideProgressBar
		// work only after initView has run.
		progressBar = view.findViewById(R.id.ProgessBar_layout);
	}
	/**
	 * Clears, then copies every element, then notifies the adapter once; a null list throws on
	 * addAll after data has already been emptied.
	 */
	public void showRooms(List<TeseDishGet> list) {
		data.clear();
		data.addAll(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public <T> void showData(T... t) {
		
	}
	public void deleteDish(Long id){
		activityWrapper.invoke("deleteDish", id);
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
			activity.startActivity(AppMethod.getIntentByClassName(activity, "RoomAddActivity"));
			activity.finish();
		}
	}
}
