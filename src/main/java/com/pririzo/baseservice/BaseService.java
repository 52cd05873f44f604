/*
 * Gives every service a default of doing nothing for each lifecycle and SDK callback in
 * ServiceInterface, so a subclass overrides only the callbacks it reacts to. It also offers
 * loadService, which builds an object from a class name at runtime and returns null instead of
 * throwing when the class cannot be found or instantiated.
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pririzo.interfaces.ServiceInterface;

public abstract class BaseService implements ServiceInterface {

    private static final String TAG = "HG-BaseService";

    /**
     * Uses the class loader of the concrete subclass, so the name must be visible to that loader.
     * Any loading or instantiation failure is logged and turned into null, so callers must check
     * for null.
     */
    protected <T> T loadService(String className, Class<T> clazz) {
        Log.d(TAG, "loadService " + className);
        ClassLoader loader = this.getClass().getClassLoader();
        try {
            Class<?> aClass = loader.loadClass(className);
            if (aClass == null) {
                Log.e(TAG, className + " loadService fail");
                return null;
            } else {
                // newInstance needs an accessible no-argument constructor. The cast to T is
                // unchecked under erasure, so a class of the wrong type only fails where the
                // caller uses the result.
                return (T) aClass.newInstance();
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Log.e(TAG, className + " loadService fail");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onUserAgrees(Activity activity) {

    }

    @Override
    public void onSDKInit(Activity activity) {

    }

    @Override
    public void doDealRealNameVerified(Activity activity) {

    }

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
