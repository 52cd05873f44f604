// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): puts the stand-in's ad
// view into the container and reports it dismissed after a short delay, or fails for an empty id.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    private static final long SHOW_MILLIS = 2000;

    public void loadSplashAd(Activity activity, ViewGroup container, String id, OnAuSplashAdListener listener) {
        AdUnionSDK.postDelayed(() -> {
            if (TextUtils.isEmpty(id)) {
                listener.onSplashLoadFailed("empty ad id");
                return;
            }
            container.addView(AdUnionSDK.adView(activity, () -> { }, () -> { }));
            AdUnionSDK.postDelayed(listener::onSplashDismissed, SHOW_MILLIS);
        }, 0);
    }
}
