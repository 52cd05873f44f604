// Stand-in for the 4399 operate SDK, which no registry serves (see README): init logs the config it
// got and answers onInitFinished.
package cn.m4399.operate;

import android.app.Activity;
import android.util.Log;

public class AdGame {

    private static final String TAG = "4399-AdGame";

    public static void init(Activity activity, OperateConfig config, OpeInitedListener listener) {
        Log.d(TAG, "init: gameKey=" + config.gameKey + " orientation=" + config.orientation
                + " compatNotch=" + config.compatNotch);
        listener.onInitFinished();
    }
}
