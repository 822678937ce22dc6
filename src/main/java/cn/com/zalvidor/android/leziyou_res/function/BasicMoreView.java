/*
 * Edits a merchant's extra text fields: introduction, description, traffic, driver guide, parking
 * and tips. The fields are prefilled from the AppCache "moreInfo" entry. On submit they are read
 * into this view's own MerchantInfo, which is stored back under the same key before the screen
 * closes. BasicInfoView then copies these six fields from the cache onto the record it sends.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.AppCache;

public class BasicMoreView extends FunctionView<Activity> implements
		View.OnClickListener {
	private static final long serialVersionUID = 164L;
	private TextView submit;
	private EditText intro;
	private EditText description;
	private EditText traffic;
	private EditText driver;
	private EditText parking;
	private EditText tips;

	/**
	 * The same object is reused on every submit, and only the six text fields are set on it.
	 */
	private MerchantInfo moreInfo = new MerchantInfo();

	public BasicMoreView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater()
				.inflate(R.layout.basic_more_view, null);
		activity.setContentView(view);

		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {
		setTitle("更多信息");
		intro = ((EditText) view.findViewById(R.id.intro));
		description = (EditText) view.findViewById(R.id.description);
		traffic = (EditText) view.findViewById(R.id.traffic);
		driver = (EditText) view.findViewById(R.id.driver_guide);
		parking = (EditText) view.findViewById(R.id.parking);
		tips = (EditText) view.findViewById(R.id.tips);
		submit = (TextView) view.findViewById(R.id.submit_bt);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
			// Prefill happens only when a cached entry exists; otherwise every field starts empty.
			MerchantInfo info=(MerchantInfo) AppCache.get("moreInfo");
		if(info!=null){
			intro.setText(info.getIntro());
			description.setText(info.getDescription());
			traffic.setText(info.getTraffic());
			driver.setText(info.getDriverGuide());
			parking.setText(info.getParking());
			tips.setText(info.getTips());
		}	
		
	}

	/**
	 * Each value is trimmed, so text made only of spaces is stored as "".
	 */
	public void getMoreInfo() {
		moreInfo.setIntro(intro.getText().toString().trim());
		moreInfo.setDescription(description.getText().toString().trim());
		moreInfo.setTraffic(traffic.getText().toString().trim());
		moreInfo.setDriverGuide(driver.getText().toString().trim());
		moreInfo.setParking(parking.getText().toString().trim());
		moreInfo.setTips(tips.getText().toString().trim());
	}

	@Override
	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideProgressBar() {
		progressBar.setVisibility(View.GONE);

	}

	private void initListener() {
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.submit_bt) {
			// The cached entry is replaced by this object. Any other fields the loaded record held
			// are no longer in the cache afterwards.
			AppCache.remove("moreInfo");
			getMoreInfo();
			AppCache.put("moreInfo", moreInfo);
			activity.finish();
		}
	}

	@Override
	public <T> void showData(T... t) {
	}
}
