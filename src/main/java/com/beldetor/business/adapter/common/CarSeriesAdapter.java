/*
 * Renders car series as rows showing each series name. One chosen row gets a darker gray
 * background and every other row gets a lighter gray. The chosen row is whichever position was
 * last passed to setCheckedPos, which redraws the list at once.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class CarSeriesAdapter extends  AbstractBaseAdapter<CarSeries>{
    /**
     * -1 matches no row position, so nothing is highlighted until setCheckedPos is called.
     */
    private int checkedPos = -1;
    private Context context;

    public CarSeriesAdapter(Context context, int viewResourceId, List<CarSeries> data) {
        super(context, viewResourceId, data);
        this.context = context;
    }

    @Override
    protected void fillInView(final int position, final View convertView, CarSeries row) {
        // Both branches set a color because rows are recycled views; without the else branch, a
        // reused highlighted row would keep its darker background.
        if (position == checkedPos){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.middle_gray));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.little_gray));
        }

        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvInfoName);
        tvBrandName.setText(row.getName());
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        // Redraws the whole list so both the previously highlighted row and the new one update.
        notifyDataSetChanged();
    }
}
