/*
 * Builds the merchant basic-info form screen, fills it from loaded data, and turns the user's
 * edits into a MerchantInfo that is handed to the wrapper under the method name "addBasicInfo".
 * showBasicInfo reads a map with the keys "basic", "tList" and "sList", and fills the form fields,
 * the category tags and the service grid. getMerchantInfo reads those fields back when submit is
 * clicked, along with three shared-preference keys and the AppCache "moreInfo" entry, which
 * BasicMoreView also reads and replaces. hotspotTags links the two directions: it maps a tag id to
 * its name for display and the chosen name back to an id on submit. All clicks go through the
 * single onClick, which picks its action by view id.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.location.Location;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.BasicServicAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.common.TagDialog;
import cn.com.zalvidor.android.leziyou_res.domain.GoogleAddress;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTag;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.domain.ServiceTag;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.AppCache;
import cn.net.inch.android.api.common.AsyncLocationLoader;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicInfoView extends FunctionView<Activity> implements
		View.OnClickListener {
	private static final long serialVersionUID = 164L;
	private TextView locationText;
	private TextView typeText;
	private ImageView typeSort;
	private TextView begin_time;
	private TextView end_time;
	private LinearLayout begin_end;
	private LinearLayout expend_per;

	private TextView sjBt;
	private TextView tsBt;
	private TextView fxBt;
	private TextView ssBt;
	private TextView fwBt;
	private TextView zbBt;
	private TextView gpBt;
	private ImageView moreBt;
	private RelativeLayout goodAndPrice;

	private TextView submit;
	private EditText name;
	private EditText address;
	private TextView phone;
	private EditText phone1;
	private EditText expend;
	private TagDialog tagDialog;
	private LinearLayout service_l;
	private LinearLayout zhusu_l;
	private GridView se_grid;

	private BasicServicAdapter adapter;
	private RelativeLayout tese_layout;
	private TextView infoText;

	/**
	 * Gets MarChannel lists from both showData overloads; nothing shown here clears it, so
	 * repeated calls keep adding to it.
	 */
	private List<MarChannel> data = new ArrayList<MarChannel>();
	/**
	 * Category tags. showBasicInfo replaces them only when it receives a non-empty list.
	 */
	private List<HotspotTag> hotspotTags = new ArrayList<HotspotTag>();
	/**
	 * The same list instance is passed to BasicServicAdapter, so clearing and refilling it and
	 * then calling notifyDataSetChanged updates the grid.
	 */
	private List<ServiceTag> serviceTags = new ArrayList<ServiceTag>();

	/**
	 * The record being edited. It is null until showBasicInfo loads one or the first submit
	 * creates one.
	 */
	private MerchantInfo basicInfo;
	/**
	 * Selected service codes kept as strings. addAndReduic changes them, showBasicInfo rebuilds
	 * them, and getMerchantInfo joins them.
	 */
	private List<String> serviceCodes = new ArrayList<String>();

	Time timer = new Time();

	/**
	 * The order matters: the layout must be inflated and set before initView looks up ids, and
	 * initListener must run after initView because it registers listeners on the fields that
	 * initView assigned.
	 */
	public BasicInfoView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater()
				.inflate(R.layout.basic_info_view, null);
		activity.setContentView(view);

		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		goodAndPrice = (RelativeLayout) view
				.findViewById(R.id.good_or_price_layout);
		gpBt = (TextView) view.findViewById(R.id.good_price_manage);
		gpBt.setOnClickListener(this);
		infoText = (TextView) view.findViewById(R.id.info_text);

		moreBt = (ImageView) view.findViewById(R.id.more_info);
		begin_end = (LinearLayout) view.findViewById(R.id.begin_end);
		expend_per = (LinearLayout) view.findViewById(R.id.expend_per);
		name = (EditText) view.findViewById(R.id.shanghu_name);
		address = (EditText) view.findViewById(R.id.shanghu_address);
		phone = (TextView) view.findViewById(R.id.shanghu_phone);
		// The read-only phone field is prefilled with the stored user_name; on submit its text
		// becomes the base mobile.
		phone.setText(ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("user_name"));
		phone1 = (EditText) view.findViewById(R.id.shanghu_phone1);
		expend = (EditText) view.findViewById(R.id.shanghu_expend);
		typeText = (TextView) view.findViewById(R.id.sort_text);
		locationText = (TextView) view.findViewById(R.id.address_select);
		typeSort = (ImageView) view.findViewById(R.id.sort_select);
		begin_time = (TextView) view.findViewById(R.id.begin_time);
		end_time = (TextView) view.findViewById(R.id.end_time);
		sjBt = (TextView) view.findViewById(R.id.sj_manage);
		tsBt = (TextView) view.findViewById(R.id.ts_manage);
		fxBt = (TextView) view.findViewById(R.id.fx_manage);
		ssBt = (TextView) view.findViewById(R.id.ss_manage);
		fwBt = (TextView) view.findViewById(R.id.fw_manage);
		zbBt = (TextView) view.findViewById(R.id.zbjd_manage);
		submit = (TextView) view.findViewById(R.id.submit_bt);
		service_l = (LinearLayout) view.findViewById(R.id.merchant_sevice);
		zhusu_l = (LinearLayout) view.findViewById(R.id.merchant_zhusu);
		se_grid = (GridView) view.findViewById(R.id.serviece_grid);
		tese_layout = (RelativeLayout) view.findViewById(R.id.tese_layout);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		adapter = new BasicServicAdapter(activity, serviceTags);
		se_grid.setAdapter(adapter);
	}

	/**
	 * Type 1 appends the code's decimal string, and any other type removes the first equal entry,
	 * so code 7 gives "7". Adding the same code twice stores it twice, and removing it once leaves
	 * one copy. A null code or type throws when unboxed or converted to a string.
	 */
	public void addAndReduic(Long code, Integer type) {
		if (type == 1) {
			if (serviceCodes != null) {
				serviceCodes.add(code.toString());
			}
		} else {
			if (serviceCodes != null) {
				serviceCodes.remove(code.toString());
			}

		}
	}

	/**
	 * Description:针对不同类型显示不同的UI
	 * 
	 * @param type
	 *            1.jq 2.jd 3.md 4.gw 5.yl 6.zs
	 */
	public void initViewByType(Integer type) {
		// Types outside 1 to 6 keep the base title and leave every section as it is. A null type
		// throws when the switch unboxes it.
		String titleT = "基本信息";
		// 根据type展现不同的界面
		switch (type) {
		case 1:
			titleT += "●景区";
			break;
		case 2:
			titleT += "●景点";
			break;
		case 3:
			titleT += "●美食";
			infoText.setText("菜单价目");
			break;
		case 4:
			titleT += "●购物";
			// Shopping, entertainment and lodging hide the feature section. Shopping and
			// entertainment show the services section instead, and lodging shows its own section.
			tese_layout.setVisibility(View.GONE);
			service_l.setVisibility(View.VISIBLE);
			expend_per.setVisibility(View.GONE);
			break;
		case 5:
			titleT += "●娱乐";
			service_l.setVisibility(View.VISIBLE);
			tese_layout.setVisibility(View.GONE);
			infoText.setText("菜单价目");
			break;
		case 6:
			titleT += "●住宿";
			zhusu_l.setVisibility(View.VISIBLE);
			tese_layout.setVisibility(View.GONE);
			expend_per.setVisibility(View.GONE);
			begin_end.setVisibility(View.GONE);
			break;
		}
		setTitle(titleT);
		service_l = (LinearLayout) view.findViewById(R.id.merchant_sevice);
		zhusu_l = (LinearLayout) view.findViewById(R.id.merchant_zhusu);
		se_grid = (GridView) view.findViewById(R.id.serviece_grid);
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);

	}

	@SuppressWarnings({ "unchecked" })
	public void showBasicInfo(Map<String, List> map) {
		if (map != null) {
			List<MerchantInfo> bList = map.get("basic");
			List<HotspotTag> list = map.get("tList");
			if (list != null && !list.isEmpty()) {
				hotspotTags.clear();
				hotspotTags.addAll(list);
			}
			if (bList != null && bList.size() > 0) {
				basicInfo = bList.get(0);
			} else {
				basicInfo = null;
			}
			if (basicInfo != null) {
				// Cached so that BasicMoreView can prefill its fields and getMerchantInfo can copy
				// the extra fields back.
				AppCache.put("moreInfo", basicInfo);
				name.setText(basicInfo.getName());
				address.setText(basicInfo.getAddress());
				// The secondary phone is set only when the stored value is non-empty, so an empty
				// value leaves the field's current text in place.
				if (!AppMethod.isEmpty(basicInfo.getPhone())) {
					phone1.setText(basicInfo.getPhone());
				}
				expend.setText(basicInfo.getExpense());
				// getMerchantInfo reads these three keys back on submit, so they must hold the
				// loaded values even if the user never changes them.
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"marchant_service", basicInfo.getService());
				ShareValue
						.getSharePreferenceInstance(activity)
						.setShareValue("marchant_facility",
								basicInfo.getFacility());
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"marchant_zbjd", basicInfo.getScenery());
				// Rebuilt from the stored string, e.g. "3,7,12" gives ["3","7","12"]. An empty
				// string gives no entry.
				serviceCodes.clear();
				if (basicInfo.getService() != null && !"".equals(basicInfo.getService())) {
					String[] split = basicInfo.getService().split(",");
					for (int i = 0; i < split.length; i++) {
						serviceCodes.add(split[i]);
					}
				}

				// There is no break, so if several tags match the last one sets the text. With no
				// match, typeText keeps its earlier text.
				for (int i = 0; i < hotspotTags.size(); i++) {
					HotspotTag tt = hotspotTags.get(i);
					if (tt.getId().equals(basicInfo.getTagId())) {
						typeText.setText(tt.getName());
					}
				}
				// business hours are stored as "begin-end"
				String[] time = new String[2];
				// "09:00-22:00" gives begin "09:00" and end "22:00", and "09:00" alone leaves the
				// end field unchanged. When businessHour is null, time stays as two nulls and both
				// fields are set to null text.
				if (basicInfo.getBusinessHour() != null) {
					time = basicInfo.getBusinessHour().split("-");
				}
				if (time.length > 0) {
					begin_time.setText(time[0]);
				}
				if (time.length > 1) {
					end_time.setText(time[1]);
				}
			}
			List<ServiceTag> slist = map.get("sList");
			// The dialog is created only when tags exist. Until then, the sort_select click does
			// nothing because onClick checks for null.
			if (hotspotTags != null && hotspotTags.size() > 0) {
				tagDialog = new TagDialog(activity, hotspotTags, typeText);
				tagDialog.setCanceledOnTouchOutside(true);
			}
			// An empty or missing "sList" keeps the previous grid contents.
			if (slist != null && slist.size() > 0) {
				serviceTags.clear();
				serviceTags.addAll(slist);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * For member_type "5", the preference is overwritten with the joined serviceCodes, e.g. ["3","7"]
	 * gives "3,7" and an empty list gives "". Other member types keep whatever the preference
	 * holds.
	 */
	public void getMerchantInfo() {
		if ("5".equals(ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("member_type"))) {
			String str = "";
			for (int i = 0; i < serviceCodes.size(); i++) {
				if (i == 0) {
					str += serviceCodes.get(i);
				} else {
					str += "," + serviceCodes.get(i);
				}
			}
			ShareValue.getSharePreferenceInstance(activity).setShareValue(
					"marchant_service", str);
		}
		// A record created here takes its id from the member_id preference. Long.parseLong throws
		// NumberFormatException if that value is missing or not numeric.
		if (basicInfo == null) {
			basicInfo = new MerchantInfo();
			basicInfo.setId(Long.parseLong(ShareValue
					.getSharePreferenceInstance(activity).getShareValue(
							"member_id")));
		}
		// Maps the displayed tag name back to its id. The last matching tag wins, and with no
		// match the record keeps its old tagId.
		String typeName = typeText.getText().toString().trim();
		for (int i = 0; i < hotspotTags.size(); i++) {
			HotspotTag tt = hotspotTags.get(i);
			if (tt.getName().equals(typeName)) {
				basicInfo.setTagId(tt.getId());
			}
		}
		// The name is required, and so is at least one of the two phone fields. On failure a toast
		// is shown and nothing is sent.
		String sName = name.getText().toString();
		if (AppMethod.isEmpty(sName)) {
			showToast("请输入名称");
		} else {
			String phoneStr = phone.getText().toString();
			String phoneStr1 = phone1.getText().toString();
			if (AppMethod.isEmpty(phoneStr) && AppMethod.isEmpty(phoneStr1)) {
				showToast("请输入您的电话号码或手机号码");
			} else {
				// The editable number is stored as the phone, and the prefilled user_name goes
				// into baseMobile below.
				basicInfo.setPhone(phoneStr1);
				basicInfo.setName(name.getText().toString().trim());
				// Joins the hours in the same form that showBasicInfo splits, for example "09:00"
				// and "22:00" give "09:00-22:00". Two empty fields give "-".
				basicInfo.setBusinessHour(begin_time.getText().toString()
						.trim()
						+ "-" + end_time.getText().toString().trim());
				basicInfo.setAddress(address.getText().toString().trim());
				basicInfo.setExpense(expend.getText().toString().trim());
				basicInfo.setBaseMobile(phoneStr);
				basicInfo.setScenery(ShareValue.getSharePreferenceInstance(
						activity).getShareValue("marchant_zbjd"));
				basicInfo.setFacility(ShareValue.getSharePreferenceInstance(
						activity).getShareValue("marchant_facility"));
				basicInfo.setService(ShareValue.getSharePreferenceInstance(
						activity).getShareValue("marchant_service"));
				// The cache entry is either the loaded record put by showBasicInfo or the object
				// BasicMoreView stored on its submit. If there is none, these fields stay as they
				// were on basicInfo.
				MerchantInfo moreInfo = (MerchantInfo) AppCache
						.get("moreInfo");
				if (moreInfo != null) {
					basicInfo.setIntro(moreInfo.getIntro());
					basicInfo.setDescription(moreInfo.getDescription());
					basicInfo.setTraffic(moreInfo.getTraffic());
					basicInfo.setDriverGuide(moreInfo.getDriverGuide());
					basicInfo.setParking(moreInfo.getParking());
					basicInfo.setTips(moreInfo.getTips());
				}
				activityWrapper.invoke("addBasicInfo", basicInfo);
			}
		}

	}

	/**
	 * Acts only on a non-null network result for the method "getGooglePlace": it casts the result
	 * to GoogleAddress and writes it into the address field. All other callbacks do nothing.
	 */
	private ZalvidorListener mListener = new ZalvidorListener() {
		@Override
		public void onNetWorkComplete(String method, Object values) {
			if (method.equals("getGooglePlace")) {
				if (values != null) {
					GoogleAddress add = (GoogleAddress) values;

					setLocationAddress(add);
				}
			}
		}

		@Override
		public void onException(Exception e) {

		}

		@Override
		public void onError(Exception e) {

		}

		@Override
		public void onDbComplete(String method, Object values) {

		}

		@Override
		public void onCancel() {

		}
	};
	/**
	 * Last location the loader returned at once. It is reused on later address_select clicks.
	 */
	private Location location;

	private void initListener() {
		locationText.setOnClickListener(this);
		typeSort.setOnClickListener(this);
		begin_time.setOnClickListener(this);
		end_time.setOnClickListener(this);
		sjBt.setOnClickListener(this);
		tsBt.setOnClickListener(this);
		fxBt.setOnClickListener(this);
		ssBt.setOnClickListener(this);
		fwBt.setOnClickListener(this);
		zbBt.setOnClickListener(this);
		submit.setOnClickListener(this);
		moreBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.ts_manage) {
			activity.startActivity(AppMethod.getIntentByClassName(activity,
					"TeseDishActivity"));
		} else if (v.getId() == R.id.begin_time) {
			// Each click creates a new 24-hour dialog. The begin picker starts at 9:00 and the end
			// picker at 22:00, whatever the field currently shows.
			timePicker = new TimePickerDialog(activity, beginTimeListener, 9, 0,
					true);
			timePicker.show();
		} else if (v.getId() == R.id.end_time) {
			timePicker = new TimePickerDialog(activity, endTimeListener, 22, 0,
					true);
			timePicker.show();
		} else if (v.getId() == R.id.sj_manage) {
			activity.startActivity(AppMethod.getIntentByClassName(activity,
					"PictureActivity"));
		} else if (v.getId() == R.id.sort_select) {
			if (tagDialog != null) {
				tagDialog.show();
			}
		} else if (v.getId() == R.id.fx_manage) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"RoomActivity");
			activity.startActivity(intent);
		} else if (v.getId() == R.id.ss_manage) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"ServiceActivity");
			// The same activity is opened for three lists, chosen by the "type" extra: 1 for ss, 2
			// for fw and 3 for zbjd.
			intent.putExtra("type", 1);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.fw_manage) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"ServiceActivity");
			intent.putExtra("type", 2);
			activity.startActivity(intent);
		} else if (v.getId() == R.id.zbjd_manage) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"ServiceActivity");
			intent.putExtra("type", 3);
			// With no loaded record and no earlier submit there is no scenery to hand on.
			intent.putExtra("zbjd", basicInfo == null ? null : basicInfo.getScenery());
			activity.startActivity(intent);
		} else if (v.getId() == R.id.submit_bt) {
			getMerchantInfo();
		} else if (v.getId() == R.id.address_select) {
			// If a location is cached, the address is requested directly. Otherwise the loader's
			// callback requests it when a location arrives, and a location the loader returns at
			// once is cached and requested right away.
			if (location != null) {
				activityWrapper.invoke("getGoogleAddress", location, mListener);
			} else {
				location = new AsyncLocationLoader().loadLocation(activity,
						new AsyncLocationLoader.LocationCallback() {
							@Override
							public void locationLoaded(Location loaded) {
								activityWrapper.invoke("getGoogleAddress",
										loaded, mListener);
							}
						});
				if (location != null) {
					activityWrapper.invoke("getGoogleAddress", location,
							mListener);
				}
			}
		} else if (v.getId() == R.id.more_info) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"BasicMoreActivity");
			activity.startActivity(intent);
		} else if (v.getId() == R.id.good_price_manage) {
			Intent intent = AppMethod.getIntentByClassName(activity,
					"ProductPriceActivity");
			activity.startActivity(intent);
		}

	}

	/**
	 * @Description:返回地址给输入框
	 * @param ad
	 */
	public void setLocationAddress(GoogleAddress ad) {
		if (ad != null) {
			// Removes every literal "null" substring from the address text, so "null Road 5"
			// becomes " Road 5".
			address.setText(ad.getCurrentAddress().replace("null", ""));
		}
	}

	/**
	 * Pads both parts to two digits: hour 9 and minute 5 give "09:05", and 22 and 30 give "22:30".
	 */
	private TimePickerDialog.OnTimeSetListener beginTimeListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker timerPicker, int hour, int minutes) {
			String hourTime = "";
			String minute = "";
			if (hour >= 10) {
				hourTime = hour + "";
			} else {
				hourTime = "0" + hour;
			}
			if (minutes >= 10) {
				minute = minutes + "";
			} else {
				minute = "0" + minutes;
			}

			begin_time.setText(hourTime + ":" + minute);
		}
	};

	private TimePickerDialog timePicker;

	private TimePickerDialog.OnTimeSetListener endTimeListener = new TimePickerDialog.OnTimeSetListener() {
		// Same HH:mm padding as beginTimeListener.
		public void onTimeSet(TimePicker timerPicker, int hour, int minutes) {
			String hourTime = "";
			String minute = "";
			if (hour >= 10) {
				hourTime = hour + "";
			} else {
				hourTime = "0" + hour;
			}
			if (minutes >= 10) {
				minute = minutes + "";
			} else {
				minute = "0" + minutes;
			}
			end_time.setText(hourTime + ":" + minute);
		}
	};

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			List<MarChannel> data = (List<MarChannel>) t[0];
			if (data != null && data.size() > 0) {
				this.data.addAll(data);
			}
		}
	}

	public void showData(List<MarChannel> data) {
		if (data != null && data.size() > 0) {
			this.data.addAll(data);
		}
	}

	/**
	 * Only the exact string "success" shows the success toast and closes the screen. Null or any
	 * other value shows the failure toast and stays.
	 */
	public void showAddResult(String result) {
		if (result != null && "success".equals(result)) {
			Toast.makeText(activity, "添加基本信息成功",
					Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "添加基本信息失败",
					Toast.LENGTH_LONG).show();
		}
	}
}
