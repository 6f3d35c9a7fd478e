package com.beldetor.library.img;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Values are held softly, so the VM may drop them when memory runs low.
 */
public class SoftReferenceCache<T> implements ImageCache<T> {

    private Map<String, SoftReference<T>> innerCache = Collections.synchronizedMap(new HashMap<String, SoftReference<T>>());

    @Override
    public T get(String url) {
        SoftReference<T> ref = innerCache.get(url);
        return ref == null ? null : ref.get();
    }

    @Override
    public void put(String url, T value) {
        innerCache.put(url, new SoftReference<T>(value));
    }
}
