/*
 * Lists Category items in category_item rows, showing each category's name in type_text instead of
 * the item's toString.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Category;

import java.util.List;

/**
 * 注册时商户类型列表adapter
 */
public class CategoryAdapter extends ArrayAdapter<Category> {

	public CategoryAdapter(Activity activity, List<Category> tList) {
		super(activity, R.layout.category_item, R.id.type_text, tList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates or reuses the row and first writes toString into type_text; the
		// next line overwrites that text with the name.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.type_text)).setText(getItem(position).getName());
		return view;
	}
}
