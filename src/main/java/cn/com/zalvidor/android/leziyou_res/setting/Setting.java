/*
 * Lists the settings menu: four fixed entries built locally, optionally followed by channels
 * passed to showData, all shown through SettingAdapter in one ListView. Updates rebuild the
 * channels list in place and then call notifyDataSetChanged. A tap dispatches on the entry's
 * operate code to open an activity by class name, open the app-market page, or call the host
 * activity's getSoftManage through reflection.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.SettingAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class Setting extends FunctionView<Activity> implements
		AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 108L;
	private static final String CLEAR_WEIBO = "clear_weibo";
	private static final String RATE_APP = "clear_cache";
	private static final String ABOUT_US = "about_us";
	private static final String FEED_BACK = "feed_back";
	private static final String CHECK_UPDATE="check_update";
	private List<String> data = new ArrayList<String>();
	private ListView listView;
	private SettingAdapter adapter;
	private Handler handler = new Handler();
	private Long channelId;

	public Setting(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.setting_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initDeadData();
	}

	@Override
	public void initView(View view) {
		title.setText("设置");
		listView = (ListView) view.findViewById(R.id.list_layout);
		adapter = new SettingAdapter(activity, channels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Field initializers run before the constructor body, so this list already exists when
	 * initView hands it to the adapter.
	 */
	private List<Channel> channels = new ArrayList<Channel>();

	/**
	 * Clearing first means repeated calls from showData never duplicate the fixed entries. Each
	 * entry gets an empty-string type so onItemClick goes on to act on its operate code.
	 */
	private void initDeadData() {
		channels.clear();
		Channel channel = new Channel();
		channel.setChannelName("给我点评");
		channel.setOperateCode(RATE_APP);
		channel.setChannelType("");
		channels.add(channel);
		Channel channel1 = new Channel();
		channel1.setChannelName("关于我们");
		channel1.setOperateCode(ABOUT_US);
		channel1.setChannelType("");
		channels.add(channel1);
		Channel channel2 = new Channel();
		channel2.setChannelName("意见反馈");
		channel2.setOperateCode(FEED_BACK);
		channel2.setChannelType("");
		channels.add(channel2);
		
		Channel channel3=new Channel();
		channel3.setChannelName("检查现有更新");
		channel3.setOperateCode(CHECK_UPDATE);
		channel3.setChannelType("");
		channels.add(channel3);
		
	}

	/**
	 * 绑定数据
	 */
	@Override
	public <T> void showData(T... t) {
		// t[0] is read as a List<Channel>; a null first argument or an empty list just restores
		// the four fixed entries. Extra channels are appended, so positions 0 to 3 stay the fixed
		// items.
		if (t != null && t[0] != null) {
			initDeadData();
			List<Channel> list = (List<Channel>) t[0];
			if (list != null && list.size() > 0) {
				channels.addAll(list);
			}
			adapter.notifyDataSetChanged();
		} else {
			initDeadData();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Channel channel = channels.get(position);
		// Only entries whose type AppMethod.isEmpty accepts are handled here; other channels do
		// nothing on tap.
		if (AppMethod.isEmpty(channel.getChannelType())) {
			if(CHECK_UPDATE.equals(channel.getOperateCode())){
				// Casting null to Object[] passes a null array, so the wrapper first looks for a
				// public no-argument getSoftManage.
				activityWrapper.invoke("getSoftManage", (Object[]) null);
			}else{
				Intent intent = null;
				if (ABOUT_US.equals(channel.getOperateCode())) {
					intent = AppMethod.getIntentByClassName(activity,
							"AboutUsActivity");
					activity.startActivity(intent);
				} else if (FEED_BACK.equals(channel.getOperateCode())) {
					intent = AppMethod.getIntentByClassName(activity,
							"FeedBackActivity");
					activity.startActivity(intent);
				} else if (RATE_APP.equals(channel.getOperateCode())) {
					String marketUrl = "market://details?id="
							+ activity.getPackageName();
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(marketUrl));
					activity.startActivity(intent);
				}
			}
		}
	}
}
