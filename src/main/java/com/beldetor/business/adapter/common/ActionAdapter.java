/*
 * Binds each ActionImage to the item_right_action row by setting its icon resource and its name
 * text.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.ActionImage;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class ActionAdapter extends AbstractBaseAdapter<ActionImage> {

    public ActionAdapter(Context context, List<ActionImage> data) {
        super(context, R.layout.item_right_action, data);
    }

    @Override
    protected void fillInView(int position, View convertView, ActionImage row) {
        ImageView ivRightAction = (ImageView) convertView.findViewById(R.id.ivRightAction);
        TextView tvAction = (TextView) convertView.findViewById(R.id.tvAction);

        // getImageId must return a valid drawable resource id, because it is passed straight to
        // setImageResource.
        ivRightAction.setImageResource(row.getImageId());
        tvAction.setText(row.getName());
    }
}
