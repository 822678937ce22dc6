/*
 * Builds the home screen: it inflates a layout as the activity's whole content and shows channels
 * in pages of up to six grid cells inside a ViewPager, with one dot per page and an "n/m" counter.
 * It also fills a side column with a login or logout button and a settings button. showChannelView
 * is the entry point and builds pages, dots and side buttons from one channel list before wiring
 * the pager and city-label listeners, so the view lookups in initView, run by the constructor,
 * must already be done. Clicks on cells and side buttons read the MarChannel stored as the view
 * tag and branch on its operate string: logout asks for confirmation, clears stored login values
 * and restarts the home activity; a channel that is not login, logout or settings needs a stored
 * member_id or opens the login screen instead.
 */
package cn.com.zalvidor.android.leziyou.shanhu.init.view;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou.shanhu.CaptureActivity;
import cn.com.zalvidor.android.leziyou.shanhu.LeziyouFirstActivity;
import cn.com.zalvidor.android.leziyou.shanhu.activity.LoginActivity;
import cn.com.zalvidor.android.leziyou.shanhu.adapter.ZalvidorPagerAdapter;
import cn.com.zalvidor.android.leziyou.shanhu.baseview.AbFirstView;
import cn.com.zalvidor.android.leziyou.shanhu.common.AppMethod;
import cn.com.zalvidor.android.leziyou.shanhu.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou.shanhu.common.ShareValue;
import cn.com.zalvidor.android.leziyou.shanhu_zw.R;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.net.inch.android.api.common.BitmapUtil;
import cn.net.inch.android.api.common.TouchLight;
import cn.net.inch.android.api.common.UnitChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页网格菜单
 */
public class FirstGridLayoutView extends AbFirstView implements
		OnClickListener {

	/**
	 * Set only by getInstance(activity), not by calling the constructor directly; the no-arg
	 * getInstance returns it.
	 */
	private static FirstGridLayoutView firstGridLayoutView = null;

	private TextView citySelectTv;

	/**
	 * Shows "current page/page count" after a swipe; hidden when there is only one page.
	 */
	private TextView numTv;
	/** 单选按钮 */

	private RadioGroup radioGroup;
	/** 右边菜单栏 */

	private LinearLayout rightlayout;

	private GridLayout gridLayout;

	private ArrayList<View> listViews; // Tab页面列表

	private ViewPager mPager;// 页卡内容

	private TextView weatherTv;

	/**
	 * Passed when a channel click opens the login screen because no member_id is stored, so the
	 * activity's result handling can tell that request apart.
	 */
	public static final int LOGIN_REQUEST_CODE = 43;

	private OnClickListener buttonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.w("onclick--channelCode", v.getTag() + "");

		}
	};

	private Random random = null;

	private ImageView imgBg;

	private Bitmap bgBitmap;

	/**
	 * setDayTimeBg changes the background only when this is 1.
	 */
	private int isDayTime = 0; // 默认是晚上

	private static final int day_time = 16; // 分界时间

	private static final int morning_hour = 7; // 早晨7点以前为黎明

	private static final int before_morning_hour = 4; // 凌晨4点以前为半夜

	private static final int afternong_hour = 18; // 下午18点后为黄昏

	/**
	 * Used by setViewAdapter to fetch channel icons; it is assigned after initView, so nothing in
	 * initView may load images.
	 */
	private AsyncImageLoader loader;

	public FirstGridLayoutView(LeziyouFirstActivity activity) {
		super(activity);
		initView();
		loader = new AsyncImageLoader(activity, false);
	}

	/**
	 * Each call builds a new view, which replaces the activity's content view and overwrites the
	 * static instance.
	 */
	public static FirstGridLayoutView getInstance(LeziyouFirstActivity activity) {

		firstGridLayoutView = new FirstGridLayoutView(activity);
		return firstGridLayoutView;

	}

	@Override
	public void initView() {
		view = LayoutInflater.from(activity).inflate(
				R.layout.first_gridlayout, null);
		// The inflated layout becomes the whole activity content, replacing whatever the activity
		// showed before.
		activity.setContentView(view);
		citySelectTv = (TextView) view.findViewById(R.id.city_name);
		numTv = (TextView) view.findViewById(R.id.num_id);
		radioGroup = (RadioGroup) view.findViewById(R.id.group_id);
		rightlayout = (LinearLayout) view.findViewById(R.id.right_layout);
		weatherTv = (TextView) view.findViewById(R.id.weather_id);
		mPager = (ViewPager) view.findViewById(R.id.vPager);

		imgBg = (ImageView) view.findViewById(R.id.img_bg);
		weatherTv.setOnClickListener(this);
	}

	/**
	 * With a null or empty list only a toast is shown and no pages are built. Otherwise the side
	 * column always gets two entries: login or logout first, settings second.
	 */
	public void showChannelView(List<MarChannel> marChannels) {

		if ((marChannels != null) && (marChannels.size() > 0)) {
			List<MarChannel> lst = new ArrayList<MarChannel>();
			MarChannel loginChannel = new MarChannel();

			// A non-null member_id in shared preferences counts as logged in; the operate string
			// chosen here is what the click handlers compare against.
			if (ShareValue.getSharePreferenceInstance(activity)
					.getShareValue("member_id") != null) {
				// 已登录显示“注销”
				loginChannel.setName("注销");
				loginChannel.setOperate("cancellation");// 注销的标识
			} else {
				// 未登录显示“登录”
				loginChannel.setName("登录");
				loginChannel.setOperate("Login");// 登录标志
			}
			loginChannel.setResDraw(R.drawable.first_login_img);

			MarChannel settingChannel = new MarChannel();
			settingChannel.setName("设置");
			settingChannel.setOperate("Set");
			settingChannel.setResDraw(R.drawable.first_set_img);

			lst.add(loginChannel);
			lst.add(settingChannel);
			initViewPage(marChannels);
			initRadioButton(marChannels);
			initRightLayout(lst);
		} else {
			/* 提示：无首页栏目 */
			Toast.makeText(activity, "首页栏目为空", Toast.LENGTH_LONG).show();
		}
		// Runs even when the list is empty, so the city label still gets its click handler.
		initClickListener();

	}

	public void initRadioButton(List<MarChannel> marChannels) {
		// With exactly one channel nothing is removed or added, so the group keeps whatever
		// children the layout already had.
		if (marChannels.size() > 1) {
			RadioGroup.LayoutParams marginLp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			// One dot per page of six, the same formula initViewPage uses: 6 channels gives
			// (6-1)/6+1 = 1 dot, 7 gives 2, 13 gives 3.
			int groupNum = (marChannels.size() - 1) / 6 + 1;
			radioGroup.removeAllViews();
			for (int i = 0; i < groupNum; i++) {
				RadioButton radioButtonTemp = new RadioButton(activity);
				radioButtonTemp.setLayoutParams(marginLp);
				radioButtonTemp.setButtonDrawable(R.drawable.f_radio_selector);
				// Dots cannot be tapped; they change only in onPageSelected when the pager moves.
				radioButtonTemp.setClickable(false);
				radioButtonTemp.setGravity(Gravity.CENTER);
				radioButtonTemp.setPadding(8, 8, 8, 8);
				radioButtonTemp.setText("");

				if (i == 0) {
					radioButtonTemp.setChecked(true);
				}
				radioGroup.addView(radioButtonTemp);
			}
		}
	}

	private void initClickListener() {
		citySelectTv.setOnClickListener(this);
		if (mPager != null) {
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					// Assumes one dot per page: every dot is unchecked, the one at the page index
					// is checked, and the counter is updated, so index 1 of 3 pages shows "2/3".
					for (int i = 0; i < radioGroup.getChildCount(); i++) {
						((RadioButton) radioGroup.getChildAt(i))
								.setChecked(false);
					}
					((RadioButton) radioGroup.getChildAt(position))
							.setChecked(true);
					numTv.setText(String.valueOf(position + 1) + "/"
							+ radioGroup.getChildCount());
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

		}

	}

	private void initTestViewPage() {
		listViews = new ArrayList<View>();
		View vp = activity.getLayoutInflater().inflate(
				R.layout.gridlayout_item, null);
		listViews.add(vp);
		ZalvidorPagerAdapter zalvidorPagerAdapter = new ZalvidorPagerAdapter(
				listViews);
		mPager.setAdapter(zalvidorPagerAdapter);
	}

	private void initViewPage(List<MarChannel> marChannels) {
		// listViews is reset before the empty check, so an empty list leaves the field empty while
		// the pager keeps its previous adapter.
		listViews = new ArrayList<View>();
		if (marChannels == null || marChannels.isEmpty()) {
			return;
		}
		int pageCount = (marChannels.size() - 1) / 6 + 1;
		for (int i = 0; i < pageCount; i++) {
			listViews.add(initGridItem(i, marChannels));
		}

		// With a single page there is nothing to swipe to, so the dots and counter are hidden.
		if (listViews.size() == 1) {
			radioGroup.setVisibility(View.GONE);
			numTv.setVisibility(View.GONE);
		}

		ZalvidorPagerAdapter zalvidorPagerAdapter = new ZalvidorPagerAdapter(
				listViews);
		mPager.setAdapter(zalvidorPagerAdapter);
	}

	private View initGridItem(int i, List<MarChannel> marChannels) {
		// Each page inflates its own gridlayout_item and fills its g_id group with page i's
		// channels.
		View vp = activity.getLayoutInflater().inflate(
				R.layout.gridlayout_item, null);
		ViewGroup iList = (ViewGroup) vp.findViewById(R.id.g_id);
		setViewAdapter(iList, i, marChannels);
		return vp;
	}

	/**
	 * 填充第j页的网格项，每页最多6个栏目
	 */
	private void setViewAdapter(ViewGroup iList, int j,
			List<MarChannel> marChannels) {

		int width;
		int height;

		int[] sizes = AppMethod.getWindowPx(activity);
		// Cells are a third of sizes[0] wide, for three columns.
		width = sizes[0] / 3;

		// Cell height is a third of sizes[1] minus a fixed dp margin, which is 250dp when sizes[1]
		// is over 1200 and 200dp otherwise; if sizes[1] is 1920 and dipToPx(250) is 750, height is
		// (1920-750)/3 = 390.
		if (sizes[1] > 1200) {
			height = sizes[1] - UnitChange.dipToPx(250, activity);
			height = height / 3;
		} else {
			height = sizes[1] - UnitChange.dipToPx(200, activity);
			height = height / 3;
		}
		if (marChannels == null || marChannels.isEmpty()) {
			return;
		}
		// Only RelativeLayout children are treated as cells, each holding a TextView at index 0
		// and an ImageView at index 1.
		if (iList != null && iList.getChildCount() > 0) {
			TextView textView;
			for (int i = 0; i < iList.getChildCount(); i++) {
				final View view = iList.getChildAt(i);
				if (view instanceof RelativeLayout) {
					// Gives each cell the id j*10+i, so cell 3 on page 2 gets 23.
					view.setId(j * 10 + i);
					textView = (TextView) ((RelativeLayout) view).getChildAt(0);
					final ImageView imageView = (ImageView) ((RelativeLayout) view)
							.getChildAt(1);
					try {
						// Cell i on page j shows channel j*6+i, which matches the page count only
						// when a page has six cells. With 8 channels, page 1 shows indices 6 and
						// 7, and its later cells are hidden; continue also skips the sizing at the
						// end of the loop.
						int channelIndex = (j * 6) + i;
						if (channelIndex > (marChannels.size() - 1)) {
							view.setVisibility(View.GONE);
							continue;
						}
						final MarChannel marChannel = marChannels.get(channelIndex);
						textView.setText(marChannel.getName());
						// The click listener below reads this tag back to decide what to do.
						view.setTag(marChannel);

						Log.wtf("getClientIcon", marChannel.getIcon() + "");
						// A bitmap returned right away is shown below; the callback sets the image
						// when it is delivered. In both paths a null bitmap falls back to the
						// default drawable.
						Bitmap bitmap = loader
								.loadDrawable(
										"http://203.0.113.10/"
												+ marChannel.getIcon(),
										new AsyncImageLoader.ImageCallback() {

											@Override
											public void imageLoaded(
													Bitmap bitmap,
													String imageUrl) {
												if (bitmap != null) {
													imageView
															.setImageBitmap(bitmap);

												} else {
													imageView
															.setImageResource(R.drawable.meishi_f);
												}
											}
										});
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else {
							imageView.setImageResource(R.drawable.meishi_f);
						}

						view.setOnTouchListener(new TouchLight());
						view.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								try {
									MarChannel channel = (MarChannel) v.getTag();
									// A channel whose operate is null throws here and ends in the
									// catch, which shows a toast.
									if (channel.getOperate().equals(
											"cancellation")) {

										AlertDialog.Builder dialog = new AlertDialog.Builder(
												activity);
										dialog.setTitle("温馨提示")
												.setMessage("您是否确定注销")
												.setNegativeButton(
														"取消",
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														})
												.setPositiveButton(
														"确定",
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																// Only member_id is cleared here; the restart and
																// finish rebuild the home screen, which then shows
																// the login entry.
																ShareValue
																		.getSharePreferenceInstance(
																				activity)
																		.setShareValue(
																				"member_id",
																				null);

																Toast.makeText(
																		activity,
																		"注销成功",
																		Toast.LENGTH_LONG)
																		.show();

																// 重新跳回首次加载栏目接口
																activity.startActivity(new Intent(
																		activity,
																		LeziyouFirstActivity.class));
																activity.finish();
															}
														}).create();
										dialog.show();
									} else if (channel.getOperate().equals(
											"Login")) {
										// 登录
										activity.startActivityByChannel(channel);
									} else if (channel.getOperate().equals(
											"Set")) {
										// 设置按钮
										activity.startActivityByChannel(channel);
									} else {
										// Any other operate value needs login: without member_id
										// the login screen opens for a result with
										// LOGIN_REQUEST_CODE instead of the channel.
										String memberId = ShareValue
												.getSharePreferenceInstance(
														activity).getShareValue(
														"member_id");
										if (memberId == null) {// 未登录，直接跳转登录界面
											Toast.makeText(activity, "请先登录",
													Toast.LENGTH_LONG).show();
											activity.startActivityForResult(
													new Intent(activity,
															LoginActivity.class),
													LOGIN_REQUEST_CODE);
										} else {
											activity.startActivityByChannel(channel);
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(activity, "编码不对",
											Toast.LENGTH_LONG).show();
								}
							}
						});
					} catch (Exception e) {
						// An error while filling one cell is printed, the loop goes on, and the
						// cell is still sized below.
						e.printStackTrace();
					}
					AppMethod.setLayoutHeightAndWidth(width, height, view);
				}
			}
		}
	}

	/**
	 * Returns null until getInstance(activity) has run.
	 */
	public static FirstGridLayoutView getInstance() {
		return firstGridLayoutView;
	}

	@Override
	public void onClick(View v) {
		// Only the city label is handled and it opens CaptureActivity; other views routed here do
		// nothing.
		switch (v.getId()) {

		case R.id.city_name:
			Intent intent = new Intent();
			intent.setClass(activity, CaptureActivity.class);

			activity.startActivity(intent);
			break;

		}

	}

	/**
	 * Each entry adds an image button and then its text label to the side column, so the label
	 * follows its icon.
	 */
	private void initRightLayout(List<MarChannel> marChannels) {
		if ((marChannels != null) && (marChannels.size() > 0)) {

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UnitChange.dipToPx(50, activity),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			lp.topMargin = UnitChange.dipToPx(20, activity);

			LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(UnitChange.dipToPx(50, activity),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lpText.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

			rightlayout.removeAllViews();
			random = new Random();
			for (MarChannel channel : marChannels) {
				ImageButton button = new ImageButton(activity);
				// The id is drawn from 0 to 0x1000000-1; click handling reads the tag, not this
				// id.
				button.setId(random.nextInt(0x1000000));
				button.setLayoutParams(lp);
				TextView textView = new TextView(activity);
				textView.setText(channel.getName());
				textView.setLayoutParams(lpText);
				textView.setTextColor(Color.RED);
				textView.setGravity(Gravity.CENTER);
				Log.w("channelName", channel.getName());
				button.setTag(channel);
				button.setPadding(0, 0, 0, 0);
				// A transparent background leaves only the channel's drawable visible.
				button.setBackgroundColor(activity.getResources().getColor(
						R.color.transparent));
				button.setImageResource(channel.getResDraw());
				button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						try {
							MarChannel channel = (MarChannel) v.getTag();
							if (channel.getOperate().equals(
									"cancellation")) {

								AlertDialog.Builder dialog = new AlertDialog.Builder(
										activity);
								dialog.setTitle("温馨提示")
										.setMessage("您是否确定注销")
										.setNegativeButton("取消",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												})
										.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														// Logout from the side column clears member_id,
														// member_type and hotspotId, more than the grid
														// cell's logout clears.
														ShareValue shareValue = ShareValue
																.getSharePreferenceInstance(activity);
														shareValue
																.setShareValue(
																		"member_id",
																		null);
														shareValue
																.setShareValue(
																		"member_type",
																		null);
														shareValue
																.setShareValue(
																		"hotspotId",
																		null);

														Toast.makeText(
																activity,
																"注销成功",
																Toast.LENGTH_LONG)
																.show();

														// 重新跳回首次加载栏目接口
														activity.startActivity(new Intent(
																activity,
																LeziyouFirstActivity.class));
														activity.finish();
													}
												}).create();
								dialog.show();
							} else if (channel.getOperate().equals(
									"Login")) {
								// 登录
								activity.startActivityByChannel(channel);
							} else if (channel.getOperate().equals(
									"Set")) {
								// 设置按钮
								activity.startActivityByChannel(channel);
							} else {
								String memberId = ShareValue
										.getSharePreferenceInstance(activity)
										.getShareValue("member_id");
								if (memberId == null) {// 未登录，直接跳转登录界面
									Toast.makeText(activity, "请先登录",
											Toast.LENGTH_LONG).show();
									activity.startActivityForResult(new Intent(
											activity, LoginActivity.class),
											LOGIN_REQUEST_CODE);
								} else {
									activity.startActivityByChannel(channel);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(activity, "编码不对", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
				rightlayout.addView(button);
				rightlayout.addView(textView);
			}
		}
	}

	/**
	 * 白天时根据天气刷新相应的背景图片
	 * 
	 * @param weatherStr
	 */
	private void setDayTimeBg(String weatherStr) {
		// The first matching weather character in this order picks the suffix, and anything else
		// falls back to "_qing", so text containing both 雨 and 雪 gives "bg_yu".
		if (isDayTime == 1) { // 当前为白天
			StringBuffer bgStr = new StringBuffer();
			bgStr.append("bg");
			if (weatherStr.contains("晴")) {
				bgStr.append("_qing");
			} else if (weatherStr.contains("雨")) {
				bgStr.append("_yu");
			} else if (weatherStr.contains("雪")) {
				bgStr.append("_xue");
			} else if (weatherStr.contains("云")) {
				bgStr.append("_yun");
			} else if (weatherStr.contains("雾")) {
				bgStr.append("_wu");
			} else {
				bgStr.append("_qing");
			}
			// 先加载城市和天气拼成的图片，再加载只按天气命名的图片
			String cityId = ShareValue
					.getSharePreferenceInstance(activity)
					.getShareValue("cityId");
			// Without a cityId nothing changes. With one, bg_<suffix>_<cityId>.png is tried first
			// and then bg_<suffix>.png, and each file found replaces bgBitmap and the image, so
			// the one loaded second stays shown when both exist.
			if (cityId != null) {
				String path = bgStr.toString() + "_" + cityId + ".png";
				if (BitmapUtil.isExitInAssets(activity, path)) {
					bgBitmap = BitmapUtil.getBitmapFromAssets(activity, path);
					imgBg.setImageBitmap(bgBitmap);
				}

				path = bgStr.toString() + ".png";
				if (BitmapUtil.isExitInAssets(activity, path)) {
					bgBitmap = BitmapUtil.getBitmapFromAssets(activity, path);
					imgBg.setImageBitmap(bgBitmap);
				}
			}
		}
	}

	/**
	 * 释放背景资源
	 */
	public void releaseBgBitmap() {
		// The bgBitmap field still points to the recycled bitmap afterwards.
		releaseBitmap(bgBitmap);
	}

	/**
	 * 释放bitmap
	 * 
	 * @param bitmap
	 */
	private void releaseBitmap(Bitmap bitmap) {
		// The isRecycled check makes repeated release calls do nothing after the first.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

}
