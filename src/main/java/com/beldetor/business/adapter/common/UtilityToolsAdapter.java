/*
 * Fills tool tiles with an icon and a label taken from each tool entry. Both views are cleared
 * when the entry or the matching field is empty. setItemHeight fixes the height of every tile and
 * redraws the list; this is how callers make the tiles fit a given space.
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

public class UtilityToolsAdapter extends AbstractBaseAdapter<UtilityToolDTO> {
    /**
     * A value of 0 or less leaves each tile's own layout height alone.
     */
    private int itemHeight = 0;

    public UtilityToolsAdapter(Context context, int viewResourceId, List<UtilityToolDTO> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(final int position, final View convertView, UtilityToolDTO row) {
        if (itemHeight > 0) {
            // The cast requires the row's layout params to be AbsListView params; the height is
            // changed in place on that existing params object.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.height = itemHeight;
        }

        ImageView ivToolsLogo = (ImageView) convertView.findViewById(R.id.ivToolsLogo);
        TextView tvToolName = (TextView) convertView.findViewById(R.id.tvToolName);
        // A null row, a drawable id of 0 or a null tag each clear the matching view, so a recycled
        // tile never shows the previous tool's icon or name.
        if (row != null) {
            if (row.getDrawableId() != 0) ivToolsLogo.setImageResource(row.getDrawableId());
            else ivToolsLogo.setImageDrawable(null);
            if (row.getTag() != null) tvToolName.setText(row.getTag());
            else tvToolName.setText("");
        } else {
            ivToolsLogo.setImageDrawable(null);
            tvToolName.setText("");
        }
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
