/*
 * Fills a GridView with the merchant's pictures from a list of Img, one cell per entry with an
 * image and a delete button. getView reuses cells through ViewHolder, starts an AsyncImageLoader
 * fetch for each picture and tags the ImageView with the picture id so the load callback can find
 * the right cell later. Pressing delete opens a confirm dialog whose confirm button hands the id
 * to PictureView.deletePic; the adapter itself never removes entries from tList.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.function.PictureView;
import cn.net.inch.android.api.common.UnitChange;

import java.util.List;

/**
 * 商家资料图片管理adapter
 * */
public class PicatureAdapter extends BaseAdapter {
	private List<Img> tList;
	private Activity activity;
	private AsyncImageLoader loader;
	private GridView gridView;
	private PictureView pView;

	public PicatureAdapter(Activity activity, List<Img> tList,
			GridView gridView, PictureView pView) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		this.pView = pView;
		loader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Img, so callers that need the picture must
		// read tList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// First use of a cell inflates the layout and caches its two child views in a ViewHolder
		// stored as the cell's tag; recycled cells skip the findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.shijing_item, null);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.picture_img);
			viewHolder.deletBt = (Button) convertView
					.findViewById(R.id.delete_bt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Img pic = tList.get(position);

		// The id tag is what the callback's findViewWithTag matches; a cell recycled for another
		// picture carries a different id, so a late image is not drawn into it.
		viewHolder.img.setTag(pic.getId());

		Bitmap bitmap = loader.loadDrawable("http://203.0.113.10/" + pic.getPic(),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView imageViewByTag = (ImageView) gridView
								.findViewWithTag(pic.getId());
						if (imageViewByTag != null) {
							imageViewByTag.setImageBitmap(bitmap);
						}
					}
				});
		// A bitmap returned at once is shown now; otherwise the cell is cleared until the callback
		// above fills it later.
		viewHolder.img.setImageBitmap(bitmap);
		//点击事件
		viewHolder.deletBt.setOnClickListener(new DeleteListener(pic));
		//调整大小
		setCellSize(viewHolder.img);
		return convertView;
	}

	/**
	 * 初始化图片adapter 适应屏幕大小
	 * */
	private void setCellSize(View view) {
		// Cells are square: a third of the first value from getWindowPx less what dipToPx gives
		// for 10. For example, 720 / 3 − 20 = 220 if dipToPx returns 20. This is recomputed on
		// every bind.
		int[] display = AppMethod.getWindowPx(activity);
		int prewidth = display[0] / 3 - UnitChange.dipToPx(10, activity);
		int preheight = prewidth;
		AppMethod.setLayoutHeightAndWidth(prewidth, preheight, view);
	}

	static class ViewHolder {
		ImageView img;
		Button deletBt;
	}
	
	/**
	 * Keeps the Img bound when the cell was drawn; each bind sets a new listener, so a tap on a
	 * recycled cell targets its current picture.
	 */
	class DeleteListener implements View.OnClickListener{
		Img picture ;
		public DeleteListener(Img picture) {
			this.picture = picture;
		}
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("温馨提示")
			.setMessage("您是否确定删除")
		.setNegativeButton("取消",new DialogInterface.OnClickListener() {
		                   public void onClick(DialogInterface dialog, int which) {
		                	   dialog.dismiss();
		                    }
		                }
		              )
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only the confirm button reaches deletePic; nothing here updates tList or the
					// grid.
					pView.deletePic(picture.getId());
				}
		})
		.create();
			builder.show();
		}
		
	}
}
