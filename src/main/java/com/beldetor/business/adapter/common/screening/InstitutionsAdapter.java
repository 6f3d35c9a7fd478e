/*
 * Lists filter options by order name and marks one selected row in dark red with a check drawable;
 * the row is chosen through setCheckItem, and the other rows render in the plain font color with
 * no drawable.
 */
package com.beldetor.business.adapter.common.screening;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.Filter;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class InstitutionsAdapter extends AbstractBaseAdapter<Filter> {

	/**
	 * While this holds -1, nothing is selected, and fillInView leaves each row's text color and
	 * drawable untouched.
	 */
	private int checkItemPosition = -1;

	public InstitutionsAdapter(Context context, int viewResourceId, List<Filter> data) {
		super(context, viewResourceId, data);
	}

	public void setCheckItem(int position) {
		checkItemPosition = position;
		// Rebinds the visible rows, so the old selection is cleared and the new one is marked.
		notifyDataSetChanged();
	}

	@Override
	protected void fillInView(int position, View convertView, Filter row) {
		//数据
		TextView tvName=(TextView) convertView.findViewById(R.id.tvName);

		tvName.setText(Utils.isNull(row.getOrderName()));

		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				tvName.setTextColor(convertView.getResources().getColor(R.color.dark_red));
				tvName.setCompoundDrawablesWithIntrinsicBounds( null , null, convertView.getResources().getDrawable(R.mipmap.drop_down_checked), null);
			} else {
				tvName.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
				tvName.setCompoundDrawablesWithIntrinsicBounds( null , null, null,  null );    //设置图片的位置
			}
		}
	}
}
