/*
 * Shows one merchant order on the order_info layout. The constructor inflates and installs the
 * layout, then initView looks up the widgets. Using the orderType intent extra, initView also
 * picks which order-number, time and phone views are used and how the action button reads.
 * bindMerchantOrder later fills those views from a MerchantOrder and rebuilds the goods rows with
 * a computed total, so initView must have run first. The image loader created while binding is
 * cleared in onDestroy.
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

public class OrderDetail extends FunctionView<Activity> implements OnClickListener{

	private static final long serialVersionUID = 1L;
	private ImageView img;
	private TextView name,price;
	private TextView orderTime,tel;
	private AsyncImageLoader imageLoader;
	private Button btnOrder;
	private TextView orderCheck;
	/**
	 * Order status code from the launching intent's "orderType" extra; it decides which views
	 * initView wires up.
	 */
	private int orderType;
	private LinearLayout layoutPros;
	private TextView limitTime,applyTime,refuseTime,sellMsg;
	private TextView orderNo;
	private TextView tv_title;
	private final static int RQF_PAY=1;
	private String pic;
	private MerchantOrder order;

	public OrderDetail(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		// activity must be set before inflating, because the inflater, setContentView and
		// initView's intent lookup all go through it.
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.order_info, null);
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
		orderCheck=(TextView)view.findViewById(R.id.order_pwd);
		limitTime=(TextView)view.findViewById(R.id.limit_time);
		applyTime=(TextView)view.findViewById(R.id.time_apply);
		refuseTime=(TextView)view.findViewById(R.id.time_refuse);
		sellMsg=(TextView)view.findViewById(R.id.merchant_msg);
		layoutPros=(LinearLayout)view.findViewById(R.id.order_content);
		
		tv_title =(TextView)view.findViewById(R.id.tv_title);
		tv_title.setText("订单详情");
		
		// Falls back to 0 when the extra is absent.
		orderType = activity.getIntent().getIntExtra("orderType", 0);
		
		// The code is turned into its string form before each contains check. The branches are
		// tried in order, so a code found in PAYEDSTR never reaches the later checks. With a code
		// in none of the three sets, orderTime, tel and orderNo are never looked up and stay null.
		if(MyOrderViewOld.PAYEDSTR.contains(orderType+"")){
			btnOrder.setText("退款");

			// For codes in PAYEDSTR, the time, phone and order number all come from the *_other
			// views.
			orderTime = (TextView)view.findViewById(R.id.order_time_other);
			tel = (TextView)view.findViewById(R.id.order_phone_other);
			orderNo = (TextView)view.findViewById(R.id.order_no_other);
		}
		else if(MyOrderViewOld.REFUSESTR.contains(orderType+"")){
			orderNo=(TextView)view.findViewById(R.id.order_no_other);
			orderTime=(TextView)view.findViewById(R.id.order_time_other);
			// For codes in REFUSESTR, the phone view is the *_wait one, while number and time
			// still use the *_other views.
			tel = (TextView)view.findViewById(R.id.order_phone_wait);
			btnOrder.setText("付款");
		}
		else if(MyOrderViewOld.USELESSSTR.contains(orderType+"")){
			// For codes in USELESSSTR, the refuse and unused status blocks and the action button
			// are hidden.
			view.findViewById(R.id.state_refuse).setVisibility(View.GONE);
			view.findViewById(R.id.state_unused).setVisibility(View.GONE);
			btnOrder.setVisibility(View.GONE);
			orderTime = (TextView)view.findViewById(R.id.order_time_other);
			tel = (TextView)view.findViewById(R.id.order_phone_other);
			orderNo = (TextView)view.findViewById(R.id.order_no_other);
		}
		// The listener is attached for every order type, including when the button was hidden
		// above.
		btnOrder.setOnClickListener(this);
		
	}

	/**
	 * Does nothing for a null order. Each optional date shows its value or the placeholder "暂无".
	 * The goods section is rebuilt only when the goods list is non-empty.
	 */
	public void bindMerchantOrder(MerchantOrder order){
		if(order!=null){
			// Kept in a field so onDestroy can clear its bitmaps.
			imageLoader = new AsyncImageLoader(activity);
			this.order=order;
			
			orderCheck.setText(order.getCheckNo());
			price.setText(order.getAmount()+"元");
			if(!AppMethod.isEmpty(order.getCreateDate())&&orderTime!=null){
				// Every "T" in the creation date is deleted rather than replaced, and one trailing
				// space is added.
				orderTime.setText(order.getCreateDate().replace("T", "")+" ");
			}
			if(order.getMember()!=null){
				// The +"" makes a null user name show as the text "null".
				tel.setText(order.getMember().getUserName()+"");
			}
			if(!AppMethod.isEmpty(order.getOrderNo()))
			{
				orderNo.setText(order.getOrderNo());
			}
			if(!AppMethod.isEmpty(order.getFinalDate()))
			{
				limitTime.setText(order.getFinalDate()+"");
			}
			else{
				limitTime.setText("暂无");
			}
			if(!AppMethod.isEmpty(order.getFundedDate()))
			{
				applyTime.setText(order.getFundedDate()+"");
			}
			else{
				applyTime.setText("暂无");
			}
			if(!AppMethod.isEmpty(order.getRefundingDate()))
			{
				refuseTime.setText(order.getRefundingDate()+"");
			}
			else{
				refuseTime.setText("暂无");
			}
			// The merchant message is always set to the placeholder, whatever the order holds.
			sellMsg.setText("暂无");
			name.setText(order.getHotspotName());
			
			List<Goods> goods= order.getGoodsList();
			// With an empty list, whatever rows layoutPros already holds are left in place.
			if(goods.size()>0){
				// One params object is shared by the header, item and total rows: fill both ways,
				// with 10 px top and right margins.
				LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				params.setMargins(0, 10, 10, 0);
				// Cleared first so that rebinding does not stack duplicate rows; the rows then go
				// in as header, one per item, and total.
				layoutPros.removeAllViews();
				View tagView=activity.getLayoutInflater().inflate(R.layout.order_pro_tag, null);
				layoutPros.addView(tagView, params);
				float tprice=0;
				for(Goods pro:goods){
					View addView = activity.getLayoutInflater().inflate(R.layout.order_pro_item, null);
					// These locals shadow the name and price fields, so only the row's own views
					// are written.
					TextView name=(TextView)addView.findViewById(R.id.order_name);
					TextView count=(TextView)addView.findViewById(R.id.order_count);
					TextView price=(TextView)addView.findViewById(R.id.order_price);
					name.setText(pro.getName()+"");
					count.setText(pro.getNum()+"");
					price.setText(pro.getPrice()+"");
					layoutPros.addView(addView,params);
					// The total is summed here from each item, not taken from order.getAmount().
					// For example, num 2 at price 12.5 plus num 1 at price 3 gives 28.0.
					tprice+=Integer.valueOf(pro.getNum())*Float.valueOf(pro.getPrice().floatValue());
				}
				View priceView=activity.getLayoutInflater().inflate(R.layout.order_pro_price, null);
				TextView tvT=(TextView)priceView.findViewById(R.id.order_price);
				// Float concatenation prints the total with at least one decimal, e.g. "28.0元".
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
