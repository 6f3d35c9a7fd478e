package com.beldetor.library.service;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;

public interface CacheKeyGenerator {
    String generate(Method method, Object[] args);

    /**
     * The method name, plus the hash of the request when there is one before the callback.
     */
    class Default implements CacheKeyGenerator {
        @Override
        public String generate(Method method, Object[] args) {
            return method.getName() + (args.length > 1 ? "_" + JSON.toJSONString(args[0]).hashCode() : "");
        }
    }
}
