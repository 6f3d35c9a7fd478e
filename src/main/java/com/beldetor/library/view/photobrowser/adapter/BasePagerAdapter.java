/*
 * Serves a list of address strings as pages: the count is the list size, each page's view is its
 * own key object, and destroyItem removes it from the pager. Subclasses create the page views in
 * instantiateItem. Of the repeated setPrimaryItem calls the pager makes, only real changes of the
 * current page reach the listener.
 */
package com.beldetor.library.view.photobrowser.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a list of image addresses; reports each change of the current page.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    protected Context context;
    protected List<String> resources;
    /**
     * Starts at -1 so the first primary page, position 0 included, is reported.
     */
    private int currentPosition = -1;
    private OnItemChangeListener onItemChangeListener;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem on every update, so this comparison drops repeats of the
        // same position.
        if (currentPosition != position) {
            currentPosition = position;
            if (onItemChangeListener != null)
                onItemChangeListener.onItemChange(position);
        }
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Requires instantiateItem to return the page's view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }
}
