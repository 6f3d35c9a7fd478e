package com.beldetor.library.service;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

/**
 * Callback of a service call. onSuccess gets the envelope's data converted to T (the whole reply
 * when T is String); a negative code or a network error goes to onBussinessException; onFinish
 * follows every outcome.
 */
public abstract class BussinessCallBack<T> extends RequestCallBack<T> {

    private static final String TAG = "BussinessCallBack";

    public abstract void onBussinessException(int errorCode, String errorMessage);

    @Override
    public void onFailure(HttpException exception, String message) {
        Log.e(TAG, "onFailure " + message, exception);
    }

    public void onFinish() {
    }

    /**
     * For an anonymous new BussinessCallBack&lt;X&gt;(){} this is BussinessCallBack&lt;X&gt;.
     */
    public Type getGenericType() {
        return getClass().getGenericSuperclass();
    }
}
