/*
 * Wraps another ServiceFactory so that interface methods marked @Cacheable keep their last
 * response in a file and answer later calls from it. createService asks the wrapped factory for
 * the real service and returns a dynamic proxy around it; calls without the annotation go straight
 * through. For an annotated call, the proxy either delivers the stored file to the caller's
 * callback and then calls the real service again to rewrite the file, or, when no file exists,
 * uses forceCallService to fetch, store and then deliver. Every cached method must take a
 * BussinessCallBack as its last argument, because results only flow through that callback.
 */
package com.beldetor.library.service.impl;

import android.content.Context;
import android.util.Log;

import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.CacheKeyGenerator;
import com.beldetor.library.service.Cacheable;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

/**
 * 接口缓存
 *
 */
public class CacheServiceFactory implements ServiceFactory {

    private static final String TAG = CacheServiceFactory.class.getSimpleName();

    /**
     * Factory that builds the real service; every proxy created here delegates to the object it
     * returns.
     */
    private ServiceFactory target;

    public CacheServiceFactory(ServiceFactory target) {
        this.target = target;
    }

    @Override
    public <T> T createService(final Context ctx, final Class<T> clazz) {
        // Created once per createService call and shared by every invocation on the returned
        // proxy.
        final T targetService = target.createService(ctx, clazz);
        InvocationHandler h = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Cacheable cacheable = method.getAnnotation(Cacheable.class);
                if (cacheable == null) {
                    // Methods without @Cacheable are forwarded unchanged and their return value is
                    // passed back to the caller.
                    return method.invoke(targetService, args);
                } else {
                    // The annotation names a generator class, which is instantiated through its
                    // no-argument constructor on every call.
                    CacheKeyGenerator generator = (CacheKeyGenerator) cacheable.keyGenerator()
                            .newInstance();

                    String cacheName = cacheable.name();
                    // An empty name falls back to the declaring interface's simple name, so a
                    // method on UserService whose generated key is "42" is stored as
                    // UserService_42.
                    if (cacheName.equals(""))
                        cacheName = method.getDeclaringClass().getSimpleName();
                    String key = generator.generate(method, args);
                    // The external cache directory is null when external storage is unavailable,
                    // so the internal cache directory is used instead.
                    File cacheDir = ctx.getExternalCacheDir();
                    if (cacheDir == null)
                        cacheDir = ctx.getCacheDir();
                    cacheDir.mkdirs();
                    final File cacheFile = new File(cacheDir, cacheName + "_" + key);
                    if (cacheFile.exists()) {
                        Log.i(TAG, "使用缓存文件 " + cacheFile.getAbsolutePath());
                        // The file is copied in 1024-byte chunks into memory; when read reaches
                        // end of file it returns -1, the flipped buffer is empty, nothing more is
                        // written and the loop stops.
                        FileChannel fc = new FileInputStream(cacheFile).getChannel();
                        ByteBuffer buf = ByteBuffer.allocate(1024);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        WritableByteChannel outChannel = Channels.newChannel(baos);
                        int len;
                        try {
                            do {
                                buf.clear();
                                len = fc.read(buf);
                                buf.flip();
                                outChannel.write(buf);
                            } while (len > 0);
                        } finally {
                            fc.close();
                        }
                        String json = new String(baos.toByteArray());
                        // The caller's callback is taken from the last argument, so the cached
                        // method must declare it last.
                        BussinessCallBack<?> targetCallback = (BussinessCallBack<?>) args[args.length - 1];
                        // The stored text is handed to ClassUtils.castTo together with the
                        // callback, and its result becomes the payload of the response given to
                        // the caller.
                        Object targetResult = ClassUtils.castTo(json, targetCallback);
                        ResponseInfo newResp = new ResponseInfo<Object>(null, targetResult, true);
                        try {
                            targetCallback.onSuccess(newResp);
                        } catch (Exception e1) {
                            // If the caller's onSuccess throws on the cached data, the real
                            // service is called through forceCallService, which rewrites the file
                            // and calls onSuccess again with fresh data.
                            Log.i(TAG, "读取缓存文件错误[" + cacheFile.getAbsolutePath() + "]，重新调用接口 ");
                            forceCallService(method, targetService, cacheFile, args);
                        } finally {
                            // 后台刷新缓存文件
                            Object[] newArgs = new Object[args.length];
                            // Because this runs in finally, a refresh is started even after the
                            // fallback above, so the real service can be invoked twice for one
                            // call.
                            System.arraycopy(args, 0, newArgs, 0, args.length - 1);
                            // This callback never reaches the caller: business errors are dropped
                            // and a success only overwrites the file, so the caller sees the new
                            // data on its next call.
                            newArgs[newArgs.length - 1] = new BussinessCallBack<String>() {
                                @Override
                                public void onBussinessException(int errorCode, String errorMessage) {
                                }

                                @Override
                                public void onFailure(HttpException exception, String message) {
                                    super.onFailure(exception, message);
                                    System.out.println("Fail >>>>>> " + message);
                                    exception.printStackTrace();
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> resp) {
                                    System.out.println(resp.result);
                                    try {
                                        // FileOutputStream truncates the file, so the old contents
                                        // are replaced rather than appended to.
                                        FileChannel fc = new FileOutputStream(cacheFile).getChannel();
                                        fc.write(ByteBuffer.wrap(resp.result.getBytes("utf-8")));
                                        fc.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            // The refresh result is not waited for; the proxy returns as soon as
                            // the real method returns.
                            method.invoke(targetService, newArgs);
                        }
                    } else {
                        Log.i(TAG, "缓存文件 " + cacheFile.getAbsolutePath() + "不存在");
                        // With no file yet, the caller only gets a result once the real service
                        // answers.
                        forceCallService(method, targetService, cacheFile, args);
                    }
                }
                // Annotated methods always return null through the proxy, so they must not declare
                // a primitive return type.
                return null;
            }

        };
        // The proxy implements only the requested interface.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{clazz}, h);

        return (T) service;
    }

    /**
     * Calls the real service with the caller's callback replaced by a wrapper that stores the
     * response in cacheFile before converting and forwarding it.
     */
    private void forceCallService(Method method, Object targetService, final File cacheFile, Object[] args) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Object[] newArgs = new Object[args.length];
        // All arguments except the last are passed on unchanged; the last slot is filled with the
        // wrapper below.
        System.arraycopy(args, 0, newArgs, 0, args.length - 1);
        final BussinessCallBack<?> targetCallback = (BussinessCallBack<?>) args[args.length - 1];
        newArgs[newArgs.length - 1] = new BussinessCallBack<String>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Business errors are forwarded as they are and nothing is cached.
                targetCallback.onBussinessException(errorCode, errorMessage);
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Network failures are logged and passed on to the caller.
                targetCallback.onFailure(exception, message);
                System.out.println("Fail >>>>>> " + message);
                exception.printStackTrace();
            }

            @Override
            public void onSuccess(ResponseInfo<String> resp) {
                System.out.println(resp.result);
                try {
                    FileChannel fc = new FileOutputStream(cacheFile).getChannel();
                    try {
                        fc.write(ByteBuffer.wrap(resp.result.getBytes("utf-8")));
                    } finally {
                        fc.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write removes the file so that partial content is not read back as
                    // a cached response.
                    cacheFile.delete();
                }
                // The caller still receives the fresh result even when storing it failed.
                Object targetResult = ClassUtils.castTo(resp.result, targetCallback);
                ResponseInfo newResp = new ResponseInfo<Object>(null, targetResult, true);
                targetCallback.onSuccess(newResp);
            }
        };
        method.invoke(targetService, newArgs);
    }

}
