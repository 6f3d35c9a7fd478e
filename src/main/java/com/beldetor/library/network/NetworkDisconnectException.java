package com.beldetor.library.network;

import com.lidroid.xutils.exception.HttpException;

/**
 * No network: the request is not sent.
 */
public class NetworkDisconnectException extends HttpException {

    public static final int CODE = -11110;

    public NetworkDisconnectException(String msg) {
        super(CODE, msg);
    }
}
