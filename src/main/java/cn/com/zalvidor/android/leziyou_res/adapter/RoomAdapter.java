/*
 * Shows a GridView of rooms held as TeseDishGet items, each cell with a picture, name, price and
 * delete and edit controls. getView reuses cells through ViewHolder, starts an image fetch for
 * each item and tags the ImageView with the item id so the loader's callback can locate the cell.
 * Delete goes through a confirm dialog and then ActivityWrapper.invoke with "deleteDish". Edit
 * opens RoomAddActivity with the item and finishes the current activity.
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
 * 包间管理 adapter
 * */
public class RoomAdapter extends BaseAdapter {
	private List<TeseDishGet> tList;
	private Activity activity;
	private AsyncImageLoader loader;
	private GridView gridView;

	public RoomAdapter(Activity activity, List<TeseDishGet> tList,
			GridView gridView) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		loader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position, not the TeseDishGet; the item itself is only reachable through
		// tList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflates dishes_item on first use and caches its five child views in the ViewHolder kept
		// as the cell's tag.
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

		// The callback finds its ImageView by this id; once the cell is rebound to another item
		// the tag changes, so a bitmap arriving for the old item is not drawn into the reused
		// cell.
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
		//绑定控件
		viewHolder.img.setImageBitmap(bitmap);
		viewHolder.name.setText(dish.getName());
		// getPrice() must not be null, because toString is called on it directly.
		viewHolder.priceText.setText(dish.getPrice().toString());
		viewHolder.deleteBt.setOnClickListener(new DeleteListener(dish));
		viewHolder.updateBt.setOnClickListener(new UpdateListener(dish));
		setCellSize(viewHolder.img);
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView priceText;
		TextView deleteBt;
		TextView updateBt;
	}

	/**
	 * 初始化图片adapter
	 * */
	private void setCellSize(View view) {
		int[] displays = AppMethod.getWindowPx(activity);
		// Width is half the first value from getWindowPx, and height is that half less
		// dipToPx(20). For example, a first value of 720 gives 360 × 320 if dipToPx returns 40.
		int preWidth = displays[0]/2 ;
		int preHeight = displays[0]/2 - UnitChange.dipToPx(20, activity);
		AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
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
									// A new ActivityWrapper is built on each confirm. What
									// "deleteDish" does with the id depends on ActivityWrapper and
									// the host activity; this adapter does not change tList.
									ActivityWrapper wrapper = new ActivityWrapper(
											activity);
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
					"RoomAddActivity");
			// The item travels as the extra named "dish", so TeseDishGet must be Serializable or
			// Parcelable for this putExtra overload to compile.
			intent.putExtra("dish", dish);
			activity.startActivity(intent);
			// Finishing removes this screen from the back stack, so leaving RoomAddActivity does
			// not return to this list.
			activity.finish();
		}
	}
}
