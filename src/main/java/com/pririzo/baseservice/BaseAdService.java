/*
 * Base for the channel's ad service. It parses the service's JSON settings into a BaseAdConfig
 * that subclasses read, and it declares the show, hide and availability calls the game makes for
 * each ad format. Each protected event method passes its own name as the event string, so the
 * listener receives exactly the method names such as "onInterstitialWasClosed".
 */
package com.pririzo.baseservice;

import android.app.Activity;
import android.util.Log;

import com.pririzo.config.BaseAdConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.interfaces.AdEventListener;
import com.pririzo.util.GsonLoader;

/**
 * The channel's ad service. Subclasses report ad events through the on...Was... methods, which log
 * each event and hand it to the game's listener, if one is set.
 */
public abstract class BaseAdService extends BaseService {

    private static final String TAG = "HG-BaseAdService";
    protected BaseAdConfig baseAdConfig;
    private AdEventListener mAdEventListener;

    @Override
    public void initServiceConfig(ServiceConfig config) {
        // Replaces any earlier config, and baseAdConfig is null until this runs. Fields missing
        // from the JSON keep Gson's defaults: false for the open flags and null for the ids and
        // appId.
        baseAdConfig = GsonLoader.getInstance().fromJson(config.getConfig(), BaseAdConfig.class);
    }

    public void setAdEventListener(AdEventListener listener) {
        // Replaces any earlier listener; passing null stops delivery, but events are still logged.
        mAdEventListener = listener;
    }

    public abstract void showBanner(boolean showServerFlag, String position, Activity activity);

    public abstract void hideBanner(Activity activity);

    public abstract void showInterstitialAdForTag(String pointId, Activity activity);

    public abstract boolean isInterstitialAdAvailableForTag(String pointId, Activity activity);

    public abstract void showIncentivizedAdForTag(String pointId, Activity activity);

    public abstract boolean isIncentivizedAdAvailableForTag(String pointId, Activity activity);

    public abstract void showNativeAd(String nativeConfigText, int num, Activity activity);

    public abstract boolean isNativeAdReady(Activity activity);

    public abstract void hideNativeAd(Activity activity);

    public abstract void ShowAdDebugger();

    protected void onBannerWasShowed() {
        onAdEvent("onBannerWasShowed");
    }

    protected void onBannerWasClicked() {
        onAdEvent("onBannerWasClicked");
    }

    protected void onInterstitialWasShowed() {
        onAdEvent("onInterstitialWasShowed");
    }

    protected void onInterstitialWasClicked() {
        onAdEvent("onInterstitialWasClicked");
    }

    protected void onInterstitialWasClosed() {
        onAdEvent("onInterstitialWasClosed");
    }

    protected void onRewardedVideoWasShowed() {
        onAdEvent("onRewardedVideoWasShowed");
    }

    protected void onRewardedVideoWasClicked() {
        onAdEvent("onRewardedVideoWasClicked");
    }

    protected void onRewardedVideoWasCompleted() {
        onAdEvent("onRewardedVideoWasCompleted");
    }

    protected void onRewardedVideoWasClosed() {
        onAdEvent("onRewardedVideoWasClosed");
    }

    /**
     * Events raised before a listener is set are logged only; they are neither delivered later nor
     * queued.
     */
    private void onAdEvent(String event) {
        Log.d(TAG, event);
        if (mAdEventListener != null) {
            mAdEventListener.onAdEvent(event);
        }
    }
}
