/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends each request on its own thread with HttpURLConnection; the answers come on the main looper. */
public class HttpUtils {
    public static final HttpCache sHttpCache = new HttpCache();

    private final int timeout;

    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    /** onStart, then onSuccess with the body text for a 2xx status, else onFailure. */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        // send returns nothing here, unlike xUtils, whose send returns an HttpHandler that can
        // cancel the request, so callers here cannot stop a request once it is sent.
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets a fresh thread and one attempt, while xUtils queues requests on a
        // small thread pool and retries failed ones.
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    final ResponseInfo<T> info = new ResponseInfo<T>(null, (T) request(method, url, params), false);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (final HttpException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(method.name());
            params.writeTo(conn);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            throw new HttpException(e);
        }
    }

    /** Nothing is cached here, so there is nothing to switch. */
    public static class HttpCache {
        public void setEnabled(HttpRequest.HttpMethod method, boolean enabled) {
        }
    }
}
