/*
 * Fills a GridView with Goods cells showing a thumbnail, name and price with a "元" suffix.
 * Thumbnails come from AsyncImageLoader, which takes a fixed server prefix followed by
 * getThumbImg. Each ImageView is tagged with its goods id, so the load callback can find, through
 * gridView.findViewWithTag, the cell that still shows that item. If the user has scrolled away,
 * the callback sets nothing. setCellSize sizes every image from the screen width on each bind.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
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
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.net.inch.android.api.common.UnitChange;

import java.util.List;

public class GoodsAdapter extends BaseAdapter{
	
	private List<Goods> tList;
	private Activity activity;
	private GridView gridView;
	private AsyncImageLoader loader;

	public GoodsAdapter(Activity activity, List<Goods> tList, GridView gridView) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		loader = new AsyncImageLoader(activity,false);
	}

	public int getCount() {
		return tList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.grid_mer_item, null);
			
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_pic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			viewHolder.imgOrder = (TextView) convertView.findViewById(R.id.img_order);

		
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final Goods goods = tList.get(position);
		// The tag must be set before loading starts, because the callback's lookup matches on it.
		viewHolder.img.setTag(goods.getId());
		Bitmap bitmap = loader.loadDrawable("http://203.0.113.24/"+goods.getThumbImg(), new AsyncImageLoader.ImageCallback() {
			
			public void imageLoaded(Bitmap bitmap, String imageUrl) {
				// The lookup finds the view by goods id rather than using viewHolder.img, because
				// a recycled cell may now belong to another item.
				ImageView imageView = (ImageView) gridView.findViewWithTag(goods.getId());
				if(imageView != null){
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		// The bitmap returned at once is set as is; the callback sets the image again when
		// imageLoaded fires.
		viewHolder.img.setImageBitmap(bitmap);
		
		viewHolder.name.setText(goods.getName());
		if(!AppMethod.isEmpty(""+goods.getPrice()))
		viewHolder.priceText.setText(goods.getPrice()+"元");
		viewHolder.imgOrder.setVisibility(View.GONE);

		setCellSize(viewHolder.img);
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView priceText;
		TextView updateBt;
		TextView deleteBt;
		TextView imgOrder;
	}
	
	private void setCellSize(View view) {
		int[] displays = AppMethod.getWindowPx(activity);
		// The width is half the screen, and the height is that minus UnitChange.dipToPx(20). With
		// a screen 1080 px wide and dipToPx returning 60, the image is 540 wide and 480 high.
		int preWidth = displays[0] / 2 ;
		int preHeight = displays[0] / 2 - UnitChange.dipToPx(20, activity);
		AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
	}
}
