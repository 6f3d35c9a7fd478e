/*
 * Shows Filter entries by their order name, passed through Utils.isNull, and marks the selected
 * row with dark red text and a check icon on the right; no row is marked until setCheckItem is
 * called.
 */
package com.beldetor.business.adapter.common.auction;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.Filter;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class ProvinceAdapter extends AbstractBaseAdapter<Filter> {

	/**
	 * Starts at -1, so no row is styled until a selection is made; afterwards the rows that are
	 * not selected get the blank font colour and no icon.
	 */
	private int checkItemPosition = -1;

	public ProvinceAdapter(Context context, int viewResourceId, List<Filter> data) {
		super(context, viewResourceId, data);
	}

	/**
	 * Records the selected position and refreshes the adapter so the visible rows are redrawn.
	 */
	public void setCheckItem(int position) {
		checkItemPosition = position;
		notifyDataSetChanged();
	}

	@Override
	protected void fillInView(final int position, final View convertView, Filter row) {
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);

		tvName.setText(Utils.isNull(row.getOrderName()));

		// While the value is -1 this block is skipped, so the text colour and icon are left
		// untouched.
		if (checkItemPosition != -1) {
			if (checkItemPosition == position) {
				tvName.setTextColor(convertView.getResources().getColor(R.color.dark_red));
				tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, convertView.getResources().getDrawable(R.mipmap.drop_down_checked), null);
			} else {
				tvName.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
				tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
	}

}
