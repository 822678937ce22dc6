/*
 * Builds the system-settings screen: the constructor inflates system_setting, and initView binds
 * four checkboxes and the mode text. This object is registered as the listener for all of them.
 * Checkbox changes go to onCheckedChanged and taps on the mode text go to onClick, and neither
 * takes any action. showData ignores its arguments.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

public class SysSetting extends FunctionView<Activity> implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private static final long serialVersionUID = 68L;
	private CheckBox cbPower;
	private CheckBox cbAudio;
	private CheckBox cbVersion;
	private CheckBox cbCity;
	private TextView tvModel;

	public SysSetting(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.system_setting,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		setTitle("系统设置");
		cbPower = (CheckBox) view.findViewById(R.id.power_cb);
		cbAudio = (CheckBox) view.findViewById(R.id.audio_cb);
		cbVersion = (CheckBox) view.findViewById(R.id.version_cb);
		cbCity = (CheckBox) view.findViewById(R.id.city_cb);
		tvModel = (TextView) view.findViewById(R.id.mode_select);
		cbPower.setOnCheckedChangeListener(this);
		cbCity.setOnCheckedChangeListener(this);
		cbAudio.setOnCheckedChangeListener(this);
		cbVersion.setOnCheckedChangeListener(this);
		tvModel.setOnClickListener(this);
	}

	/**
	 * All four checkboxes report here, so only buttonView's id tells them apart.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onClick(View v) {
		// initView registers this click listener only on mode_select, so the default branch is not
		// reached through the listeners set in this class.
		switch (v.getId()) {
		case R.id.mode_select:
			break;
		default:
			break;
		}
	}
}
