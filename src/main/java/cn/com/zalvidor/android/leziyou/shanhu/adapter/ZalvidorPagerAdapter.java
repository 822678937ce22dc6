package cn.com.zalvidor.android.leziyou.shanhu.adapter;

import android.view.View;

import java.util.List;

/**
 * 首页栏目分页的adapter，每页一个View, the same as its twin in leziyou_res.adapter
 */
public class ZalvidorPagerAdapter extends cn.com.zalvidor.android.leziyou_res.adapter.ZalvidorPagerAdapter {

	public ZalvidorPagerAdapter(List<View> listViews) {
		super(listViews);
	}
}
