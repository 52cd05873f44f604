// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): loadAd hands back the
// stand-in's ad view, or fails for an empty id; a destroyed banner reports nothing more.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    private final Activity mActivity;
    private final String mId;
    private final OnAuBannerAdListener mListener;
    private boolean mDestroyed = false;

    public AdUnionBanner(Activity activity, String id, OnAuBannerAdListener listener) {
        mActivity = activity;
        mId = id;
        mListener = listener;
    }

    public void loadAd() {
        AdUnionSDK.postDelayed(() -> {
            if (mDestroyed) {
                return;
            }
            if (TextUtils.isEmpty(mId)) {
                mListener.onBannerFailed("empty ad id");
            } else {
                mListener.onBannerLoaded(AdUnionSDK.adView(mActivity, mListener::onBannerClicked, mListener::onBannerClosed));
            }
        }, 0);
    }

    public void onDestroy() {
        mDestroyed = true;
    }
}
