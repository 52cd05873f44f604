// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): init succeeds for a
// non-empty appId. Every callback of the stand-in is posted to the main thread.
package com.mob4399.adunion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Context context, String appId, boolean debug, OnAuInitListener listener) {
        postDelayed(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed("empty appId");
            } else {
                listener.onSucceed();
            }
        }, 0);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * The view an ad hands back: one solid box with the word "Ad". A tap is a click; a long press
     * stands for the ad's close button.
     */
    static View adView(Context context, Runnable onClick, Runnable onClose) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0x96));
        view.setOnClickListener(v -> onClick.run());
        view.setOnLongClickListener(v -> {
            onClose.run();
            return true;
        });
        return view;
    }
}
