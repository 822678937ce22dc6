/*
 * Shows a merchant's single promotion and lets it be created, edited or deleted. When the given
 * merchant info has non-empty coupon content, showView switches the screen into a read-only mode.
 * In that mode the date fields, submit button and separator text are hidden, the period is shown
 * as one line, and the audit status and update/delete bar appear. The update button reverses those
 * visibilities and leaves the prefilled fields editable, so submit goes through addDate for both
 * new and existing promotions. Requests go out by name through the activity wrapper (addCoupon,
 * deleteCoupon), and their outcomes return through showAddResult and showDeleteResult.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantInfo;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.GregorianCalendar;

public class PromotionView extends FunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 164L;

	private EditText content;
	/**
	 * Rebuilt on every tap of a date field; only the most recent dialog is kept.
	 */
	private DatePickerDialog datePickerDialog;
	private TextView startTime;
	private TextView endTime;
	private TextView submitBt;
	private TextView updataBt;
	private TextView deleteBt;
	private TextView begin_end;
	private TextView zhiText;
	private TextView status;
	private LinearLayout updata_layout;
	private RelativeLayout status_layout;

	/**
	 * Created once with the view, so both pickers open on the date the screen was built, not on a
	 * date already chosen.
	 */
	GregorianCalendar calendar = new GregorianCalendar();

	/**
	 * initView must fill the fields before initListener runs, since initListener calls
	 * setOnClickListener on them.
	 */
	public PromotionView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(
				R.layout.promotion_view, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initListener();
	}

	@Override
	public void initView(View view) {

		content = (EditText) view.findViewById(R.id.content_text);

		startTime = (TextView) view.findViewById(R.id.start_time);
		endTime = (TextView) view.findViewById(R.id.end_time);
		submitBt = (TextView) view.findViewById(R.id.submit_bt);
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		begin_end = (TextView) view.findViewById(R.id.begin_end);
		status_layout = (RelativeLayout) view.findViewById(R.id.status_layout);
		updata_layout = (LinearLayout) view.findViewById(R.id.update_layout);
		updataBt = (TextView) view.findViewById(R.id.updatae_bt);
		deleteBt = (TextView) view.findViewById(R.id.delete_bt);
		zhiText = (TextView) view.findViewById(R.id.zhi_text);
		status = (TextView) view.findViewById(R.id.audit_status);
	}

	@Override
	public <T> void showData(T... t) {

	}

	/**
	 * A null message, or one whose coupon content is null or empty, leaves the screen in entry
	 * mode. Otherwise both coupon dates must be non-null, because they are split without a check.
	 */
	public void showView(MerchantInfo message) {
		// 如果服务器上，活动描述不为空，则显示活动详情界面。

		if (message != null && message.getCouponContent() != null && !"".equals(message.getCouponContent())) {
			startTime.setVisibility(View.GONE);
			endTime.setVisibility(View.GONE);
			submitBt.setVisibility(View.GONE);
			zhiText.setVisibility(View.GONE);
			content.setText(message.getCouponContent());
			begin_end.setVisibility(View.VISIBLE);
			String[] start, end;
			// split keeps only the text before the first T, so a date-T-time value shrinks to its
			// date part; a value with no T is kept whole.
			start = message.getCouponStartDate().split("T");
			end = message.getCouponEndDate().split("T");

			// The null check comes before unboxing, so only an audit value of exactly 1 shows
			// reviewed; null or any other number shows pending.
			if (message.getCouponAudit() != null && message.getCouponAudit() == 1) {
				status.setText("已审核");
			} else {
				status.setText("审核中");
			}

			begin_end.setText(start[0] + "   ——   " + end[0]);
			// The hidden start and end fields are filled too, so after the update button reveals
			// them addDate sees the stored dates without the user picking again.
			startTime.setText(start[0]);
			endTime.setText(end[0]);
			updata_layout.setVisibility(View.VISIBLE);
			status_layout.setVisibility(View.VISIBLE);
		}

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
		startTime.setOnClickListener(this);
		endTime.setOnClickListener(this);
		submitBt.setOnClickListener(this);
		updataBt.setOnClickListener(this);
		deleteBt.setOnClickListener(this);

	}

	/**
	 * Checks content, then start, then end, and toasts for the first one that is empty after
	 * trimming. Only when all three are present are they passed to addCoupon, in that order, as
	 * the text shown in the fields without parsing.
	 */
	public void addDate() {
		String conStr = content.getText().toString().trim();
		String startStr = startTime.getText().toString().trim();
		String endStr = endTime.getText().toString().trim();

		if (AppMethod.isEmpty(conStr)) {
			this.showToast("请输入内容");
		} else if (AppMethod.isEmpty(startStr)) {
			this.showToast("请输入开始日期");
		} else if (AppMethod.isEmpty(endStr)) {
			this.showToast("请输入结束日期");
		} else {
			activityWrapper.invoke("addCoupon", conStr, startStr, endStr);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (v.getId() == R.id.start_time) {
			// GregorianCalendar months are zero-based, which is the same convention
			// DatePickerDialog takes.
			datePickerDialog = new DatePickerDialog(activity,
					startDateListener, calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH),
					calendar.get(GregorianCalendar.DATE));
			datePickerDialog.show();
		} else if (v.getId() == R.id.end_time) {
			datePickerDialog = new DatePickerDialog(activity,
					endDateListener, calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH),
					calendar.get(GregorianCalendar.DATE));
			datePickerDialog.show();
		} else if (v.getId() == R.id.submit_bt) {
			addDate();
		} else if (v.getId() == R.id.updatae_bt) {
			// Undoes the read-only mode set by showView: the inputs return with their prefilled
			// values, and the status and update/delete bars are hidden.
			zhiText.setVisibility(View.VISIBLE);
			startTime.setVisibility(View.VISIBLE);
			endTime.setVisibility(View.VISIBLE);
			submitBt.setVisibility(View.VISIBLE);
			begin_end.setVisibility(View.GONE);
			updata_layout.setVisibility(View.GONE);
			status_layout.setVisibility(View.GONE);
		} else if (v.getId() == R.id.delete_bt) {
			// The cast makes null the varargs array itself rather than a single null element, so
			// deleteCoupon gets no arguments.
			activityWrapper.invoke("deleteCoupon", (Object[]) null);
		}
	}

	private DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, so 1 is added and single digits get a leading zero: 0
			// becomes 01 and 9 becomes 10. The day is appended as is, so day 5 stays 5.
			String monthStr = (monthOfYear + 1) > 9 ? String.valueOf(monthOfYear + 1)
					: ("0" + (monthOfYear + 1));
			startTime.setText(new StringBuilder().append(year).append("-")
					.append(monthStr).append("-").append(dayOfMonth).toString());

		}
	};

	private DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Same formatting as the start listener, written to the end field.
			String monthStr = (monthOfYear + 1) > 9 ? String.valueOf(monthOfYear + 1)
					: ("0" + (monthOfYear + 1));
			endTime.setText(new StringBuilder().append(year).append("-")
					.append(monthStr).append("-").append(dayOfMonth).toString());

		}
	};

	/**
	 * Only success closes the screen. Any other result, including null, shows the failure toast
	 * and keeps the form for another try.
	 */
	public void showAddResult(String result) {
		if ("success".equals(result)) {
			Toast.makeText(activity, "添加或更新促销优惠成功", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "添加或更新促销优惠失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same rule as showAddResult, applied to the deleteCoupon outcome.
	 */
	public void showDeleteResult(String result) {
		if ("success".equals(result)) {
			Toast.makeText(activity, "删除促销优惠成功", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "删除促销优惠失败", Toast.LENGTH_LONG).show();
		}
	}

}
