/*
 * Fills item_block cells from UtilityToolDTO rows: a logo, a name and a count badge. setItemHeight
 * can force a fixed cell height, and calling it rebinds every visible cell.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.UtilityToolDTO;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class BlockAdapter extends AbstractBaseAdapter<UtilityToolDTO> {
    /**
     * 0 keeps the height from the layout. Any positive value overrides it on each bind.
     */
    private int itemHeight = 0;

    public BlockAdapter(Context context, List<UtilityToolDTO> data) {
        super(context, R.layout.item_block, data);
    }

    @Override
    protected void fillInView(int position, View convertView, UtilityToolDTO row) {
        if (itemHeight > 0) {
            // The cast assumes the cell sits in an AbsListView, such as a GridView or ListView,
            // whose params are AbsListView.LayoutParams.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.height = itemHeight;
        }

        ImageView ivBlockLogo = (ImageView) convertView.findViewById(R.id.ivBlockLogo);
        TextView tvBlockName = (TextView) convertView.findViewById(R.id.tvBlockName);
        TextView tvNumberCount = (TextView) convertView.findViewById(R.id.tvNumberCount);

        if (row != null) {
            // Badge rules: 1 to 99 shows the number, above 99 shows "99+", and 0 or negative hides
            // it. A null number leaves the badge as the recycled view had it.
            if (row.getNumber() != null) {
                if (row.getNumber() > 0 && row.getNumber() <= 99) {
                    tvNumberCount.setText(row.getNumber() + "");
                    tvNumberCount.setVisibility(View.VISIBLE);
                } else if (row.getNumber() > 99) {
                    tvNumberCount.setText("99+");
                    tvNumberCount.setVisibility(View.VISIBLE);
                } else {
                    tvNumberCount.setVisibility(View.GONE);
                }
            }

            // A drawable id of 0 clears the image, so a recycled cell does not keep the previous
            // logo.
            if (row.getDrawableId() != 0) {
                ivBlockLogo.setImageResource(row.getDrawableId());
            } else {
                ivBlockLogo.setImageDrawable(null);
            }
            if (row.getTag() != null) {
                tvBlockName.setText(row.getTag());
                if ("采购管理".equals(row.getTag())) {
                } else if ("客户管理".equals(row.getTag())) {
                } else if ("车辆管理".equals(row.getTag())) {
                } else if ("销售订单".equals(row.getTag())) {
                }
            } else {
                tvBlockName.setText("");
            }
        } else {
            // A null row blanks the logo and name. The badge is left untouched.
            ivBlockLogo.setImageDrawable(null);
            tvBlockName.setText("");
        }
    }

    /**
     * Triggers a full rebind so the new height reaches cells that are already on screen.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
