/*
 * Home screen that loads the top-level channel list and hands it to a shared FirstGridLayoutView.
 * initData builds a MarChannel query with pid 0 and, when a member type is stored in preferences,
 * a hotspot filter, then passes it to ChannelService with this as listener. A
 * "getChannelListByPid" database result and a "getFirstChannelList" network result both go to
 * showChannelView. A successful login result runs the same load again. Pressing back asks for
 * confirmation before finishing.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.firstView.FirstGridLayoutView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

public class LeziyouFirstActivity extends BaseActivity implements ZalvidorListener {
	private TextView contentTv;
	public static final int SELECT_CITY = 0x100;

	/**
	 * Static, so it is shared by all instances; each onCreate replaces it with the view for the
	 * new activity.
	 */
	private static FirstGridLayoutView firstGridLayoutView;
	private String hotspotTypes = null;
	private List<MarChannel> firstChannels = null;
	private List<MarChannel> leftChannels = null;
	private List<MarChannel> rightChannels = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		firstGridLayoutView = FirstGridLayoutView.getInstance(new ActivityWrapper(this));
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only LOGIN_REQUEST_CODE with RESULT_OK reloads the channels. The superclass still
		// receives every result.
		if (requestCode == FirstGridLayoutView.LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
			initData();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public List<MarChannel> getRightChannelList() {
		return rightChannels;
	}

	private void initData() {
		ShareValue sv = ShareValue.getSharePreferenceInstance(this);
		// member_type is written elsewhere at login; when absent, the query carries no hotspot
		// filter.
		hotspotTypes = sv.getShareValue("member_type");
		MarChannel mc = new MarChannel();
		mc.setPid(0);
		if (!AppMethod.isEmpty(hotspotTypes)) {
			// The type is wrapped in hash marks, e.g. a stored "3" becomes "#3#".
			mc.setHotspotTypes("#" + hotspotTypes + "#");
		}
		// This activity serves as both context and listener, so results come back to onDbComplete
		// and onNetWorkComplete below.
		ChannelService.getChannelListByMarc(mc, this, this);
	}

	public List<MarChannel> getFirstChannels() {
		return firstChannels;
	}

	public List<MarChannel> getLeftChannels() {
		return leftChannels;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public void onDbComplete(String method, Object values) {
		if ("getChannelListByPid".equals(method)) {
			// The value is cast unchecked to a MarChannel list; a database result and a network
			// result feed the same view method.
			firstGridLayoutView.showChannelView((List<MarChannel>) values);
		}
	}

	public void onNetWorkComplete(String method, Object values) {
		// Every network result is logged under the tag "values" before it is dispatched.
		Log.w("values", values + "");
		if ("getFirstChannelList".equals(method)) {
			firstGridLayoutView.showChannelView((List<MarChannel>) values);
		} else {
			contentTv.setText(values + "");
		}
	}

	public void onException(Exception e) {
		e.printStackTrace();
		// Shows a long "network error" toast; the screen stays open and the data is not requested
		// again.
		Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_LONG).show();
	}

	public void onError(Exception e) {
	}

	public void onCancel() {
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit dialog instead of finishing at once.
		showExitDialog();
	}

	private void showExitDialog() {
		// Only the confirm button finishes the activity; the cancel button has no listener, so it
		// just closes the dialog.
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage("是否退出酃吴-商户版？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}
}
