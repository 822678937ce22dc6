/*
 * Lets the user pick facility or service tags, or type free text, and saves the result in shared
 * preferences under a key chosen by the intent extra "type": 1 uses marchant_facility, 2 uses
 * marchant_service and 3 uses marchant_zbjd. Saved ids are read as a comma-separated string into
 * serviceCodes. addAndReduic changes serviceCodes as items are toggled. On submit the codes are
 * joined back into that string and stored. showData takes the fList or sList entry of a map for
 * the current type and refills the grid.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ServiceSlectAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.ServiceTag;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceView extends FunctionView<Activity> implements OnClickListener, OnItemClickListener{

	private static final long serialVersionUID = 164L;
	
	private TextView submit;
	private GridView gView;
	private EditText content;
	
	/**
	 * Shared with the adapter and only refilled in place by initData.
	 */
	private List<ServiceTag> data = new ArrayList<ServiceTag>();
	/**
	 * The selected ids as strings. They come from the saved preference, change through
	 * addAndReduic and are joined on submit.
	 */
	private List<String> serviceCodes = new ArrayList<String>();
	
	private ServiceSlectAdapter adapter;
	/**
	 * The raw preference value. For types 1 and 2 it is the comma list that also goes to the
	 * adapter for preselection. For type 3 it is the free text shown in the editor.
	 */
	private String savedIds;
	private int type;

	public ServiceView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity=activityWrapper.getActivity();
		this.view = activity.getLayoutInflater()
				.inflate(R.layout.service_view, null);
		activity.setContentView(view);
		initCommenView();
		// Type must be read before initView(view), which uses it to choose the preference key. The
		// default 0 sets no title and leaves savedIds null, so nothing is preselected.
		this.type = activity.getIntent().getIntExtra("type", 0);
		initView(view);
		// This runs after initView(View) because it uses content and gView, which that method
		// looks up.
		initView(this.type);
		initListener();
	}

	@Override
	public void initView(View view) {
		content = (EditText) view.findViewById(R.id.text_edit);
		submit = (TextView) view.findViewById(R.id.submit_bt);
		gView = (GridView) view.findViewById(R.id.grid_list);
		// Only types 1 and 2 load ids here. Any other type leaves savedIds null, so serviceCodes
		// starts empty.
		if(type == 1) {
			savedIds = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_facility");
		}else if (type == 2) {
			savedIds = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_service");
		}
		serviceCodes.clear();
		// Example: "3,7,12" becomes ["3","7","12"]. An empty or null value leaves the list empty.
		if(savedIds != null && !"".equals(savedIds)) {
			String[] s = savedIds.split(",");
			for(int i=0; i<s.length; i++) {
				serviceCodes.add(s[i]);
			}
		}
		adapter = new ServiceSlectAdapter(activity, data, savedIds);
		gView.setAdapter(adapter);
	}
	/**
	 * A checked of 1 adds the id and any other value removes it. Adding does not check for duplicates,
	 * and remove(Object) drops only the first match. A null checked throws on unboxing.
	 */
	public void addAndReduic(Long id, Integer checked) {
		if(checked == 1) {
			if(serviceCodes != null) {
				// ""+id gives the same decimal text that split produces, for example 5 becomes
				// "5", so a later remove(id.toString()) matches it.
				serviceCodes.add(""+id);
			}
		}else{
			if(serviceCodes != null) {
				serviceCodes.remove(id.toString());
			}
		}
	}
	/**
	 * Sets the title and reloads savedIds for the type. Type 3 swaps the grid for the text editor,
	 * filled with the saved text.
	 */
	public void initView(int type) {
		if(type == 1) {
			this.setTitle("住宿设施");
			savedIds = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_facility");
		}else if (type == 2) {
			this.setTitle("住宿服务");
			savedIds = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_service");
		}else if (type == 3) {
			this.setTitle("周边信息");
			content.setHint(" 酒店东临新外滩，北靠南京路步行街，南向步行10分钟即抵城隍庙豫园  ");
			savedIds = ShareValue.getSharePreferenceInstance(activity).getShareValue("marchant_zbjd");
			content.setVisibility(View.VISIBLE);
			content.setText(savedIds);
			gView.setVisibility(View.GONE);
		}
	}
	/**
	 * Replaces the grid contents and notifies the adapter; a null list throws after data is
	 * cleared.
	 */
	public void initData(List<ServiceTag> list) {
		data.clear();
		data.addAll(list);
		adapter.notifyDataSetChanged();
	}
	
	private void initListener(){
		this.submit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}else if (v.getId() == R.id.submit_bt){
			// Example: ["3","7"] joins to "3,7". An empty list stores "", which clears the saved
			// selection for that key.
			String joined = "";
			for(int i=0; i<serviceCodes.size(); i++) {
				if(i == 0) {
					joined += serviceCodes.get(i);
				}else{
					joined += "," + serviceCodes.get(i);
				}
			}
			// Type 3 stores the trimmed editor text instead of the codes. Any other type stores
			// nothing but still finishes.
			if(type == 1) {
				ShareValue.getSharePreferenceInstance(activity).setShareValue("marchant_facility", joined);
			}else if (type == 2) {
				ShareValue.getSharePreferenceInstance(activity).setShareValue("marchant_service", joined);
			}else if (type == 3) {
				ShareValue.getSharePreferenceInstance(activity).setShareValue("marchant_zbjd", content.getText().toString().trim());
			}
			activity.finish();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// t[0] must be a Map. An empty argument array throws on t[0], and a missing fList or sList
		// throws on addAll. For type 3 the new list stays empty, so the grid is cleared.
		if(t != null) {
			Map<String, List> map = (Map<String, List>) t[0];
			List<ServiceTag> list = new ArrayList<ServiceTag>();
			if(type == 1) {
				List<ServiceTag> facilityTags = map.get("fList");
				list.clear();
				list.addAll(facilityTags);
			}else if (type == 2) {
				List<ServiceTag> serviceTags = map.get("sList");
				list.clear();
				list.addAll(serviceTags);
			}
			initData(list);
		}
	}
	public void showData(Map<String, List> map) {
		// Same selection as the varargs version, but a null or empty map leaves the grid unchanged
		// instead of clearing it.
		if(map != null && !map.isEmpty()) {
			List<ServiceTag> list = new ArrayList<ServiceTag>();
			if(type == 1) {
				List<ServiceTag> facilityTags = map.get("fList");
				list.clear();
				list.addAll(facilityTags);
			}else if (type == 2) {
				List<ServiceTag> serviceTags = map.get("sList");
				list.clear();
				list.addAll(serviceTags);
			}
			initData(list);
		}
	}
}
