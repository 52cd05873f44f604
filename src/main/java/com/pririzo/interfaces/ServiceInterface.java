package com.pririzo.interfaces;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pririzo.config.ServiceConfig;

/**
 * A service that the manager loads by class name: it gets its own config, then the activity's
 * onCreate.
 */
public interface ServiceInterface extends CommonInterface {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onApplicationCreate(Application application);

    void initServiceConfig(ServiceConfig config);
}
