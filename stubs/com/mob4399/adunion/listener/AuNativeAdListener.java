// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): only what the game calls.
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {

    void onNativeAdLoaded(View view);

    void onNativeAdError(String msg);

    void onNativeAdExposure();

    void onNativeAdClicked();

    void onNativeAdClosed();
}
