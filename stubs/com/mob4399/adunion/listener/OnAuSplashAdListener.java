// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): only what the game calls.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {

    void onSplashDismissed();

    void onSplashLoadFailed(String msg);
}
