/*
 * Fills a ListView with goods rows showing the name, the price and a thumbnail. A price that
 * prints as zero is shown with the free label. Thumbnails load through AsyncImageLoader from a
 * fixed prefix plus getThumbImg. The ImageView is tagged with the goods id, and the callback sets
 * a bitmap only on the view listView.findViewWithTag still finds, and only when that bitmap is not
 * null. Rows with no thumbnail show img_none.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.net.inch.android.api.common.UnitChange;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

	private List<Goods> tList;
	private Activity activity;
	private ListView listView;
	private AsyncImageLoader asyncImageLoader;

	public GoodsListAdapter(Activity activity, List<Goods> tList,
			ListView listView) {
		this.activity = activity;
		this.tList = tList;
		this.listView = listView;
		this.asyncImageLoader = new AsyncImageLoader(activity,false);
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_goods_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.tvName = (TextView) convertView.findViewById(R.id.text_titleName_id);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.price);
			holder.tvUnit = (TextView) convertView.findViewById(R.id.text_unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final Goods goods = tList.get(position);
		// An empty name is written as "" so a recycled row does not keep the previous item's name.
		if (!AppMethod.isEmpty(goods.getName())) {
			holder.tvName.setText(goods.getName());
		} else {
			holder.tvName.setText("");
		}
		
		// Built by string concatenation, so a numeric price of 0 prints as "0.0" and matches the
		// free check below. A price of 12.5 is shown as "12.5".
		String price = "" + goods.getPrice();
		if (!AppMethod.isEmpty(price)) {
			holder.tvPrice.setVisibility(View.VISIBLE);
			if(price.trim().equals("0.0") || price.trim().equals("免费")){
				holder.tvPrice.setText("免费");
			}else{
				holder.tvPrice.setText(price);
			}
		}else{
			// The price view is hidden only when the text is empty and shown again otherwise,
			// because a recycled row may come in with it hidden.
			holder.tvPrice.setVisibility(View.GONE);
		}

		if (!AppMethod.isEmpty(goods.getThumbImg())) {
			holder.img.setTag(goods.getId());
			Bitmap bitmap = asyncImageLoader.loadDrawable("http://203.0.113.24/"
					+ goods.getThumbImg(), new AsyncImageLoader.ImageCallback() {

				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					ImageView imageView = (ImageView) listView.findViewWithTag(goods.getId());
					if (imageView != null) {
						// A null bitmap from the callback is ignored, so the placeholder set below
						// stays.
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} 
					}

				}
			});

			// A null return means no picture is ready yet, so the placeholder is shown until the
			// callback replaces it.
			if (bitmap != null) {
				holder.img.setImageBitmap(bitmap);
			} else {
				holder.img.setImageResource(R.drawable.img_none);
			}
		} else {
			// no late picture of the row's last item lands here
			holder.img.setTag(null);
			holder.img.setImageResource(R.drawable.img_none);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView tvName;
		TextView tvPrice;
		TextView tvUnit;
		Button btnAdd;
		EditText edtNum;
		Button btnSubtract;
		Button imgOrder;
		View editView;
	}
	

	@SuppressWarnings("deprecation")
	private void setCellSize(View view) {
		int[] displays = AppMethod.getWindowPx(activity);
		int preWidth = displays[0] / 2;
		int preHeight = displays[0] / 2 - UnitChange.dipToPx(20, activity);
		AppMethod.setLayoutHeightAndWidth(preWidth, preHeight, view);
	}



}
