/*
 * Lists a merchant's product prices and lets the user add or delete entries. The edit icon toggles
 * a small overlay menu added on top of the content: its add item reveals the name and price form,
 * and its delete item puts the adapter into delete mode. Saving checks both fields and passes a
 * "{name:price}" string to the wrapper's saveMerchantPrice method. showData(List) refreshes the
 * list and, when data arrives, leaves delete mode and resets the form. initView runs before
 * initAddView, so addView is null until the constructor ends.
 */
package cn.com.zalvidor.android.leziyou_res.function;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.MerchantPriceAdapter;
import cn.com.zalvidor.android.leziyou_res.baseview.FunctionView;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantPrice;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class ProductPriceView extends FunctionView<Activity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 1L;
	private EditText edtName;
	private EditText edtPrice;

	private Button btnSave;
	private ImageView imgEdit;
	private ListView listView;
	/**
	 * Delete-mode flag passed to the adapter; tv_del sets it, and a non-empty showData clears it.
	 */
	private boolean delete;

	private MerchantPriceAdapter adapter;
	private List<MerchantPrice> data = new ArrayList<MerchantPrice>();

	/**
	 * editView is the inline add form in the main layout, and addView is the overlay menu.
	 */
	private View editView, addView;
	private TextView tvAdd, tvDel;

	public ProductPriceView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.product_price_view,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initAddView();
	}

	private void initAddView() {
		addView = activity.getLayoutInflater().inflate(R.layout.add_price_view,
				null);
		// The overlay wraps its content, and addContentView lays it over the existing content
		// view.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		tvAdd = (TextView) addView.findViewById(R.id.tv_add);
		tvDel = (TextView) addView.findViewById(R.id.tv_del);
		tvAdd.setOnClickListener(this);
		tvDel.setOnClickListener(this);
		// Added and then hidden; only the edit icon makes it visible.
		activity.addContentView(addView, params);
		addView.setVisibility(View.GONE);
	}

	@Override
	public void showData(Object... t) throws Exception {

	}

	/**
	 * Empties data first. A null or empty list only refreshes the adapter, leaving delete mode and
	 * the form as they were. Otherwise delete mode is reset to false before the adapter is told.
	 */
	public void showData(List<MerchantPrice> list) {
		data.clear();
		if (list == null || list.isEmpty()) {
			adapter.notifyDataSetChanged();
		} else {
			delete = false;
			data.addAll(list);
			adapter.notifyDataSetChanged(delete);

			// An open form is cleared, given its hints back and hidden, so fresh data always
			// closes it.
			if (editView.getVisibility() == View.VISIBLE) {
				edtName.setText("");
				edtPrice.setText("");
				edtName.setHint("请输入商品名称");
				edtPrice.setHint("请输入价格");
				editView.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void initView(View view) {

		edtName = (EditText) view.findViewById(R.id.edt_commerName);

		edtPrice = (EditText) view.findViewById(R.id.edt_price);

		imgEdit = (ImageView) view.findViewById(R.id.right_edit);
		imgEdit.setVisibility(View.VISIBLE);
		btnSave = (Button) view.findViewById(R.id.btn_save);
		editView = view.findViewById(R.id.add_layout);
		editView.setVisibility(View.GONE);
		listView = (ListView) view.findViewById(R.id.list_view);
		adapter = new MerchantPriceAdapter(activity, data);
		listView.setAdapter(adapter);
		btnSave.setOnClickListener(this);
		imgEdit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_save) {
			saveMerchantprice();
		} else if (v.getId() == R.id.right_edit) {
			// Each tap of the edit icon flips the overlay between shown and hidden.
			if (addView.getVisibility() == View.GONE) {
				addView.setVisibility(View.VISIBLE);
			} else {
				addView.setVisibility(View.GONE);
			}

		} else if (v.getId() == R.id.tv_add) {
			// The add item opens the form and closes the menu.
			if (editView.getVisibility() == View.GONE) {
				editView.setVisibility(View.VISIBLE);
			}
			addView.setVisibility(View.GONE);
		} else if (v.getId() == R.id.tv_del) {

			// Delete mode stays on until the next non-empty showData.
			delete = true;
			adapter.notifyDataSetChanged(delete);
			addView.setVisibility(View.GONE);
		}
	}

	private void saveMerchantprice() {
		String name = edtName.getText().toString();
		String price = edtPrice.getText().toString();
		if (AppMethod.isEmpty(name)) {
			showToast("请输入商品名称");
		} else if (AppMethod.isEmpty(price)) {
			showToast("请输入价格");
		} else {
			StringBuffer sb = new StringBuffer();
			// The text is joined with no escaping: name "Tea" and price "5" give "{Tea:5}".
			sb.append("{").append(name).append(":").append(price).append("}");
			// The form is not cleared here; showData resets it when new data arrives.
			activityWrapper.invoke("saveMerchantPrice", sb.toString());
		}
	}
}
