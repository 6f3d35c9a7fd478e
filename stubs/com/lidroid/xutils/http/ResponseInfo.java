/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

public final class ResponseInfo<T> {
    public T result;

    public ResponseInfo(HttpResponse response, T result, boolean resultFormCache) {
        this.result = result;
    }
}
