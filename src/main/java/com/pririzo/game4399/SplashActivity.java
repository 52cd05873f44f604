/*
 * launch() starts this activity from a running one and carries the ad id as an intent extra.
 * onCreate reads that extra back, sets an empty FrameLayout as the content view and asks
 * AdUnionSplash to load the ad for that id into it. Both listener callbacks end the activity,
 * which returns the player to the activity that launched it.
 */
package com.pririzo.game4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Shows the splash ad over the game and finishes when it is dismissed or fails to load.
 */
public class SplashActivity extends Activity {

    private static final String TAG = "HG-SplashActivity";
    private static final String EXTRA_SPLASH_AD_ID = "splashAdId";

    public static void launch(Activity activity, String splashAdId) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra(EXTRA_SPLASH_AD_ID, splashAdId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Null if the intent carries no such extra; the value goes to the loader unchanged, and an
        // empty id makes the load fail at once, as the tests show.
        String id = getIntent().getStringExtra(EXTRA_SPLASH_AD_ID);
        Log.d(TAG, "onCreate: " + id);
        new AdUnionSplash().loadSplashAd(this, container, id, new OnAuSplashAdListener() {
            @Override
            public void onSplashDismissed() {
                Log.d(TAG, "onSplashDismissed: ");
                finish();
            }

            @Override
            public void onSplashLoadFailed(String msg) {
                Log.d(TAG, "onSplashLoadFailed: " + msg);
                finish();
            }
        });
    }
}
