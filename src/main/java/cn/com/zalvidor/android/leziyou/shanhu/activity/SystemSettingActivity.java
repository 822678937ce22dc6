/*
 * Shows the system settings screen: after removing the title bar, onCreate builds a SysSetting
 * around a wrapper of this activity and keeps no reference to it.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou_res.setting.SysSetting;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

public class SystemSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注意，此行代码必须在setContentView之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		new SysSetting(new ActivityWrapper(this));
	}

}
