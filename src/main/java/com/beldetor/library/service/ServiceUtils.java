/*
 * getService turns an interface into a dynamic proxy whose @Api methods send requests through
 * Networks, with the proxy factory wrapped in a CacheServiceFactory. Callers get results only
 * through the BussinessCallBack passed as the last argument.
 */
package com.beldetor.library.service;

import android.content.Context;

import com.beldetor.library.network.Networks;
import com.beldetor.library.service.impl.CacheServiceFactory;
import com.beldetor.library.service.impl.ServiceFactory;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ServiceUtils {

    /**
     * Each @Api method is POSTed through Networks: the callback is the last argument, the request
     * the first of two. A callback-only method sends "{}" so the common fields still go out.
     */
    private static final ServiceFactory factory = new CacheServiceFactory(new ServiceFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T createService(final Context ctx, final Class<T> clazz) {
            return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Object's own methods are answered locally, so proxies can be compared,
                    // hashed and printed without a request: equals is identity, hashCode is the
                    // identity hash, and toString gives the interface name plus " service".
                    if (method.getDeclaringClass() == Object.class) {
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        return "hashCode".equals(method.getName()) ? (Object) System.identityHashCode(proxy) : clazz.getName() + " service";
                    }
                    // A call with no arguments, or whose last argument is not a BussinessCallBack,
                    // sends nothing and returns null.
                    if (args == null || !(args[args.length - 1] instanceof BussinessCallBack)) {
                        return null;
                    }
                    // A method without @Api gets null from getAnnotation here. Exactly two
                    // arguments send args[0] as the body; one argument (the callback only) or
                    // three or more send "{}".
                    Networks.send(ctx, HttpRequest.HttpMethod.POST, method.getAnnotation(Api.class).value(),
                            args.length == 2 ? args[0] : "{}", (BussinessCallBack<?>) args[args.length - 1]);
                    // Results reach the caller only through the callback; the proxy itself returns
                    // null.
                    return null;
                }
            });
        }
    });

    public static <T> T getService(Context ctx, Class<T> serviceInterface) {
        return factory.createService(ctx, serviceInterface);
    }
}
