/*
 * Static helpers layered on BaseMethod. They cover a login check read from shared preferences, a
 * string emptiness test that the other helpers rely on, intent and version lookups keyed by the
 * package name, and a ListView height fix-up.
 */
package cn.com.zalvidor.android.leziyou.shanhu.common;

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

/**
 * 类描述： app通用方法集合
 */
public class AppMethod extends BaseMethod {
	/**
	 * 
	 * 判断是否登录
	 * @param activity
	 * @return
	 */
	public static boolean isLogin(Activity activity){
		ShareValue sv = ShareValue.getSharePreferenceInstance(activity);
		String mid = sv.getShareValue("member_id");
		// A member_id of "-1" marks a logged-out user; a missing or blank id, or any id containing
		// "null", also counts as logged out through isEmpty.
		return !isEmpty(mid)&&!mid.equals("-1");
	}

	/**
	 * 判断字符串是否为空（含 "null" 也视为空）
	 * @param txt
	 * @return
	 */
	public static boolean isEmpty(String txt) {
		if (txt == null || txt.length() == 0) {
			return true;
		} else {
			try {
				// Lowercasing then trimming means "   " counts as empty, and the contains check
				// treats any text with "null" inside it, e.g. "Nullable", as empty too.
				txt = txt.toLowerCase().trim();
				if (txt.contains("null") || txt.equals("")) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
	}
	
	public static boolean isDoubleEmpty(Double value) {
		return value == null || value == 0;
	}

	public static Intent getIntent(Activity activity, String actionName) {
		Intent intent = new Intent();
		// For package a.b and actionName "open" the action becomes "a.b.open".
		intent.setAction(activity.getPackageName() + "." + actionName);
		return intent;
	}

	/**
	 * listView 动态改变高度
	 */
	public static void setListViewHeight(ListView lv, Context context, int space) {
		ListAdapter listAdapter = lv.getAdapter();
		// With no adapter the layout height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, lv);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listItem.measure(0, 0);
			int z = UnitChange.dipToPx(space, context);
			// The height is the sum over rows of measured height, divider and spacing; e.g. 3 rows
			// of 40 px, a 1 px divider and spacing converted to 10 px give 3*(40+1+10)=153 px.
			totalHeight += (listItem.getMeasuredHeight() + lv.getDividerHeight()+z);
		}
		params.height = totalHeight;
		lv.setLayoutParams(params);
	}

	public static String getAppVersionName(Activity activity)
			throws PackageManager.NameNotFoundException {
		String pkName = activity.getPackageName();
		PackageInfo pi = activity.getPackageManager().getPackageInfo(pkName,
				PackageManager.GET_CONFIGURATIONS);
		return pi == null ? null : pi.versionName;
	}
}
