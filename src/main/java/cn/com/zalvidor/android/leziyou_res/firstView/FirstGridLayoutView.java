/*
 * Builds the home screen: it inflates the first_gridlayout layout as the activity's content view
 * and fills it from a list of MarChannel entries once showChannelView is called. The channels are
 * split into ViewPager pages of six grid tiles each. A RadioGroup of page dots and an "n/total"
 * counter follow the selected page through a page-change listener. A right-hand column always
 * holds a login-or-logout button and a settings button. Tile and button clicks share one routing
 * rule: logout asks for confirmation, clears the stored member data and restarts the first
 * activity; login, settings and logged-in channels go to
 * activityWrapper.invoke("startActivityByChannel"); any other channel opens the login screen for a
 * result while member_id is unset.
 */
package cn.com.zalvidor.android.leziyou_res.firstView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.ZalvidorPagerAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.BitmapUtil;
import cn.net.inch.android.api.common.TouchLight;
import cn.net.inch.android.api.common.UnitChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Screen controller for the home page; besides handling city-label clicks it wires its own
 * per-view listeners.
 */
public class FirstGridLayoutView extends FunctionView<Activity> implements View.OnClickListener{
	/**
	 * Request code passed to startActivityForResult when a channel needs login, so the activity's
	 * onActivityResult can tell this result apart.
	 */
	public static final int LOGIN_REQUEST_CODE =43;
	/**
	 * Last instance built by getInstance(ActivityWrapper); getInstance() returns it and gives null
	 * before the first build.
	 */
	private static FirstGridLayoutView firstGridLayoutView = null;
	private ViewPager mPager;// 页卡内容
	private GridLayout gridLayout;
	private ArrayList<View> listViews; // Tab页面列表
	private RadioGroup radioGroup;
	private ImageView imgBg;

	private AsyncImageLoader loader;

	private TextView citySelectTv;
	private TextView numTv;
	private TextView weatherTv;
	private LinearLayout rightlayout;
	
	/**
	 * Background bitmap last loaded from assets by setDayTimeBg; releaseBgBitmap recycles it.
	 */
	private Bitmap  bgBitmap;

	/**
	 * Replaces the activity's whole content view and looks up its widgets; the image loader is
	 * created here, so it exists before showChannelView reaches setViewAdapter.
	 */
	public FirstGridLayoutView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		this.activity = activityWrapper.getActivity();
		view = LayoutInflater.from(this.activity).inflate(
				R.layout.first_gridlayout, null);
		this.activity.setContentView(view);
		initView(view);
		loader = new AsyncImageLoader(this.activity, false);
		
	}

	/**
	 * Every call builds a new view, sets it as the content view again and overwrites the stored
	 * instance.
	 */
	public static FirstGridLayoutView getInstance(ActivityWrapper activityWrapper) {
		firstGridLayoutView = new FirstGridLayoutView(activityWrapper);
		return firstGridLayoutView;
	}

	@Override
	public void initView(View view) {
		citySelectTv = (TextView) view.findViewById(R.id.city_name);
		numTv = (TextView) view.findViewById(R.id.num_id);
		radioGroup = (RadioGroup) view.findViewById(R.id.group_id);
		rightlayout = (LinearLayout) view.findViewById(R.id.right_layout);
		weatherTv = (TextView) view.findViewById(R.id.weather_id);
		mPager = (ViewPager) view.findViewById(R.id.vPager);
		imgBg = (ImageView) view.findViewById(R.id.img_bg);
		// Only the weather label gets its listener here; the city label gets one in
		// initClickListener, and onClick reacts only to the city_name id.
		weatherTv.setOnClickListener(this);
	}

	/**
	 * Entry point after construction: the pager is built before the radio dots because
	 * initViewPage may hide the dots and counter. initClickListener runs even for an empty list,
	 * so the city label stays clickable.
	 */
	public void showChannelView(List<MarChannel> mainChannelList) {
		if(mainChannelList != null && mainChannelList.size() > 0){
			List<MarChannel> rightChannelList = new ArrayList<MarChannel>();
			MarChannel loginChannel = new MarChannel();
			// A stored member_id means someone is logged in, so the first right-hand button
			// becomes logout ("cancellation") instead of "Login".
			if(ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id") != null){
				loginChannel.setName("注销");
				loginChannel.setOperate("cancellation");
			}else{
				loginChannel.setName("登录");
				loginChannel.setOperate("Login");
			}
			loginChannel.setResDraw(R.drawable.first_login_img);
			MarChannel settingChannel = new MarChannel();
			settingChannel.setName("设置");
			settingChannel.setOperate("Set");
			settingChannel.setResDraw(R.drawable.first_set_img);
			rightChannelList.add(loginChannel);
			rightChannelList.add(settingChannel);
			initViewPage(mainChannelList);
			initRadioButton(mainChannelList);
			initRightLayout(rightChannelList);
		}else{
			Toast.makeText(activity, "首页栏目为空", Toast.LENGTH_LONG).show();
		}
		
		this.initClickListener();

	}

	/**
	 * Adds one unclickable dot per page; the dots are only an indicator, checked from the page
	 * listener. Nothing happens for a single channel, and for two to six channels the one dot is
	 * hidden by initViewPage.
	 */
	public void initRadioButton(List<MarChannel> mainChannelList) {
		if (mainChannelList.size() > 1) {
			//横向排列的O图大小
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
			// Ceiling of size/6 without floating point: 13 channels give (13-1)/6+1 = 3 pages, and
			// 6 give 1.
			int pageCount = (mainChannelList.size()-1) / 6 + 1;
			// Clears the old dots so a repeated call does not stack them.
			radioGroup.removeAllViews();
			for (int i = 0; i < pageCount; i++) {
				RadioButton radioButton = new RadioButton(activity);
				radioButton.setLayoutParams(layoutParams);
				radioButton.setButtonDrawable(R.drawable.f_radio_selector);
				radioButton.setClickable(false);
				radioButton.setGravity(Gravity.CENTER);
				radioButton.setPadding(8, 8, 8, 8);
				radioButton.setText("");
				if(i == 0){
					radioButton.setChecked(true);
				}
				radioGroup.addView(radioButton);
			}
			// Shows "1/3" for three pages, matching the dot checked at i == 0.
			numTv.setText(1+"/"+pageCount);
		}
	}


	private void initClickListener() {
		citySelectTv.setOnClickListener(this);
		if (mPager != null) {
			// Needs one dot per page in the same order, since position indexes radioGroup
			// directly; every dot is unchecked first so only the new page's dot stays checked.
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						RadioButton radioButton = (RadioButton) radioGroup
								.getChildAt(i);
						radioButton.setChecked(false);
					}
					RadioButton  radioButton = (RadioButton) radioGroup
							.getChildAt(position);
					radioButton.setChecked(true);
					// The total comes from the dot count, which uses the same page formula as the
					// pager.
					numTv.setText((position+1)+"/"+radioGroup.getChildCount());
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	/**
	 * Sets up the pager with a single grid page from gridlayout_item that has no channel data.
	 */
	private void initTestViewPage() {
		listViews = new ArrayList<View>();
		listViews.add(activity.getLayoutInflater().inflate(
				R.layout.gridlayout_item, null));
		mPager.setAdapter(new ZalvidorPagerAdapter(listViews));
	}

	/**
	 * listViews is replaced on every call; one grid page is built per six channels, using the same
	 * ceiling formula as the radio dots.
	 */
	private void initViewPage(List<MarChannel> mainChannelList) {
		listViews = new ArrayList<View>();
		if (mainChannelList == null || mainChannelList.isEmpty()) {
			return;
		}
		for (int i = 0; i < (mainChannelList.size()-1) / 6 + 1; i++) {
			listViews.add(initGridItem(i, mainChannelList));
		}
		if (listViews.size() == 1) {
			radioGroup.setVisibility(View.GONE);
			numTv.setVisibility(View.GONE);
		}
		mPager.setAdapter(new ZalvidorPagerAdapter(listViews));
	}

	/**
	 * Each page inflates a fresh gridlayout_item so pages do not share views; tiles come from its
	 * g_id container.
	 */
	private View initGridItem(int pageIndex, List<MarChannel> mainChannelList) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.gridlayout_item, null);
		ViewGroup container = (ViewGroup) view.findViewById(R.id.g_id);
		setViewAdapter(container, pageIndex, mainChannelList);
		return view;
	}

	/**
	 * Cell width is a third of the screen width; height is a third of the screen height minus a
	 * reserved band of 250 dp on screens taller than 1200 px, or 200 dp otherwise. For a 1080×1920
	 * screen where dipToPx gives 750 px, cells are 360 wide and (1920-750)/3 = 390 high.
	 */
	private void setViewAdapter(ViewGroup container, int pageIndex,
			List<MarChannel> mainChannelList) {
		int[] windowPx = AppMethod.getWindowPx(activity);
		// 横
		int width = windowPx[0] / 3;
		// 纵
		int reservedDp = 200;
		if (windowPx[1] > 1200) {
			reservedDp = 250;
		}
		int height = -1;
		if (mainChannelList == null || mainChannelList.isEmpty()) {
			return;
		}
		height = (windowPx[1] - UnitChange.dipToPx(reservedDp, activity)) / 3;

		if (container == null || container.getChildCount() <= 0) {
			return;
		}
		// Only RelativeLayout children count as tiles; each must hold the name TextView at child 0
		// and the icon ImageView at child 1, or the casts throw.
		for (int i = 0; i < container.getChildCount(); i++) {
			final View cell = container.getChildAt(i);
			if (cell instanceof RelativeLayout) {
				final RelativeLayout cellLayout = (RelativeLayout) cell;
				// The view id encodes page and slot: page 1, slot 2 gets 12.
				cell.setId(pageIndex * 10 + i);
				TextView nameText = (TextView) cellLayout
						.getChildAt(0);
				final ImageView imageView = (ImageView) cellLayout
						.getChildAt(1);
				// Assumes six tile slots per page: page 2, slot 3 maps to channel 15; with 14
				// channels that index is past the end, so the tile is hidden.
				int index = pageIndex * 6 + i;
				try {
					if (index > mainChannelList.size() - 1) {
						cell.setVisibility(View.GONE);
						// The continue skips the size call at the end of the loop body, so hidden
						// tiles are left unsized.
						continue;
					}
					final MarChannel channel = mainChannelList.get(index);
					nameText.setText(channel.getName());
					// The tag carries the channel to the click listener, which reads it back from
					// the view.
					cell.setTag(channel);
					Log.wtf("getClientIcon", channel.getIcon()+"");
					
					// The icon path is appended to a fixed server base. A non-null return is shown
					// at once; otherwise the placeholder shows until the callback sets the loaded
					// image or the placeholder again.
					Bitmap bitmap =loader.loadDrawable("http://203.0.113.39/" + channel.getIcon(), new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							if(bitmap != null){
								imageView.setImageBitmap(bitmap);
							}else{
								imageView.setImageResource(R.drawable.meishi_f);
							}
							
						}
					});
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					} else {
						imageView.setImageResource(R.drawable.meishi_f);
					}
					cell.setOnTouchListener(new TouchLight());
					// Operate values are checked in order: cancellation, Login, Set, then the
					// login check. A null operate or tag throws into the catch, which shows a
					// toast.
					cell.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								MarChannel channel =(MarChannel) v.getTag();
								//点击注销
								if(channel.getOperate().equals("cancellation")){
									AlertDialog.Builder builder = new AlertDialog.Builder(activity);
									builder.setTitle("温馨提示")
									.setMessage("您是否确定注销")
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The member_id, member_type and hotspotId are cleared before
											// the first activity is restarted, so the rebuilt page shows
											// the login button and the common tiles again.
											ShareValue.getSharePreferenceInstance(activity).setShareValue("member_id", null);
											ShareValue.getSharePreferenceInstance(activity).setShareValue("member_type", null);
											ShareValue.getSharePreferenceInstance(activity).setShareValue("hotspotId", null);
											Toast.makeText(activity, "注销成功", Toast.LENGTH_LONG).show();
											Intent intent =AppMethod.getFirstActivityIntent(activity,"LeziyouFirstActivity");
											activity.startActivity(intent);
											activity.finish();
										}
									}).create();
									builder.show();
								}else if(channel.getOperate().equals("Login")){//如果点击的是登录
									activityWrapper.invoke("startActivityByChannel",
											channel);
								}else if(channel.getOperate().equals("Set")){//如果是设置
									activityWrapper.invoke("startActivityByChannel",
											channel);
								}else if(ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id") == null){//请先登录
									Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
									Intent intent = AppMethod.getIntentByClassName(activity, "LoginActivity");
									activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
								}else{
									activityWrapper.invoke("startActivityByChannel",
											channel);
								}
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(activity, "编码不对", Toast.LENGTH_LONG).show();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even when the try block threw, so a tile that fails to fill still gets
				// sized.
				AppMethod.setLayoutHeightAndWidth(width, height, cell);
			}
		}
	}

	public static FirstGridLayoutView getInstance() {
		return firstGridLayoutView;
	}

	/**
	 * No-op; this view gets its data through showChannelView instead.
	 */
	@Override
	public <T> void showData(T... t) throws Exception {
		
	}

	@Override
	public void onClick(View v) {
		
		// Tapping the city name opens the scan screen; other ids, such as the weather label's, do
		// nothing here.
		if(v.getId() == R.id.city_name){//点击城市名打开扫码页面
			Intent intent = AppMethod.getOrgIntentByClassName(activity, "CaptureActivity");
			activity.startActivity(intent);
		}
	}

	/**
	 * Created in initRightLayout to draw ids for the right-hand buttons.
	 */
	private Random random = null;
	/**
	 * setDayTimeBg acts only when this is 1; it starts at 0.
	 */
	private int isDayTime =0;
	
	/**
	 * Adds an ImageButton and then its label for each channel, so the column alternates icon and
	 * text. All buttons share one params object, and all labels share another.
	 */
	private void initRightLayout(List<MarChannel> rightChannelList){
		if(rightChannelList != null && rightChannelList.size() > 0){
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					UnitChange.dipToPx(50, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
			buttonParams.gravity = Gravity.TOP|Gravity.CENTER;
			buttonParams.topMargin = UnitChange.dipToPx(20, activity);
			LinearLayout.LayoutParams txtLayoutParams = new LinearLayout.LayoutParams(
					UnitChange.dipToPx(50, activity), ViewGroup.LayoutParams.WRAP_CONTENT);
			txtLayoutParams.gravity = Gravity.TOP|Gravity.CENTER;
			// Clears the column so a repeated call does not duplicate the buttons.
			rightlayout.removeAllViews();
			random = new Random();
			for (MarChannel channel : rightChannelList) {
				final ImageButton button = new ImageButton(activity);
				// Each id is a random value from 0 to 0xFFFFFF.
				button.setId(random.nextInt(0x01000000));
				button.setLayoutParams(buttonParams);
				TextView txtView = new TextView(activity);
				txtView.setText(channel.getName());
				txtView.setLayoutParams(txtLayoutParams);
				txtView.setTextColor(Color.RED);
				txtView.setGravity(Gravity.CENTER);
				Log.w("channelName",channel.getName());
				button.setTag(channel);
				button.setPadding(0, 0, 0, 0);
				button.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
				button.setImageResource(channel.getResDraw());
				// Same routing as the grid tiles; the login and settings entries built in
				// showChannelView take the first three branches.
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							MarChannel channel =(MarChannel) v.getTag();
							//点击注销
							if(channel.getOperate().equals("cancellation")){
								AlertDialog.Builder builder = new AlertDialog.Builder(activity);
								builder.setTitle("温馨提示")
								.setMessage("您是否确定注销")
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										ShareValue.getSharePreferenceInstance(activity).setShareValue("member_id", null);
										ShareValue.getSharePreferenceInstance(activity).setShareValue("member_type", null);
										ShareValue.getSharePreferenceInstance(activity).setShareValue("hotspotId", null);
										Toast.makeText(activity, "注销成功", Toast.LENGTH_LONG).show();
										Intent intent =AppMethod.getFirstActivityIntent(activity,"LeziyouFirstActivity");
										activity.startActivity(intent);
										activity.finish();
									}
								}).create();
								builder.show();
							}else if(channel.getOperate().equals("Login")){//如果点击的是登录
								activityWrapper.invoke("startActivityByChannel",
										channel);
							}else if(channel.getOperate().equals("Set")){//如果是设置
								activityWrapper.invoke("startActivityByChannel",
										channel);
							}else if(ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id") == null){//请先登录
								Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG).show();
								Intent intent = AppMethod.getIntentByClassName(activity, "LoginActivity");
								activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
							}else{
								activityWrapper.invoke("startActivityByChannel",
										channel);
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(activity, "编码不对", Toast.LENGTH_LONG).show();
						}
					}
				});
				rightlayout.addView(button);
				rightlayout.addView(txtView);
			}
		}
	}
	
	/**
	 * 设置白天静态图片
	 */
	private void setDayTimeBg(String weather){
		// Builds an asset name from "bg" plus the first matching weather word, checked in order:
		// "晴转雨" matches 晴 first and gives "bg_qing", and text with none of the words also gets
		// "_qing".
		if(isDayTime == 1){
			//设置背景图片
			StringBuffer buffer = new StringBuffer();
			buffer.append("bg");
			if(weather.contains("晴")){
				buffer.append("_qing");
			}else if(weather.contains("雨")){
				buffer.append("_yu");
			}else if(weather.contains("雪")){
				buffer.append("_xue");
			}else if(weather.contains("云")){
				buffer.append("_yun");
			}else if(weather.contains("雾")){
				buffer.append("_wu");
			}else{
				buffer.append("_qing");
			}
			// Nothing loads without a stored cityId. With a cityId of 5 the city file
			// "bg_yu_5.png" is tried first, then "bg_yu.png"; when both exist, the second one is
			// displayed.
			String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
			if(cityId != null){
				//1.判断城市是否有相应的天气背景图片
				String bgPath = buffer.toString()+"_"+cityId+".png";
				if(BitmapUtil.isExitInAssets(activity,bgPath)){
					bgBitmap = BitmapUtil.getBitmapFromAssets(activity, bgPath);
					imgBg.setImageBitmap(bgBitmap);
				}
				//2.若有默认天气图片，设置默认天气图片
				bgPath = buffer.toString()+".png";
				if(BitmapUtil.isExitInAssets(activity,bgPath)){
					bgBitmap = BitmapUtil.getBitmapFromAssets(activity, bgPath);
					imgBg.setImageBitmap(bgBitmap);
				}
				
			}
			
		}
	}
	
	private static final int pm =16;
	private static final int am =07;
	private static final int ba_am =04;
	private static final int af_pm =18;
	
	public void releaseBgBitmap(){
		releaseBitmap(bgBitmap);
	}
	
	/**
	 * Skips null and already-recycled bitmaps, so calling release twice is harmless.
	 */
	private void releaseBitmap(Bitmap bitmap){
		if(bitmap!= null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
	}

	/**
	 * Logs the clicked view's tag and does nothing else.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.w("onclick--channelCode",v.getTag()+"");
			
		}
	};
}
