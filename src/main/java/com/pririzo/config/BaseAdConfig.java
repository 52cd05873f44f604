/*
 * Holds the ad service's settings as Gson fills them from the service's config JSON: an app id, a
 * debug flag, and an on/off flag with an ad id string for each of the splash, banner,
 * interstitial, rewarded and native formats. Gson fills fields by name, so a flag left out of the
 * JSON reads as false and a missing id reads as null.
 */
package com.pririzo.config;

/**
 * An ad id field may hold several ids, comma-separated (see MoreIdParse).
 */
public class BaseAdConfig {
    private String appId;
    private boolean debug;
    private boolean openSplashAd;
    private String splashAdId;
    private boolean openBannerAd;
    private String bannerAdId;
    private boolean openInterstitialAd;
    private String interstitialAdId;
    private boolean openRewardAd;
    private String rewardAdId;
    private boolean openNativeAd;
    private String nativeAdId;

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isOpenSplashAd() {
        return openSplashAd;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public boolean isOpenBannerAd() {
        return openBannerAd;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public boolean isOpenInterstitialAd() {
        return openInterstitialAd;
    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public boolean isOpenRewardAd() {
        return openRewardAd;
    }

    public String getRewardAdId() {
        return rewardAdId;
    }

    public boolean isOpenNativeAd() {
        return openNativeAd;
    }

    public String getNativeAdId() {
        return nativeAdId;
    }
}
