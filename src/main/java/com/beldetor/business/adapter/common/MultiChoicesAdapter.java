/*
 * Shows string rows for multiple choice. A row's check mark is visible when its position is a key
 * in the public checks map and hidden otherwise. Callers change checks directly, so they must
 * trigger a redraw themselves before a change shows.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

public class MultiChoicesAdapter extends AbstractBaseAdapter<String> {
    /**
     * Keyed by row position; rendering only tests whether a key is present and never reads the
     * stored string.
     */
    public SparseArray<String> checks = new SparseArray<>();

    public MultiChoicesAdapter(Context context, int viewResourceId, List<String> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(final int position, final View convertView, String row) {

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        tvName.setText(row);

        // indexOfKey returns a negative value when the position is absent, so any result of 0 or
        // more means the row is checked.
        if (checks.indexOfKey(position) >= 0) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }
}
