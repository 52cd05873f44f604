/*
 * Shows banner, full-screen video (used as the interstitial), rewarded video and native ads
 * through the AdUnion SDK classes, reporting events through the BaseAdService callbacks. onCreate
 * inflates the ad containers into the host activity, builds MoreIdParse objects from the
 * configured ad IDs, requests runtime permissions and starts SDK init. Only a successful init
 * calls loadAd, which builds each ad type enabled in baseAdConfig. Interstitial and reward objects
 * are rebuilt after each close, and after a failure once a doubling delay has passed on a
 * background Timer. The show, hide and availability methods share these fields, which stay null
 * until the matching init has run.
 */
package com.pririzo.game4399;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.model.NativeAdSize;
import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAdService;
import com.pririzo.util.MoreIdParse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Must receive onCreate before any show or hide call, because onCreate sets the activity, the
 * containers and the ID parsers that the other methods use.
 */
public class SSJJAdServvice extends BaseAdService {


    private static final String TAG = "HG-SSJJAdServvice";
    /**
     * Set in onCreate by casting the passed Activity, so the host must be an AppActivity or
     * onCreate throws ClassCastException.
     */
    private AppActivity mThisActivity = null;


    /**
     * Retry delays in milliseconds. Each failure doubles its delay before scheduling the retry,
     * and a successful load sets it back to 1000.
     */
    private int mRewardRetryDelay = 1000;
    private int mInterRetryDelay = 1000;
    private boolean mHasBannerLoaded = false;//是否已经加载了banner广告
    private boolean mEnableSplashAd = false;
    private AdUnionBanner adUnionBanner;
    private AdUnionFullScreenVideo adUnionFullScreenVideo;
    private AdUnionNative adUnionNative;
    private AdUnionRewardVideo adUnionRewardVideo;
    private MoreIdParse mInterAdIDs;
    private MoreIdParse mRewardAdIDs;
    private MoreIdParse mNativeAdIDs;
    private ViewGroup bannerContainer;   // banner 容器
    private ViewGroup mNativeContainer;   // 原生信息流 容器

    /**
     * Read once in onCreate, so a later rotation does not update it.
     */
    private int mScreenWidthPixels = 0;   // 屏幕宽度，单位像素
    private boolean isShowBanner = false;
    /**
     * Computed as 15% of the screen width; for example, a width of 1080 px gives 162.
     */
    private int height;
    private boolean mIntersLoad = false;
    private boolean mRewardLoad = false;


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        mThisActivity = (AppActivity) activity;
        // Inflating with a non-null root attaches the layout to the activity's frame layout and
        // returns that root, so the lookups below search the whole frame layout.
        View layoutView = mThisActivity.getLayoutInflater().inflate(R.layout.native_view, mThisActivity.frameLayout());
        bannerContainer = layoutView.findViewById(R.id.layout_banner);
        mNativeContainer = layoutView.findViewById(R.id.layout_container);


        mScreenWidthPixels = mThisActivity.getResources().getDisplayMetrics().widthPixels;
        height = (int) (mScreenWidthPixels * 0.15f);

        // Built before SDK init starts, because the init success path reads them when it builds
        // the ads.
        mInterAdIDs = new MoreIdParse(baseAdConfig.getInterstitialAdId());
        mRewardAdIDs = new MoreIdParse(baseAdConfig.getRewardAdId());
        mNativeAdIDs = new MoreIdParse(baseAdConfig.getNativeAdId());
        checkAndRequestPermission();

        // The init result arrives on onAuInitListener; no ad object exists until onSucceed runs.
        AdUnionSDK.init(mThisActivity, baseAdConfig.getAppId(), baseAdConfig.isDebug(), onAuInitListener);

    }


    /**
     * On success every enabled ad type is built. A failure is only logged: it triggers no retry,
     * so no ads load in that session.
     */
    private OnAuInitListener onAuInitListener = new OnAuInitListener() {
        @Override
        public void onSucceed() {
            Log.i(TAG, "SDK initialize succeed");
            loadAd();
        }

        @Override
        public void onFailed(String s) {
            Log.i(TAG, "SDK initialize onFailed,error msg = " + s);
        }
    };

    /**
     * Native ads are not built here; they are built only when showNativeAd is called.
     */
    private void loadAd() {
        if (baseAdConfig.isOpenSplashAd()) {
            SplashActivity.launch(mThisActivity, baseAdConfig.getSplashAdId());
        }
        if (baseAdConfig.isOpenBannerAd()) {
            initBanner();
        }
        if (baseAdConfig.isOpenInterstitialAd()) {
            initInterAd();
        }
        if (baseAdConfig.isOpenRewardAd()) {
            initRewardAd();
        }
    }

    /**
     * Each call builds a new reward video object with the ID returned by the parser at that moment
     * and overwrites the previous reference. Loading is reported through the listener, and isReady
     * tells callers when it can be shown.
     */
    private void initRewardAd() {
        String id = this.mRewardAdIDs.getId();
        Log.d(TAG, "initRewardAd " + id);
        this.adUnionRewardVideo = new AdUnionRewardVideo(mThisActivity, id, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i(TAG, "VideoAd loaded");
                SSJJAdServvice.this.mRewardRetryDelay = 1000;
            }

            @Override
            public void onVideoAdShow() {
                Log.i(TAG, "VideoAd show");
                onRewardedVideoWasShowed();
            }

            @Override
            public void onVideoAdFailed(String msg) {

                Log.d(TAG, "RewardVideoAd => onAdFailed:  msg=" + msg);
                // Runs once on the Timer's background thread. The task cancels its own Timer so
                // that thread ends, and it posts the reload to the UI thread.
                Timer timer = new Timer();

                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mThisActivity.runOnUiThread(() -> {
                            LoadRewardAd();
                        });
                    }
                };

                // Doubled before scheduling, so with the starting value of 1000 the first retry
                // waits 2000 ms, then 4000 and 8000, until a load succeeds and resets it.
                SSJJAdServvice.this.mRewardRetryDelay = SSJJAdServvice.this.mRewardRetryDelay * 2;
                timer.schedule(task, SSJJAdServvice.this.mRewardRetryDelay);
            }

            @Override
            public void onVideoAdClicked() {

                Log.d(TAG, "RewardVideoAd => onAdClick: ");
                onRewardedVideoWasClicked();
            }

            @Override
            public void onVideoAdClosed() {

                Log.d(TAG, "RewardVideoAd => onVideoPlayClose: ");
                onRewardedVideoWasClosed();
                // Rebuilds right after closing so a fresh ad can load before the next show.
                LoadRewardAd();
            }

            @Override
            public void onVideoAdComplete() {

                Log.d(TAG, "RewardVideoAd => onReward: ");
                onRewardedVideoWasCompleted();
            }
        });
    }

    /**
     * Mirrors initRewardAd for the full-screen video ad, with its own retry delay and the
     * interstitial callbacks.
     */
    private void initInterAd() {

        String id = mInterAdIDs.getId();
        Log.d(TAG, "initInterAd " + id);
        this.adUnionFullScreenVideo = new AdUnionFullScreenVideo(this.mThisActivity, id, 1,
                new OnAuFullScreenVideoAdListener() {
                    @Override
                    public void onVideoAdLoaded() {

                        Log.d(TAG, "InterstitialAd => onVideoAdLoaded: ");
                        SSJJAdServvice.this.mInterRetryDelay = 1000;
                    }

                    @Override
                    public void onVideoAdShow() {

                        Log.d(TAG, "InterstitialAd => onAdShow: ");
                        onInterstitialWasShowed();
                    }

                    @Override
                    public void onVideoAdFailed(String str) {

                        Log.d(TAG, "InterstitialAd => onAdFailed:  msg=" + str);
                        Timer timer = new Timer();

                       TimerTask  task = new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                mThisActivity.runOnUiThread(() -> {
                                    LoadInterstitialAd();
                                });
                            }
                        };

                        // Same backoff as the reward ad: 1000 becomes 2000 on the first failure,
                        // then 4000, and it returns to 1000 on the next successful load.
                        SSJJAdServvice.this.mInterRetryDelay = SSJJAdServvice.this.mInterRetryDelay * 2;
                        timer.schedule(task, SSJJAdServvice.this.mInterRetryDelay);
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        Log.d(TAG, "InterstitialAd => onAdClick: ");
                        onInterstitialWasClicked();
                    }

                    @Override
                    public void onVideoAdClosed() {

                        Log.d(TAG, "InterstitialAd => onAdClose: ");
                        onInterstitialWasClosed();
                        // Rebuilds after closing so isInterstitialAdAvailableForTag can report
                        // true again once the new ad loads.
                        LoadInterstitialAd();
                    }

                    @Override
                    public void onVideoAdComplete(boolean b) {
                        Log.d(TAG, "VideoAd complete");
                    }

                });
    }


    /**
     * Adds 0.5 before truncating so the value rounds to the nearest pixel; for example, density
     * 2.75 and 10 dip give 27.5 + 0.5 = 28.
     */
    private int dip2px(int dip) {
        float density = mThisActivity.getResources().getDisplayMetrics().density;
        return (int) (density * dip + 0.5f);
    }

    /**
     * Clears the loaded flag and builds a new reward object; it is called both after a close and
     * from the failure retry.
     */
    private void LoadRewardAd() {
        mRewardLoad = false;
        initRewardAd();
    }

    private void LoadInterstitialAd() {
        mIntersLoad = false;
        initInterAd();
    }

    /**
     * Only creates the banner object and its listener. The request is sent when showBanner calls
     * loadAd, and the view arrives in onBannerLoaded.
     */
    private void initBanner() {

        adUnionBanner = new AdUnionBanner(mThisActivity, baseAdConfig.getBannerAdId(), new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View banner) {
                // Clearing first keeps a single banner view in the container when loadAd is called
                // again.
                bannerContainer.removeAllViews();
                bannerContainer.addView(banner);
                bannerContainer.setVisibility(View.VISIBLE);
                Log.d(TAG, "onBannerLoaded: ");
                onBannerWasShowed();

            }

            @Override
            public void onBannerFailed(String msg) {
                Log.d(TAG, "onBannerFailed: error=" + msg);
            }

            @Override
            public void onBannerClicked() {
                Log.d(TAG, "onBannerClicked: ");
                onBannerWasClicked();

            }

            @Override
            public void onBannerClosed() {
                // Destroys the banner and drops the reference, so the next showBanner builds a new
                // one.
                bannerContainer.removeAllViews();
                adUnionBanner.onDestroy();
                adUnionBanner = null;
                Log.d(TAG, "onBannerClose: ");
            }
        });
    }

    private void initNativeAd() {


        // Full width, with the height wrapping the content. A new native object is built on every
        // showNativeAd call, and the one it replaces is destroyed.
        if (adUnionNative != null) {
            adUnionNative.onAdDestroy();
        }
        adUnionNative = new AdUnionNative(mThisActivity, mNativeAdIDs.getId(), new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                new AuNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(View view) {
                        // native ad loaded
                        if (view != null) {

                            // Replaces any earlier native view, so the container holds at most
                            // one.
                            if (mNativeContainer.getChildCount() > 0)
                                mNativeContainer.removeAllViews();

                            mNativeContainer.addView(view);
                        }
                        Log.d(TAG, "原生广告加载成功");
                    }

                    @Override
                    public void onNativeAdError(String str) {
                        // native ad load error
                        Log.d(TAG, "原生广告加载失败," + str);
                    }

                    @Override
                    public void onNativeAdExposure() {
                        // native ad exposured

                        Log.d(TAG, "原生广告展示成功");
                    }

                    @Override
                    public void onNativeAdClicked() {
                        // native ad clicked
                        Log.d(TAG, "原生广告被点击");
                    }

                    @Override
                    public void onNativeAdClosed() {
                        // native ad closed
                        Log.d(TAG, "原生广告被关闭了");
                        // Clears only the view; adUnionNative keeps its reference until the next
                        // initNativeAd or hideNativeAd.
                        mNativeContainer.removeAllViews();
                    }


                });


    }


    /**
     * 检查和申请权限。
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // 待申请的权限集合。
        List<String> permissionList = new ArrayList<>();

        // Below Android 6.0 permissions are granted at install time, so nothing is requested and
        // permissionList stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (mThisActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (mThisActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (mThisActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (mThisActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (mThisActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }


            // A request is made only when at least one permission is missing, and its answer comes
            // back through onRequestPermissionsResult with request code 1024.
            if (permissionList.size() != 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                mThisActivity.requestPermissions(permissions, 1024);
            }
        }

    }

    /**
     * Returns false on the first denied entry. An empty array, which Android delivers when the
     * request is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // Results for other request codes belong to another caller and are left alone.
        if (requestCode != 1024) return;
        // If any permission is denied, the app shows a notice, opens this app's system settings
        // page and finishes the activity.
        if (hasAllPermissionsGranted(grantResults)) {
            Log.d("MainActivity", "已有权限。。。");
        } else {
            Toast.makeText(mThisActivity, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mThisActivity.getPackageName()));
            mThisActivity.startActivity(intent);
            mThisActivity.finish();
        }
    }

    /**
     * If the banner was closed or hidden, it is rebuilt here. Each call sends a new load, and the
     * result is shown through onBannerLoaded.
     */
    @Override
    public void showBanner(boolean showServerFlag, String position, Activity activity) {

        if (!baseAdConfig.isOpenBannerAd()) return;


        if (adUnionBanner == null) {
            initBanner();
        }
        adUnionBanner.loadAd();
    }

    @Override
    public void hideBanner(Activity activity) {

        if (!baseAdConfig.isOpenBannerAd()) return;

        // Does nothing if no banner exists; otherwise it destroys the banner and clears the
        // container, and the next showBanner rebuilds it.
        if (adUnionBanner != null) {
            adUnionBanner.onDestroy();
            adUnionBanner = null;
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void showInterstitialAdForTag(String pointId, Activity activity) {

        if (!baseAdConfig.isOpenInterstitialAd()) return;
        // The object is null until SDK init has succeeded with interstitials enabled, and in that
        // case the call does nothing.
        if (adUnionFullScreenVideo == null) return;

        Log.d(TAG, "ShowInterstitialAdForTag");

        adUnionFullScreenVideo.show();
    }

    @Override
    public boolean isInterstitialAdAvailableForTag(String pointId, Activity activity) {
        if (!baseAdConfig.isOpenInterstitialAd()) return false;


        // True only when the object exists and the SDK reports a loaded ad; pointId does not
        // affect the answer.
        return adUnionFullScreenVideo != null && adUnionFullScreenVideo.isReady();
    }

    @Override
    public void showIncentivizedAdForTag(String pointId, Activity activity) {

        // Reuses the availability check, so a missing object or an ad that has not loaded makes
        // this call do nothing.
        if (!isIncentivizedAdAvailableForTag(pointId, activity)) return;

            adUnionRewardVideo.show();
    }

    @Override
    public boolean isIncentivizedAdAvailableForTag(String pointId, Activity activity) {
        if (!baseAdConfig.isOpenRewardAd()) return false;

        return adUnionRewardVideo != null && adUnionRewardVideo.isReady();
    }

    @Override
    public void showNativeAd(String nativeConfigText, int num, Activity activity) {

        // isNativeAdReady checks only the config flag, so every call with native ads enabled
        // destroys the previous native object and builds a new one.
        if(isNativeAdReady(activity)){

            initNativeAd();
        }
    }

    @Override
    public boolean isNativeAdReady(Activity activity) {

        if (!baseAdConfig.isOpenNativeAd()) return false;

        return true;
    }

    @Override
    public void hideNativeAd(Activity activity) {

        // Destroys the native object if one exists; the container is cleared in either case.
        if (adUnionNative != null) {
            adUnionNative.onAdDestroy();
        }
        mNativeContainer.removeAllViews();
    }


    @Override
    public void ShowAdDebugger() {

    }


}
