/*
 * Shows plain strings as single-choice rows, each with a check image. The row whose position
 * equals flag gets the checked image and every other row gets the unchecked one. setFlag moves
 * that position and redraws the list, so only one row looks selected at a time.
 */
package com.beldetor.business.adapter.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class FollowUpAdapter extends AbstractBaseAdapter<String> {
    /**
     * -1 matches no position, so all rows start unchecked.
     */
    private int flag = -1;

    public FollowUpAdapter(Context context, int viewResourceId, List<String> data) {
        super(context, viewResourceId, data);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void fillInView(final int position, final View convertView, String row) {

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        tvName.setText(row);
        // Both branches set the background so that a recycled row that was checked before is reset
        // to unchecked.
        if (flag == position) {
            ivCheck.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_image_check));
        } else {
            ivCheck.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_image_uncheck));

        }
    }

}
