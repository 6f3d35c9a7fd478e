package com.beldetor.library.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldetor.library.service.BussinessCallBack;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ClassUtils {

    /**
     * Converts a raw reply to the callback's type argument as Networks does: the envelope's data
     * through fastjson, or the whole text when the type is String.
     */
    static Object castTo(String json, BussinessCallBack<?> cb) {
        Type type = cb.getGenericType();
        if (!(type instanceof ParameterizedType)) {
            return json;
        }
        Type target = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (target == String.class) {
            return json;
        }
        JSONObject envelope = JSON.parseObject(json);
        return JSON.parseObject(envelope.containsKey("data") ? envelope.getString("data") : json, target);
    }
}
