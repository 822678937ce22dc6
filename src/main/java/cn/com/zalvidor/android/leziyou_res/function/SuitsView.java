/*
 * Shows a list of Ticket records through an ErResultAdapter, with the right button hidden and the
 * back button returning RESULT_OK to the caller. Each showData call replaces the list, notifies
 * the adapter and then asks the wrapper to run "setFlag". useTickt passes a ticket id, as a
 * string, to the wrapper's "userSuits" call.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ErResultAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Ticket;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class SuitsView extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 164L;
	private Button btRight;
	private Button btnBack;
	private ListView listView;
	
	/**
	 * Handed to the adapter in initView and only changed in place, so notifyDataSetChanged
	 * reflects each refill.
	 */
	private List<Ticket> data = new ArrayList<Ticket>();
	
	private ErResultAdapter adapter;

	/**
	 * Inflation and setContentView come first so that initCommenView and initView can find the
	 * widgets, and initListener needs btnBack.
	 */
	public SuitsView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity=activityWrapper.getActivity();
		this.view = activity.getLayoutInflater()
				.inflate(R.layout.suits_show_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		this.setTitle("套票信息");
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		btnBack = (Button) view.findViewById(R.id.btn_back);
		btRight = (Button) view.findViewById(R.id.btn_right);
		btRight.setVisibility(View.GONE);
		listView = (ListView) view.findViewById(R.id.list_layout);
		adapter = new ErResultAdapter(activity, data);
		listView.setAdapter(adapter);
	}
	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}
	/**
	 * The id goes as its decimal string, for example 42 becomes "42". A null tid throws before
	 * invoke is reached.
	 */
	public void useTickt(Long tid) {
		activityWrapper.invoke("userSuits", tid.toString());
	}
	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void initListener(){
		// Only the back button gets this listener, so onClick handles btn_back alone.
		this.btnBack.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Data is cleared first. Every input, including a null argument array or a null or empty
		// t[0], notifies the adapter and calls setFlag.
		data.clear();
		if(t == null) {
			// The cast to Object[] passes null as the whole varargs array rather than an array
			// holding one null element.
			activityWrapper.invoke("setFlag", (Object[]) null);
			adapter.notifyDataSetChanged();
		}else{
			// An empty argument array throws here. A t[0] that is not a List throws
			// ClassCastException.
			List<Ticket> tList = (List<Ticket>) t[0];
			if(tList != null && tList.size() > 0) {
				data.addAll(tList);
				adapter.notifyDataSetChanged();
				activityWrapper.invoke("setFlag", (Object[]) null);
			}else{
				adapter.notifyDataSetChanged();
				activityWrapper.invoke("setFlag", (Object[]) null);
			}
		}
	}
	/**
	 * Behaves like the varargs version without the array unwrapping. A null or empty list clears
	 * the grid and still calls setFlag.
	 */
	public void showData(List<Ticket> tList) {
		data.clear();
		if(tList != null && tList.size() > 0) {
			data.addAll(tList);
			adapter.notifyDataSetChanged();
			activityWrapper.invoke("setFlag", (Object[]) null);
		}else{
			adapter.notifyDataSetChanged();
			activityWrapper.invoke("setFlag", (Object[]) null);
		}
		
	}
}
