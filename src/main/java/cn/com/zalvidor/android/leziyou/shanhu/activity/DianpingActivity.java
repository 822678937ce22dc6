/*
 * Lists and manages the comments of the hotspot whose id is stored under "hotspotId". It uses the
 * same certification gate as the other screens, and only certified users reach initData, which
 * shows the progress bar and requests the comments. addComment and deleteComment go to
 * DianPingService. Their replies are told apart by method name in onNetWorkComplete, show a toast,
 * and call initData again, so every change ends with a fresh reload. Back returns RESULT_OK with
 * the launching intent.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.CommentService;
import cn.com.zalvidor.android.leziyou.shanhu.service.DianPingService;
import cn.com.zalvidor.android.leziyou_res.domain.Mcomment;
import cn.com.zalvidor.android.leziyou_res.function.DianpingView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

public class DianpingActivity extends BaseActivity implements ZalvidorListener {

	private DianpingView dView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dView = new DianpingView(new ActivityWrapper(activity));
		/*
		 * 判断是否认证
		 */
		String status = ShareValue
				.getSharePreferenceInstance(activity).getShareValue(
						"certify_status");
		// Only "2" counts as certified; a null or any other status shows the blocking dialog, and
		// the comments are never requested.
		if (!"2".equals(status)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setPositiveButton("请先认证",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(DianpingActivity.this,
									AuthenticateActivity.class));
							dialog.dismiss();
							activity.finish();
						}
					});
			builder.create();
			builder.setCancelable(false);
			builder.show();
			
		}else {
			initData();
		}
	}

	/**
	 * The hotspot id is read again on every call, so a changed "hotspotId" takes effect on the
	 * next reload after an add or delete.
	 */
	public void initData() {
		dView.showProgressBar();
		String id = ShareValue
				.getSharePreferenceInstance(activity).getShareValue(
						"hotspotId");
		CommentService.getComment(id, this);
	}

	/**
	 * The four values are passed through unchanged, and the reply arrives under the method name
	 * "Dianping".
	 */
	public void addComment(String hotspotId, String title, String content, String commentId){
		DianPingService.dianping(hotspotId, title, content, commentId, this);
	}
	
	public void deleteComment( String id){
		DianPingService.deleteComment(id, this);
	}
	
	
	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		dView.hideProgressBar();
		if ("getComment".equals(method)) {
			List<Mcomment> list = (List<Mcomment>)values;
			// A null or empty list only shows 暂无数据, and whatever the view showed before stays in
			// place.
			if(list == null||list.size()==0){
				ToastMsg("暂无数据");
			}else {
				dView.showView(list);
			}
		}else if ("Dianping".equals(method)) {
			String string = (String) values;
			// The server's answer (回复成功 or 回复失败) is shown, then the list is reloaded
			// whatever it says.
			ToastMsg(string);
			initData();
		}else if ("deleteComment".equals(method)) {
				String value = (String) values;
				// Only the exact string "success" counts; any other reply, including null, shows
				// 删除失败.
				if ("success".equals(value)) {
					ToastMsg("删除成功");
				}else {
					ToastMsg("删除失败");
				}
				initData();
			}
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
		activity.setResult(RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}
}
