/*
 * Shows comments with their replies: it inflates comment_view and binds a CommentAdapter over the
 * data list. showView turns a flat list into top-level comments, each carrying the text of a
 * reply, then tells the adapter to redraw.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.CommentAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Mcomment;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class DianpingView extends FunctionView<Activity> implements
		OnClickListener {

	private static final long serialVersionUID = 164L;
	
	private ListView listView;
	
	private CommentAdapter adapter;
	
	private List<Mcomment> data = new ArrayList<Mcomment>();
	
	public DianpingView(final ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.comment_view,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}
	

	@Override
	public void initView(View view) {
		setTitle("点评回复");

		listView = (ListView) view.findViewById(R.id.list_view);

		// The adapter holds this very list, so showView changes data in place and must never
		// assign a new list to it.
		adapter = new CommentAdapter(activity, data);
		listView.setAdapter(adapter);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * list must not be null. Comments with a null pid are top-level; the rest are replies whose
	 * pid names a parent id.
	 */
	public void showView(List<Mcomment> list){
		data.clear();
		List<Mcomment> mList = new ArrayList<Mcomment>();
		for(int i=0;i<list.size();i++){
			Mcomment mcomment = list.get(i);
			if(mcomment.getPid()==null){
				mList.add(mcomment);
			}
		}
		// Each top-level comment is checked against every entry. On a match its reply text and pid
		// are overwritten, so the last matching reply in list order wins: for top id 5 and replies
		// 9 and 12 with pid 5, the comment ends with reply 12's content and pid 12. These are the
		// caller's own objects, so the caller sees the change.
		for(int i=0;i<mList.size();i++){
			Mcomment mcomment = mList.get(i);
			for(int j=0;j<list.size();j++){
				Mcomment mcomment2 = list.get(j);
				if(mcomment2.getPid()!=null&&mcomment2.getPid().equals(mcomment.getId())){
					mcomment.setReply(mcomment2.getContent());
					mcomment.setPid(mcomment2.getId());
				}
			}
		}
		data.addAll(mList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	private void initListener() {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}
	}

	@Override
	public <T> void showData(T... t) {
	}
}
