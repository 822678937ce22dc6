/*
 * Shows a centered dialog that lists HotspotTag items through TaglAdapter. Tapping a row writes
 * that tag's name into the TextView the caller passed in, then closes the dialog. The dialog is
 * sized from the screen dimensions after its content view is set.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.TaglAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;

import java.util.ArrayList;
import java.util.List;

public class TagDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Activity activity;
	private TextView tView;
	private List<HotspotTag> data = new ArrayList<HotspotTag>();

	public TagDialog(Context context) {
		super(context);
	}

	public TagDialog(final Activity activity, List<HotspotTag> data,
			TextView tView) {
		super(activity, R.style.MockDimDialog);
		this.activity = activity;
		// Keeps a reference to the caller's list, replacing the empty default list; the same
		// reference is handed to the adapter.
		this.data = data;
		this.tView = tView;
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.simple_list, null);
		ListView listView = (ListView) view.findViewById(R.id.list_id);
		TaglAdapter adapter = new TaglAdapter(activity, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		super.setContentView(view);
		int[] displays = AppMethod.getWindowPx(activity);
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// The width is half of displays[0].
		wlp.width = displays[0] / 2;
		// displays[1] * 2 is computed before the division; for 1920 this gives 1280 + 30 = 1310
		// px.
		wlp.height = (int) (displays[1] * 2 / 3) + 30;
		wlp.gravity = Gravity.CENTER;
		// With CENTER gravity, y = 1 shifts the dialog one pixel off the vertical centre.
		wlp.y = 1;
		getWindow().setAttributes(wlp);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the clicked row, used directly as an index into data.
		HotspotTag tag = data.get(position);
		tView.setText(tag.getName());
		// Dismisses only after the text is set, so the caller's TextView is already updated when
		// the dialog closes.
		this.dismiss();
	}

}
