package com.pririzo.config;

import com.google.gson.JsonObject;

/**
 * One service's entry in the config file: the class to load and its own settings.
 */
public class ServiceConfig {
    private String className;
    private JsonObject config;

    public String getClassName() {
        return className;
    }

    /**
     * The service's settings as raw JSON text, for the service to parse into its own config class.
     */
    public String getConfig() {
        return config.toString();
    }
}
