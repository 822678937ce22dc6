/*
 * Shows a small dialog pinned to the top-right corner with two text actions, a delete entry and an
 * entry whose label depends on saleType. Both actions pass their clicks to the listener the caller
 * supplies. The dialog's size is set after the content view, from the screen width and fixed dp
 * values.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;
import cn.net.inch.android.api.common.UnitChange;

import java.util.List;

public class ProductOpDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView tView;
	private View.OnClickListener clickListener;
	private TextView delete, drops;
	private int saleType;

	public ProductOpDialog(Context context) {
		super(context);
	}

	public ProductOpDialog(final Activity activity, List<HotspotTag> data,
			int saleType, View.OnClickListener clickListener) {
		// MockDimDialog is the theme applied to this dialog window.
		super(activity, R.style.MockDimDialog);
		this.activity = activity;
		this.clickListener = clickListener;
		this.saleType = saleType;
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.product_op, null);
		delete = (TextView) view.findViewById(R.id.op_delete);
		drops = (TextView) view.findViewById(R.id.op_xiajia);
		// saleType 0 picks the first label and any other value picks the second.
		if (saleType == 0)
			drops.setText("上架");
		else
			drops.setText("下架");
		// Both actions share the caller's listener, not this class's onClick, so the caller tells
		// them apart by view id (op_delete or op_xiajia).
		delete.setOnClickListener(clickListener);
		drops.setOnClickListener(clickListener);
		super.setContentView(view);
		int[] displays = AppMethod.getWindowPx(activity);
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// The width is a third of displays[0], for example 1080 px gives 360 px; the height is 80
		// dp converted to pixels.
		wlp.width = displays[0] / 3;
		wlp.height = UnitChange.dipToPx(80, activity);
		wlp.gravity = Gravity.TOP | Gravity.RIGHT;
		// With TOP gravity this pushes the dialog 55 dp down from the top edge.
		wlp.y = UnitChange.dipToPx(55, activity);
		getWindow().setAttributes(wlp);
	}

	@Override
	public void onClick(View v) {

	}

}
