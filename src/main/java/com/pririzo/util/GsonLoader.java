/*
 * A process-wide singleton around one Gson instance; fromJson delegates directly, so malformed
 * JSON surfaces as Gson's JsonSyntaxException.
 */
package com.pririzo.util;

import com.google.gson.Gson;

/**
 * One Gson for every config parse.
 */
public class GsonLoader {
    private static final GsonLoader INSTANCE = new GsonLoader();
    private final Gson gson = new Gson();

    public static GsonLoader getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
