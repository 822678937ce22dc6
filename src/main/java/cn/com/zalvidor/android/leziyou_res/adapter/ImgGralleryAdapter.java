/*
 * Fills a Gallery with square, center-cropped tiles, one per Img, each side a third of the first
 * value from AppMethod.getWindowPx. Pictures come through an AsyncImageLoader: what loadDrawable
 * returns is shown at once, otherwise a placeholder shows until the callback finds the tile by its
 * tag and sets the bitmap.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

/**
 * 图片横向滑动列表adapter
 */
public class ImgGralleryAdapter extends BaseAdapter {

	private List<Img> tList;
	private Activity activity;
	private Gallery gallery;
	private AsyncImageLoader loader;

	public ImgGralleryAdapter(Activity activity, List<Img> tList, Gallery gallery) {
		this.activity = activity;
		this.tList = tList;
		this.gallery = gallery;
		loader = new AsyncImageLoader(activity, false);
	}

	public int getCount() {
		return tList.size();
	}

	public Object getItem(int position) {
		return tList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = new ImageView(activity);
			// Integer division: a first value of 1080 gives 360-pixel tiles, and 1000 gives 333.
			int size = AppMethod.getWindowPx(activity)[0] / 3;
			img.setLayoutParams(new Gallery.LayoutParams(size, size));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		final Img pic = tList.get(position);
		// Set on every bind, recycled tiles included, so a late callback for an Img whose tile now
		// shows another picture finds no tile and does nothing.
		img.setTag(pic.getId());
		Bitmap bitmap = loader.loadDrawable("http://203.0.113.10/" + pic.getPic(), new AsyncImageLoader.ImageCallback() {

			public void imageLoaded(Bitmap bitmap, String imageUrl) {
				ImageView imageView = (ImageView) gallery.findViewWithTag(pic.getId());
				if (imageView != null && bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		// Only a bitmap returned right away is drawn here; null leaves the placeholder.
		if (bitmap != null) {
			img.setImageBitmap(bitmap);
		} else {
			img.setImageResource(R.drawable.img_none);
		}
		return img;
	}
}
