// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): loads when built and
// hands back the stand-in's ad view at the given size, or fails for an empty id.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class AdUnionNative {

    private boolean mDestroyed = false;

    public AdUnionNative(Activity activity, String id, NativeAdSize size, AuNativeAdListener listener) {
        AdUnionSDK.postDelayed(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(id)) {
                listener.onNativeAdError("empty ad id");
                return;
            }
            View view = AdUnionSDK.adView(activity, listener::onNativeAdClicked, listener::onNativeAdClosed);
            view.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
            listener.onNativeAdLoaded(view);
            listener.onNativeAdExposure();
        }, 0);
    }

    public void onAdDestroy() {
        mDestroyed = true;
    }
}
