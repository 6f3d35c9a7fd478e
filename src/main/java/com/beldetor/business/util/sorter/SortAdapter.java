/*
 * Displays each sort option as a grid cell, showing its name and a direction icon. The colour and
 * icon of each cell depend on whether its position matches selectPos. SortHelper owns an instance
 * of this adapter and updates selectPos and the row height, then asks the adapter to redraw.
 */
package com.beldetor.business.util.sorter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class SortAdapter extends AbstractBaseAdapter<Sorter> {
    /**
     * Position of the highlighted cell. It starts at 0, so the first option is drawn as selected
     * before any click.
     */
    private int selectPos = 0;
    /**
     * Forced row height in pixels. A value of 0 or less keeps the height the layout gives each
     * row.
     */
    private int itemHeight = 0;

    public SortAdapter(Context context, List<Sorter> data) {
        super(context, R.layout.item_sorter, data);
    }

    @Override
    protected void fillInView(int position, View convertView, Sorter row) {
        // The cast assumes the row's layout params are AbsListView.LayoutParams. Setting the
        // height to the full grid height lets a single row of cells fill the grid.
        if (itemHeight > 0) {
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.height = itemHeight;
        }

        TextView tvSortName = convertView.findViewById(R.id.tvSortName);
        ImageView ivSortLogo = convertView.findViewById(R.id.ivSortLogo);

        tvSortName.setText(row.getName());
        // Only the selected cell gets the dark colour. Every other cell is drawn gray, so changing
        // selectPos needs a redraw to move the highlight.
        if(selectPos == position)
            tvSortName.setTextColor(super.getContext().getResources().getColor(R.color.pure_black));
        else
            tvSortName.setTextColor(super.getContext().getResources().getColor(R.color.darker_gray));

        // Options with no default direction hide their icon. Sortable ones show asc or desc only
        // while selected. For example, a selected option with isAsc false shows the desc icon, and
        // the other options show the neutral icon.
        if (row.getDefaultSort() != null) {
            if(selectPos == position) {
                if (row.isAsc()) {
                    ivSortLogo.setImageResource(R.mipmap.icon_sort_asc);
                } else {
                    ivSortLogo.setImageResource(R.mipmap.icon_sort_desc);
                }
            }
            else
                ivSortLogo.setImageResource(R.mipmap.icon_sort_default);
        } else {
            ivSortLogo.setVisibility(View.GONE);
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Stores the position without redrawing. SortHelper.onItemClick calls notifyDataSetChanged
     * right after this.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * Redraws straight away so that rows already shown take the new height.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        notifyDataSetChanged();
    }
}
