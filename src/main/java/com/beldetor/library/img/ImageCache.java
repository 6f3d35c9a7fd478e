/*
 * A two-call contract: put stores a value under a URL and get looks one up.
 */
package com.beldetor.library.img;

public interface ImageCache<T> {
    T get(String url);

    void put(String url, T value);
}
