/*
 * Passes every touch to a GestureDetector before the normal ViewPager handling. Swipes still page
 * as usual, while a confirmed single tap reports the pager and its current item to the listener.
 */
package com.beldetor.library.view.photobrowser.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that reports a single tap on the current page.
 */
public class GalleryViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private GestureDetector gestureDetector;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onSingleTapConfirmed fires only once a double tap is ruled out, so the report comes
        // shortly after the tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClicked(GalleryViewPager.this, getCurrentItem());
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first, whoever consumes it afterwards; its result is
        // ignored, so paging works as before.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
