/*
 * Forwards the activity and tag list to the leziyou_res TaglAdapter and adds no behavior of its
 * own.
 */
package cn.com.zalvidor.android.leziyou.shanhu.adapter;

import android.app.Activity;

import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;

import java.util.List;

/**
 * 商户标签列表adapter. Same as leziyou_res.adapter.TaglAdapter.
 */
public class TaglAdapter extends cn.com.zalvidor.android.leziyou_res.adapter.TaglAdapter {

	public TaglAdapter(Activity activity, List<HotspotTag> tList) {
		super(activity, tList);
	}
}
