/*
 * Caches drawables in a WeakHashMap keyed by URL, so an entry may disappear once nothing else
 * references its key string.
 */
package com.beldetor.library.img;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.WeakHashMap;

public class WeakHashMapCache implements ImageCache<Drawable> {

    private Map<String, Drawable> innerCache = new WeakHashMap<String, Drawable>();

    @Override
    public Drawable get(String imageUrl) {
        return innerCache.get(imageUrl);
    }

    @Override
    public void put(String imageUrl, Drawable img) {
        innerCache.put(imageUrl, img);
    }
}
