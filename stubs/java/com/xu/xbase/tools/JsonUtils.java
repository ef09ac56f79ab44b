package com.xu.xbase.tools;

import com.google.gson.Gson;

/**
 * Stand-in for the base library's JSON helper, on Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
