/*
 * Robolectric tests for the SSJJAdServvice that the bundled config loads. They drive it through
 * the BaseAdService API and record every ad event name into events through the listener set in
 * setUp. adService() builds a second service from inline JSON, so a test can switch formats on or
 * off or supply failing ids. Together the tests cover preloading, the splash launch, banner,
 * interstitial, rewarded and native display, retries of failed loads with rotating ids and growing
 * delays, and the permission request made at start.
 */
package com.pririzo.game4399;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.pririzo.AppActivity;
import com.pririzo.AppActivityTest;
import com.pririzo.baseservice.BaseAdService;
import com.pririzo.core.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSJJAdServviceTest {

    private final List<String> events = new ArrayList<>();
    private AppActivity activity;
    private BaseAdService ad;

    @Before
    public void setUp() {
        activity = AppActivityTest.start(Robolectric.buildActivity(AppActivity.class));
        ad = activity.getManager().getAdService();
        // events::add fits AdEventListener's single method, so each event name is appended in the
        // order it fires.
        ad.setAdEventListener(events::add);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ad service with other settings, loaded and created by a manager as AppActivity does. */
    private BaseAdService adService(String settings) {
        ServiceManager manager = new ServiceManager();
        // The base keys come first and the test's settings after them, so a repeated key such as
        // appId or interstitialAdId takes the later value; the failure and retry tests rely on
        // this.
        manager.initServiceConfig("[{\"className\":\"" + SSJJAdServvice.class.getName() + "\",\"config\":{"
                + "\"appId\":\"app\",\"interstitialAdId\":\"i\",\"rewardAdId\":\"r\",\"nativeAdId\":\"n\"," + settings + "}}]");
        // Mirrors AppActivity's order, config first and then onCreate, with a null bundle; the
        // idle that follows runs the loads the service posted.
        manager.onCreate(activity, null);
        BaseAdService service = manager.getAdService();
        service.setAdEventListener(events::add);
        idle();
        return service;
    }

    @Test
    public void initPreloadsInterstitialAndRewardedUnlessItFails() {
        // The bundled config has both formats loaded once start has idled.
        assertTrue(ad.isInterstitialAdAvailableForTag("level", activity));
        assertTrue(ad.isIncentivizedAdAvailableForTag("level", activity));

        // An empty appId makes initialisation fail, so neither format loads even though both are
        // switched on.
        BaseAdService failed = adService("\"appId\":\"\",\"openInterstitialAd\":true,\"openRewardAd\":true");
        assertFalse(failed.isInterstitialAdAvailableForTag("level", activity));
        assertFalse(failed.isIncentivizedAdAvailableForTag("level", activity));
    }

    @Test
    public void switchedOffFormatsDoNothing() {
        // Only openBannerAd is given; the other open flags are absent and read as false, so every
        // format is off.
        BaseAdService off = adService("\"openBannerAd\":false");
        off.showBanner(true, "bottom", activity);
        off.showInterstitialAdForTag("level", activity);
        off.showIncentivizedAdForTag("level", activity);
        off.showNativeAd("", 1, activity);
        idle();

        assertFalse(off.isInterstitialAdAvailableForTag("level", activity));
        assertFalse(off.isIncentivizedAdAvailableForTag("level", activity));
        assertFalse(off.isNativeAdReady(activity));
        // A switched-off format fires no event and loads nothing for the availability checks.
        assertEquals(Collections.emptyList(), events);
    }

    @Test
    public void splashShowsTheConfigIdAndFinishesWhenDismissedOrFailed() {
        // Starting AppActivity itself launched the splash, found here as the next started intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        // One child: the FrameLayout that SplashActivity sets as its content view.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
        assertFalse(splash.isFinishing());
        // Advancing looper time by two seconds lets the ad dismiss itself, which calls finish().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        // An empty id makes the load fail at once, so onSplashLoadFailed finishes the activity
        // during setup.
        SplashActivity.launch(activity, "");
        splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsAndIsClearedByHideAndByItsClose() {
        ViewGroup banner = activity.findViewById(R.id.layout_banner);
        ad.showBanner(true, "bottom", activity);
        idle();
        assertEquals(1, banner.getChildCount());
        // Clicking the banner view reports onBannerWasClicked.
        banner.getChildAt(0).performClick();
        ad.hideBanner(activity);
        assertEquals(0, banner.getChildCount());

        ad.showBanner(true, "bottom", activity);
        idle();
        // A long click closes the banner and removes its view without an event; a later show adds
        // a fresh view.
        banner.getChildAt(0).performLongClick();
        assertEquals(0, banner.getChildCount());
        ad.showBanner(true, "bottom", activity);
        idle();
        assertEquals(1, banner.getChildCount());
        // Each show adds one event and the click adds one; hideBanner and the close add none.
        assertEquals(Arrays.asList("onBannerWasShowed", "onBannerWasClicked", "onBannerWasShowed", "onBannerWasShowed"), events);
    }

    @Test
    public void interstitialShowsClosesAndReloads() {
        ad.showInterstitialAdForTag("level", activity);
        // Showing consumes the loaded ad, so it stays unavailable until the reload triggered by
        // the close runs on the looper.
        assertFalse(ad.isInterstitialAdAvailableForTag("level", activity));
        idle();
        assertEquals(Arrays.asList("onInterstitialWasShowed", "onInterstitialWasClosed"), events);
        assertTrue(ad.isInterstitialAdAvailableForTag("level", activity));
    }

    @Test
    public void rewardedShowsOnlyWhenReadyAndReloadsOnClose() {
        ad.showIncentivizedAdForTag("level", activity);
        // The second call comes while the first ad is showing and nothing is ready, so it is
        // ignored and only one showed, completed, closed sequence results.
        ad.showIncentivizedAdForTag("level", activity);
        idle();
        assertEquals(Arrays.asList("onRewardedVideoWasShowed", "onRewardedVideoWasCompleted", "onRewardedVideoWasClosed"), events);
        // Closing starts a reload, so an ad is ready again after idling.
        assertTrue(ad.isIncentivizedAdAvailableForTag("level", activity));
    }

    @Test
    public void failedLoadsRetryWithTheNextIdAfterADoublingDelay() throws InterruptedException {
        ShadowLog.clear();
        long start = System.currentTimeMillis();
        // Leading commas give empty ids: rewarded rotates through '', '', r1 and interstitial
        // through '', i1, so loads fail until the rotation reaches the real id.
        BaseAdService retrying = adService("\"openInterstitialAd\":true,\"interstitialAdId\":\",i1\","
                + "\"openRewardAd\":true,\"rewardAdId\":\",,r1\"");
        assertEquals(Arrays.asList("", "", "r1"), idsAfter("initRewardAd ", 3));
        // Two failed rewarded loads waited 2000 and then 4000 ms before retrying, so the delay
        // starts at 2000 and doubles.
        assertTrue(System.currentTimeMillis() - start >= 2000 + 4000);
        // Interstitial retries keep their own rotation: one failure with '' and then a load with
        // i1.
        assertEquals(Arrays.asList("", "i1"), idsAfter("initInterAd ", 2));
        assertTrue(retrying.isInterstitialAdAvailableForTag("level", activity));

        // The load reset the delay: the next failure retries after 2000 ms, not 16000.
        start = System.currentTimeMillis();
        retrying.showIncentivizedAdForTag("level", activity);
        // Showing consumes r1, and the reload wraps back to the empty ids, which logs two more
        // failing attempts.
        assertEquals(Arrays.asList("", "", "r1", "", ""), idsAfter("initRewardAd ", 5));
        long delay = System.currentTimeMillis() - start;
        assertTrue(delay >= 2000 && delay < 8000);
    }

    private static List<String> idsAfter(String prefix, int count) throws InterruptedException {
        // Polls in real time for up to 20 seconds, since the retry waits are measured with the
        // system clock. Each pass idles the looper so posted callbacks run, then collects in order
        // the ids logged after the prefix.
        long end = System.currentTimeMillis() + 20000;
        List<String> ids;
        do {
            Thread.sleep(20);
            idle();
            ids = ShadowLog.getLogsForTag("HG-SSJJAdServvice").stream().map(log -> log.msg)
                    .filter(msg -> msg.startsWith(prefix)).map(msg -> msg.substring(prefix.length())).collect(toList());
        } while (ids.size() < count && System.currentTimeMillis() < end);
        return ids;
    }

    @Test
    public void nativeAdFillsTheContainerUntilHidden() {
        ViewGroup container = activity.findViewById(R.id.layout_container);
        // A native ad is ready right after start.
        assertTrue(ad.isNativeAdReady(activity));
        ad.showNativeAd("", 1, activity);
        idle();
        assertEquals(1, container.getChildCount());
        ad.hideNativeAd(activity);
        assertEquals(0, container.getChildCount());

        // Hiding before the looper runs the posted show leaves the container empty, so a pending
        // show does not add its view after a hide.
        ad.showNativeAd("", 1, activity);
        ad.hideNativeAd(activity);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void permissionsAreAskedAndADenialSendsThePlayerToSettings() {
        // Start asks for five permissions under request code 1024.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        assertEquals(5, request.requestedPermissions.length);
        // A new int array is all zeros, the value of PERMISSION_GRANTED, so every permission reads
        // as granted.
        int[] granted = new int[5];
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, granted);
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // A result under any other request code is ignored.
        activity.onRequestPermissionsResult(7, request.requestedPermissions, granted);
        assertFalse(activity.isFinishing());

        // One denial shows a toast, opens the app's details settings screen and finishes the
        // activity.
        granted[2] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, granted);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        // With every permission already granted, a fresh start makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        AppActivity again = AppActivityTest.start(Robolectric.buildActivity(AppActivity.class));
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
