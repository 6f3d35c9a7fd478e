/*
 * Binds CarModel rows to a single name text, highlighting the row at checkedPos. setCheckedPos
 * stores the choice and rebinds every row so only that row keeps the darker background.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class CarModelsAdapter extends AbstractBaseAdapter<CarModel> {
    /**
     * -1 means no highlighted row.
     */
    private int checkedPos = -1;
    private Context context;

    public CarModelsAdapter(Context context, int viewResourceId, List<CarModel> data) {
        super(context, viewResourceId, data);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, final CarModel row) {
        // Both branches set a color so recycled views never keep a stale highlight.
        if (position == checkedPos) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.middle_gray));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.little_gray));
        }

        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvInfoName);

        tvBrandName.setText(row.getName());
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    /**
     * notifyDataSetChanged redraws every visible row, not only the old and new selections.
     */
    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        notifyDataSetChanged();
    }

}
