package com.pririzo.interfaces;

/**
 * Set by the game on the ad service; gets each ad event by name, such as "onBannerWasShowed".
 */
public interface AdEventListener {

    void onAdEvent(String event);
}
