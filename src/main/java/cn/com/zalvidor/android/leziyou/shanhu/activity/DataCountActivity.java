/*
 * Shows statistic rows that arrive through the database callback. onCreate builds DataCountView
 * and calls initData, which is empty, so this screen starts no load itself. userSuits forwards a
 * number and a state to SuitsService with this activity as the listener. The network, exception,
 * error and cancel callbacks do nothing.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.service.SuitsService;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.function.DataCountView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 
 * @description 数据统计界面
 */
public class DataCountActivity extends BaseActivity implements ZalvidorListener {

	private DataCountView dataView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		dataView = new DataCountView(new ActivityWrapper(activity));
		initData();
	}

	public void initData() {
	}

	public void userSuits(String suitsNo, String state) {
		SuitsService.ticktUse(suitsNo, state, this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
		// The method name is not consulted; every database reply is cast to a list of MarChannel
		// and handed to the view.
		List<MarChannel> dbinfo = (List<MarChannel>) values;
		dataView.showData(dbinfo);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {

	}

	@Override
	public void onException(Exception e) {
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}
	@Override
	public void onBackPressed() {
		// The launching intent is handed back with RESULT_OK before the default back handling
		// runs.
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
}
