/*
 * Declares the per-activity callbacks each service implements. Every method takes the activity as
 * an argument, so one service object can act on whichever activity calls it. Besides the platform
 * lifecycle, result and permission callbacks, it adds onUserAgrees, onSDKInit and
 * doDealRealNameVerified.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * The activity callbacks that BaseManager forwards to every service.
 */
public interface CommonInterface {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onUserAgrees(Activity activity);

    void onSDKInit(Activity activity);

    void doDealRealNameVerified(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
