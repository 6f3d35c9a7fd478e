/*
 * Per position, creates a fit-centred ImageView that fills the page, adds it to the pager and
 * starts an async load of the address at that position. The view stays empty until the loader
 * delivers a non-null drawable, and the view itself is returned as the page key the base class
 * compares against.
 */
package com.beldetor.library.view.photobrowser.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;

import java.util.List;

/**
 * Shows each remote image in a page of its own.
 */
public class UrlPagerAdapter extends BasePagerAdapter {

    public UrlPagerAdapter(Context context, List<String> resources) {
        super(context, resources);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The callback holds the view made by this call, so a late result still lands on that view
        // even after the pager has removed it.
        AsyncImageLoaderFactory.getImageLoader(context).loadDrawable(resources.get(position), new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                if (imageDrawable != null)
                    iv.setImageDrawable(imageDrawable);
            }
        }, null);
        return iv;
    }
}
