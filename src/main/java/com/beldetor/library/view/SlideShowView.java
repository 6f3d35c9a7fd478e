/*
 * Builds one ImageView page per image, either from URLs through the shared async loader or from
 * resource ids, and installs an adapter over that list. A Handler runnable moves to the next page
 * every 4 s and wraps back to the first. It reposts itself only while there are at least two
 * pages. show, restartPlay and attaching to a window start it, and stopPlay and detaching remove
 * it. A click on a page reports its index to the listener, and setUrl tags the pages for that
 * listener to read.
 */
package com.beldetor.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager of remote or local images that moves to the next page every few seconds.
 */
public class SlideShowView extends ViewPager {

    /**
     * Milliseconds between automatic page changes.
     */
    private static final int DELAY = 4000;

    public interface OnPageItemClickListener {
        void onPageItemClick(View v, int position);
    }

    /**
     * Pages of the adapter now installed; show replaces this list.
     */
    private List<ImageView> pages = new ArrayList<ImageView>();
    private OnPageItemClickListener onPageItemClickListener;
    private Handler handler = new Handler();
    /**
     * E.g. with 3 pages, item 2 advances to (2 + 1) % 3 = 0. With one page or none it neither
     * moves nor reposts, so the loop stops.
     */
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes rotation on reattach, since detaching removed the pending callback.
        if (pages.size() > 1)
            restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending runnable so it stops paging a detached view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    public void setView(String[] imageUrls) {
        List<ImageView> views = new ArrayList<ImageView>();
        AsyncImageLoader imageLoader = AsyncImageLoaderFactory.getImageLoader(getContext());
        for (String url : imageUrls) {
            final ImageView iv = newPage(views);
            // The callback fills only the view captured for this page, and leaves the page blank
            // when the drawable is null.
            imageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    if (imageDrawable != null)
                        iv.setImageDrawable(imageDrawable);
                }
            }, null);
        }
        show(views);
    }

    public void setView(Integer[] imageIds) {
        List<ImageView> views = new ArrayList<ImageView>();
        for (Integer id : imageIds)
            newPage(views).setImageResource(id);
        show(views);
    }

    /** Puts each page's link on its view as the tag, for the click listener. */
    public void setUrl(String[] urls) {
        // Loops over the pages, so urls needs at least that many entries; it must follow setView,
        // because a later setView builds new untagged views.
        for (int i = 0; i < pages.size(); i++)
            pages.get(i).setTag(urls[i]);
    }

    private ImageView newPage(List<ImageView> views) {
        // The page's index is its position in the list being built, captured for its click
        // listener.
        final int position = views.size();
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPageItemClickListener != null)
                    onPageItemClickListener.onPageItemClick(v, position);
            }
        });
        views.add(iv);
        return iv;
    }

    private void show(final List<ImageView> views) {
        pages = views;
        // The adapter hands out the same ImageView objects each time, so each view is its own page
        // key; instantiateItem adds it and destroyItem removes it.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts the timer afresh; with a single image the runnable's size check ends it on the
        // first run.
        restartPlay();
    }

    public void restartPlay() {
        // Removing first leaves exactly one pending runnable, so repeated calls don't speed up the
        // rotation.
        stopPlay();
        handler.postDelayed(next, DELAY);
    }

    public void stopPlay() {
        handler.removeCallbacks(next);
    }

    public void setOnPageItemClickListener(OnPageItemClickListener onPageItemClickListener) {
        this.onPageItemClickListener = onPageItemClickListener;
    }
}
