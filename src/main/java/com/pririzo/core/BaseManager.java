/*
 * Fans each Activity lifecycle and SDK callback out to a list of CommonInterface objects supplied
 * by the subclass. Every forwarding method asks commonInterfaces() for the list again on each
 * call, returns early when it is null, and otherwise calls the same method on each entry in list
 * order. onCreate and onApplicationCreate are not overridden here, so they keep the empty bodies
 * inherited from BaseService and reach no entry.
 */
package com.pririzo.core;

import android.app.Activity;
import android.content.Intent;

import com.pririzo.baseservice.BaseService;
import com.pririzo.interfaces.CommonInterface;

import java.util.List;

public abstract class BaseManager extends BaseService implements CommonInterface {

    /**
     * Called once per forwarded callback, not cached, so a subclass can return a list whose
     * contents change over time. Returning null means there is nothing to forward.
     */
    protected abstract List<CommonInterface> commonInterfaces();

    @Override
    public void onStart(Activity activity) {
        // A null list ends the call quietly; an empty list also forwards nothing, because the loop
        // never runs.
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        // Entries are called in list order. An exception thrown by one entry stops the loop, so
        // the entries after it miss this callback.
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onStop(activity);
        }
    }

    /**
     * Forwards teardown in the same list order as setup; the entries are not called in reverse.
     */
    @Override
    public void onDestroy(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onDestroy(activity);
        }
    }

    /**
     * The request and result codes and the Intent are passed through unchanged, so each entry must
     * filter the request codes it owns.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onActivityResult(activity,requestCode,resultCode,data);
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onUserAgrees(activity);
        }
    }

    @Override
    public void onSDKInit(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onSDKInit(activity);
        }
    }

    @Override
    public void doDealRealNameVerified(Activity activity) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.doDealRealNameVerified(activity);
        }
    }

    /**
     * Every entry receives every permission result, whichever entry made the request.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        List<CommonInterface> interfaceList = commonInterfaces();
        if (interfaceList == null) {
            return;
        }
        for (CommonInterface commonInterface : interfaceList) {
            commonInterface.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }
}
