package com.pririzo.baseservice;

import android.app.Activity;

import com.pririzo.config.BaseConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.util.GsonLoader;

/**
 * The channel's app service: SDK start and quitting.
 */
public abstract class BaseAppService extends BaseService {
    protected BaseConfig baseConfig;

    @Override
    public void initServiceConfig(ServiceConfig config) {
        baseConfig = GsonLoader.getInstance().fromJson(config.getConfig(), BaseConfig.class);
    }

    /**
     * Called when the player backs out of the game.
     */
    public abstract void QuitApp(Activity activity);
}
