/*
 * Lists signature dishes from a list of TeseDishGet in a GridView, each cell showing picture, name
 * and price with delete and edit controls. Cells are recycled through ViewHolder, and each bind
 * tags the ImageView with the dish id, asks the AsyncImageLoader for the picture and rebinds both
 * click listeners to the current dish. Delete asks for confirmation and then calls the shared
 * ActivityWrapper with "deleteDish". Edit hands the dish to DishAddActivity and closes this
 * screen.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.TeseDishGet;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.UnitChange;

import java.util.List;

/**
 * 招牌菜管理 adapter
 * */
public class TeseDishsAdapter extends BaseAdapter {
	private List<TeseDishGet> tList;
	private Activity activity;
	private AsyncImageLoader loader;
	private GridView gridView;
	/**
	 * One wrapper around the host activity, reused by every delete confirmation.
	 */
	private ActivityWrapper wrapper;

	public TeseDishsAdapter(Activity activity, List<TeseDishGet> tList,
			GridView gridView) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		loader = new AsyncImageLoader(activity, false);
		wrapper = new ActivityWrapper(activity);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new cell is inflated and looked up; a recycled one brings its ViewHolder back
		// from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.dishes_item, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_pic);
			viewHolder.deleteBt = (TextView) convertView
					.findViewById(R.id.drop_bt);
			viewHolder.updateBt = (TextView) convertView
					.findViewById(R.id.edit_bt);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.name_text);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.price_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final TeseDishGet dish = tList.get(position);

		// Tagging with the dish id lets the loader callback find this exact ImageView; after
		// recycling the tag names a different dish, so a stale image is not shown here.
		viewHolder.img.setTag(dish.getId());

		Bitmap bitmap = loader.loadDrawable("http://203.0.113.10/" + dish.getPic(),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView imageViewByTag = (ImageView) gridView
								.findViewWithTag(dish.getId());
						if (imageViewByTag != null) {
							imageViewByTag.setImageBitmap(bitmap);
						}
					}
				});
		// Whatever loadDrawable returned at once replaces what a recycled cell showed before.
		viewHolder.img.setImageBitmap(bitmap);
		viewHolder.name.setText(dish.getName());
		// getPrice() must be non-null, or this bind throws.
		viewHolder.priceText.setText(dish.getPrice().toString());

		viewHolder.deleteBt.setOnClickListener(new DeleteListener(dish));
		viewHolder.updateBt.setOnClickListener(new UpdateListener(dish));
		setCellSize(viewHolder.img);
		return convertView;
	}

	
	/**
	 * 初始化图片adapter
	 * */
	private void setCellSize(View view) {
		int[] displays = AppMethod.getWindowPx(activity);
		
		// Half the first value from getWindowPx sets the width, and the height is that less
		// dipToPx(20). For example, 720 gives 360 wide and 320 high if dipToPx returns 40.
		int preWidth = displays[0]/2 ;
		int preHeight = displays[0]/2 - UnitChange.dipToPx(20, activity);
		AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
	}


	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView priceText;
		TextView deleteBt;
		TextView updateBt;
	}

	class DeleteListener implements View.OnClickListener {
		TeseDishGet dish;

		public DeleteListener(TeseDishGet dish) {
			this.dish = dish;
		}

		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("温馨提示")
					.setMessage("您是否确定删除")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// This adapter leaves updating tList and the grid to whatever
									// handles "deleteDish".
									wrapper.invoke("deleteDish", dish.getId());
								}
							}).create();
			builder.show();
		}

	}

	class UpdateListener implements View.OnClickListener {
		TeseDishGet dish;

		public UpdateListener(TeseDishGet dish) {
			this.dish = dish;
		}

		public void onClick(View v) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"DishAddActivity");
			// Sent as the extra "dish", so TeseDishGet has to be Serializable or Parcelable for
			// this call to compile.
			intent.putExtra("dish", dish);
			activity.startActivity(intent);
			// Closing this activity means back from DishAddActivity does not return to this list.
			activity.finish();
		}
	}
}
