// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README); see VideoAd.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo extends VideoAd {

    public AdUnionRewardVideo(Activity activity, String id, OnAuRewardVideoAdListener listener) {
        super(id, listener::onVideoAdLoaded, listener::onVideoAdFailed, listener::onVideoAdShow,
                listener::onVideoAdComplete, listener::onVideoAdClosed);
    }
}
