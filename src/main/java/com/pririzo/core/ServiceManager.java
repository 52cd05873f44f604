package com.pririzo.core;

import android.app.Activity;
import android.os.Bundle;

import com.pririzo.baseservice.BaseAdService;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.CommonInterface;
import com.pririzo.interfaces.ServiceInterface;
import com.pririzo.util.GsonLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the channel's services from the config file's list of entries and hands the game the app
 * and ad service. Services are created and called in the order the config lists them.
 */
public class ServiceManager extends BaseManager {

    private final List<ServiceInterface> mServices = new ArrayList<>();

    /**
     * Reads the config file's text, a JSON array of entries, and loads each entry's service.
     */
    public void initServiceConfig(String configText) {
        for (ServiceConfig config : GsonLoader.getInstance().fromJson(configText, ServiceConfig[].class)) {
            initServiceConfig(config);
        }
    }

    /**
     * Loads one entry's service and hands it its config. A class that can't load is skipped.
     */
    @Override
    public void initServiceConfig(ServiceConfig config) {
        ServiceInterface service = loadService(config.getClassName(), ServiceInterface.class);
        if (service == null) {
            return;
        }
        service.initServiceConfig(config);
        mServices.add(service);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (ServiceInterface service : mServices) {
            service.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    protected List<CommonInterface> commonInterfaces() {
        return Collections.unmodifiableList(mServices);
    }

    public BaseAppService getAppService() {
        return getService(BaseAppService.class);
    }

    public BaseAdService getAdService() {
        return getService(BaseAdService.class);
    }

    private <T> T getService(Class<T> clazz) {
        for (ServiceInterface service : mServices) {
            if (clazz.isInstance(service)) {
                return clazz.cast(service);
            }
        }
        return null;
    }
}
