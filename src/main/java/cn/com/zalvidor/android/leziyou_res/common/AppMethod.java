/*
 * Static helpers on top of BaseMethod: a login check against a stored member id, emptiness tests,
 * Intent builders that prefix action or class names, ListView height sizing, version lookup and
 * payment-state labels. The login check and FunctionView both rely on isEmpty, which treats any
 * text containing "null" as empty.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.net.inch.android.api.common.BaseMethod;
import cn.net.inch.android.api.common.UnitChange;

public class AppMethod extends BaseMethod{


	/** 是否已经登陆*/
	public static boolean isLogin(Activity activity){
		String  mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		// The member id counts as logged out when isEmpty accepts it or when it is exactly "-1".
		return !isEmpty(mid) && !mid.equals("-1");
	}

	/**
	 * 判断字符串是否为空（包含"null"也视为空）
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		if (str == null) {
			return true;
		}
		try {
			if (str.length() == 0)
				return true;
			// Lowercasing first makes the "null" test case-insensitive: "NULL", " Null " and
			// "nullable" all return true, and a string of only spaces trims to "" and also returns
			// true.
			str = str.toLowerCase().trim();
			if (str.contains("null") || str.equals("")) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	public static boolean isDoubleEmpty(Double value) {
		if (value == null) {
			return true;
		}
		try {
			// Zero counts as empty, so 0.0 returns true just like null.
			if (value == 0)
				return true;
			
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * 设定当前工程的intent
	 * 要想用这种方式则需要在intent-filter中适当配置action与之匹配
	 * 
	 * @param activity
	 * @param actionName
	 * @return
	 */
	public static Intent getIntentByAction(Activity activity,String actionName) {
		Intent intent = new Intent();
		// With package "a.b" and actionName "VIEW" the action becomes "a.b.VIEW", which must match
		// an action in some intent-filter.
		intent.setAction(activity.getPackageName() + "." + actionName);
		return intent;
	}

	/**
	 * 确定当前工程运行的组件并返回intent
	 * 
	 * @param activity
	 * @param className
	 * @return
	 */
	public static Intent getIntentByClassName(Activity activity,String className) {
		Intent intent = new Intent();
		// The class is looked up under a fixed activity package prefix, not under the caller's own
		// package name.
		intent.setClassName(activity, "cn.com.zalvidor.android.leziyou.shanhu.activity." + className);
		return intent;
	}

	/**
	 * 设定其他工程的intent（该方法不能用要设定当前工程运行组件的情况）
	 * 
	 * @param activity
	 * @param className
	 * @return
	 */
	public static Intent getOrgIntentByClassName(Activity activity, String className) {
		Intent intent = new Intent();
		intent.setClassName(activity, "cn.com.zalvidor.android.leziyou.shanhu." + className);
		return intent;
	}
	/**
	 * 获取首页的intent
	 * @param activity
	 * @param className
	 * @return
	 */
	
	public static Intent getFirstActivityIntent(Activity activity, String className) {
		Intent intent = new Intent();
		intent.setClassName(activity, "cn.com.zalvidor.android.leziyou.shanhu." + className);
		return intent;
	}
	
	
	
	/**
	 * @Description:根据列表项动态调整ListView的高度
	 * */
	public static void setListViewHeight(ListView lv, Context context,int dp) {
		ListAdapter listAdapter = lv.getAdapter();
		if (listAdapter == null) {
			return;
		} else {
			int totalHeight = 0;
			ViewGroup.LayoutParams lp = lv.getLayoutParams();
			int len = listAdapter.getCount();
			// Each item is built fresh and measured with unspecified size (measure(0, 0)), then
			// its height, the divider height and dp converted to pixels are summed; three 40px
			// items with a 1px divider and a dp worth 10px give 3 × 51 = 153px.
			for (int i = 0; i < len; i++) {
				View listItem = listAdapter.getView(i, null, lv);
				listItem.measure(0, 0);
				int height = UnitChange.dipToPx(dp, context);
				totalHeight += listItem.getMeasuredHeight() + lv.getDividerHeight()+height;
			}
			lp.height = totalHeight;
			lv.setLayoutParams(lp);
			return;
		}
	}

	/**
	 * Throws NameNotFoundException if the package lookup fails; the returned versionName may
	 * itself be null.
	 */
	public static String getAppVersionName(Activity currentActivity) throws PackageManager.NameNotFoundException {
		String pkName = currentActivity.getPackageName();
		PackageInfo pi = currentActivity.getPackageManager().getPackageInfo(pkName, PackageManager.GET_CONFIGURATIONS);
		return pi == null ? null : pi.versionName;
	}
	/**
	 * 支付状态描述
	 * @param state
	 * @return
	 */

	public static String getStateStr(int state) {
		String stateStr = null;
		// States 4 and 6 share one label, as do 8 and 9; any state outside 1 to 9 returns null.
		switch (state) {
		case 1:
			stateStr = "待付款";
			break;
		case 2:
			stateStr = "已付款";
			break;
		case 3:
			stateStr = "已取消";
			break;
		case 4:
			stateStr = "已退款";
			break;
		case 5:
			stateStr = "不同意退款";
			break;
		case 6:
			stateStr = "已退款";
			break;
		case 7:
			stateStr = "已消费";
			break;
		case 8:
			stateStr = "已结算";
			break;
		case 9:
			stateStr = "已结算";
			break;
		}
		return stateStr;
	}
	
}
