/*
 * Lists the merchant's private rooms and deletes them. initData shows the RoomView progress bar
 * and asks BasicInfoService for the rooms of the stored "member_id". deleteDish sends a delete by
 * id. onNetWorkComplete hides the bar and hands the room list to the view, and after a successful
 * delete it reloads through initData.
 */
package cn.com.zalvidor.android.leziyou.shanhu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.BaseActivity;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu.service.BasicInfoService;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.function.RoomView;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 包间 界面
 *
 */
public class RoomActivity extends BaseActivity implements ZalvidorListener {
	/**
	 * Rooms are shown through the TeseDishGet list type and showRooms.
	 */
	private RoomView dataView;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dataView=new RoomView(new ActivityWrapper(this));
        initData();
    }
	public void initData(){
		dataView.showProgressBar();
		// The merchant id is read fresh on each reload instead of being kept in a field.
		String merchantId=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		BasicInfoService.getRooms(merchantId, this);
	}
	/** 删除包间 */
	public void deleteDish(Long id){
		dataView.showProgressBar();
		// Sends a room delete by id; the reply comes back as method "deleteRoom".
		BasicInfoService.deleteRoom(id, this);
	}
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object obj) {
		
	}

	@Override
	public void onException(Exception exception) {
		dataView.hideProgressBar();
		// Exceptions hide the bar and show a retry toast; onError does neither.
		ToastMsg("连接失败，请重试！");
	}

	@Override
	public void onNetWorkComplete(String method, Object obj) {
		dataView.hideProgressBar();
		if("getRooms".equals(method)){
			// The list is cast without a null check and passed to showRooms as is.
			List<TeseDishGet> list=(List<TeseDishGet>)obj;
			dataView.showRooms(list);
		}
		else if("deleteRoom".equals(method)){
			String result=(String)obj;
			// Only "success" counts. On success initData reloads the list and shows the progress
			// bar again.
			if("success".equals(result)){
				Toast.makeText(this, "删除成功",Toast.LENGTH_LONG).show();
				initData();
			}
			else
				Toast.makeText(this, "删除失败",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(Exception exception) {
		
	}
	@Override
	public void onBackPressed() {
		// Hands back RESULT_OK with the launching intent unchanged before finishing.
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

}
