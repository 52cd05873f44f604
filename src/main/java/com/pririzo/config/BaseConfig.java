/*
 * Gson-filled app settings; appKey is null when the JSON omits it.
 */
package com.pririzo.config;

public class BaseConfig {
    private String appKey;

    public String getAppKey() {
        return appKey;
    }
}
