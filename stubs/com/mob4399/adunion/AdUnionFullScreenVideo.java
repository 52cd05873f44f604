// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README); see VideoAd.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo extends VideoAd {

    public AdUnionFullScreenVideo(Activity activity, String id, int orientation, OnAuFullScreenVideoAdListener listener) {
        super(id, listener::onVideoAdLoaded, listener::onVideoAdFailed, listener::onVideoAdShow,
                () -> listener.onVideoAdComplete(true), listener::onVideoAdClosed);
    }
}
