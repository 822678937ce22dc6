/*
 * Shows one merchant order on the order_info_new layout with the same views for every order type.
 * The constructor inflates and installs the layout, and initView binds the widgets and hides the
 * action button. bindMerchantOrder then fills the amount, creation time, member name, order number
 * and goods rows, with a total computed from the items. The name at the top comes from the
 * launching intent's "userName" extra rather than from the order. onDestroy clears the image
 * loader created during binding.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.List;

public class OrderDetailNew extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 1L;
	private ImageView img;
	private TextView name,price;
	private TextView orderTime,tel;
	private AsyncImageLoader imageLoader;
	private Button btnOrder;
	private int orderType;
	private LinearLayout layoutPros;
	private TextView orderNo;
	private TextView tv_title;
	@SuppressWarnings("unused")
	private final static int RQF_PAY=1;
	@SuppressWarnings("unused")
	private String pic;
	private MerchantOrder order;

	public OrderDetailNew(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		// Uses order_info_new, whose goods container id is corder_content_linear.
		view = activity.getLayoutInflater().inflate(R.layout.order_info_new, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t)throws Exception {
		
	}

	@Override
	public void initView(View view) {
		
		img =(ImageView)view.findViewById(R.id.ItemImage);
		name =(TextView)view.findViewById(R.id.text_titleName_id);
		price =(TextView)view.findViewById(R.id.price);
		
		btnOrder=(Button)view.findViewById(R.id.btn_order);
		// The button stays hidden whatever the orderType.
		btnOrder.setVisibility(View.GONE);
		
		// Unlike OrderDetail, the number, time and phone views are always the *_other ones, so
		// they do not depend on the order type.
		orderNo=(TextView)view.findViewById(R.id.order_no_other);
		orderTime=(TextView)view.findViewById(R.id.order_time_other);
		tel = (TextView)view.findViewById(R.id.order_phone_other);
		layoutPros=(LinearLayout)view.findViewById(R.id.corder_content_linear);
		
		tv_title =(TextView)view.findViewById(R.id.tv_title);
		tv_title.setText("订单详情");
		
		// Falls back to 0 when the extra is absent.
		orderType = activity.getIntent().getIntExtra("orderType", 0);
		
		if(MyOrderView.YFK.contains(orderType+"")||MyOrderView.YXF.contains(orderType+"")){
		}
		else if(MyOrderView.YXF.contains(orderType+"")){
		}
		
		btnOrder.setOnClickListener(this);
		
	}

	public void bindMerchantOrder(MerchantOrder order){
		if(order!=null){
			// Kept in a field so onDestroy can clear its bitmaps.
			imageLoader = new AsyncImageLoader(activity);
			this.order=order;
			
			// The amount is shown as-is, followed by the 元 suffix.
			price.setText(order.getAmount()+"元");
			// The "T" between date and time becomes a space, and a trailing space is appended.
			if(!AppMethod.isEmpty(order.getCreateDate())&&orderTime!=null){
				orderTime.setText(order.getCreateDate().replace("T", " ")+" ");
			}
			if(order.getMember()!=null){
				tel.setText(order.getMember().getUserName()+"");
			}
			if(!AppMethod.isEmpty(order.getOrderNo()))
			{
				orderNo.setText(order.getOrderNo());
			}
			
			// The heading shows the intent's "userName" extra, not a field of the order.
			name.setText(activity.getIntent().getStringExtra("userName"));
			System.out.println("haha OrderDetail name:"+activity.getIntent().getStringExtra("userName"));
			List<Goods> goods= order.getGoodsList();
			if(goods.size()>0){
				// Rows fill the width and wrap their height, with no margins, and one params
				// object is shared by all of them.
				LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
				// The container is cleared only when there are goods; an empty list leaves the old
				// rows in place.
				layoutPros.removeAllViews();
				// The header and item rows use the *_new layouts, while the total row reuses
				// order_pro_price.
				View tagView=activity.getLayoutInflater().inflate(R.layout.order_pro_tag_new, null);
				layoutPros.addView(tagView, params);
				float tprice=0;
				for(Goods pro:goods){
					View addView = activity.getLayoutInflater().inflate(R.layout.order_pro_item_new, null);
					// These locals shadow the name and price fields, so only the row's own views
					// are written.
					TextView name=(TextView)addView.findViewById(R.id.order_name);
					TextView count=(TextView)addView.findViewById(R.id.order_count);
					TextView price=(TextView)addView.findViewById(R.id.order_price);
					name.setText(pro.getName()+"");
					count.setText(pro.getNum()+"");
					price.setText(pro.getPrice()+"");
					layoutPros.addView(addView,params);
					// Sums num times price as a float. For example, num 3 at price 2.5 adds 7.5,
					// and the total prints as "7.5元".
					tprice+=Integer.valueOf(pro.getNum())*Float.valueOf(pro.getPrice().floatValue());
				}
				View priceView=activity.getLayoutInflater().inflate(R.layout.order_pro_price, null);
				TextView tvT=(TextView)priceView.findViewById(R.id.order_price);
				tvT.setText(tprice+"元");
				layoutPros.addView(priceView,params);
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDestroy() {
		// Still null if bindMerchantOrder never ran with a non-null order.
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
		super.onDestroy();
	}
}
