// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): what the reward and the
// full-screen video ads share. An ad loads when built, or fails for an empty id; it is ready from
// the load to a show, and a show plays it at once: shown, completed, closed.
package com.mob4399.adunion;

import android.text.TextUtils;

import java.util.function.Consumer;

class VideoAd {

    private final Runnable mOnShow;
    private final Runnable mOnComplete;
    private final Runnable mOnClosed;
    private boolean mReady = false;

    VideoAd(String id, Runnable onLoaded, Consumer<String> onFailed, Runnable onShow, Runnable onComplete, Runnable onClosed) {
        mOnShow = onShow;
        mOnComplete = onComplete;
        mOnClosed = onClosed;
        AdUnionSDK.postDelayed(() -> {
            if (TextUtils.isEmpty(id)) {
                onFailed.accept("empty ad id");
            } else {
                mReady = true;
                onLoaded.run();
            }
        }, 0);
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mReady = false;
        AdUnionSDK.postDelayed(() -> {
            mOnShow.run();
            mOnComplete.run();
            mOnClosed.run();
        }, 0);
    }
}
