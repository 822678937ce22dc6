/*
 * Passes the page views straight to the leziyou_res ZalvidorPagerAdapter, so paging works exactly
 * as there.
 */
package cn.com.zalvidor.android.leziyou.shanhu.adapter;

import android.view.View;

import java.util.List;

/**
 * 首页栏目分页的adapter，每页一个View. Same as leziyou_res.adapter.ZalvidorPagerAdapter.
 */
public class ZalvidorPagerAdapter extends cn.com.zalvidor.android.leziyou_res.adapter.ZalvidorPagerAdapter {

	public ZalvidorPagerAdapter(List<View> listViews) {
		super(listViews);
	}
}
