/*
 * Starts the operate SDK when the activity is created, using the game key from baseConfig and the
 * app's current orientation. It also asks that SDK whether to quit when the game exits. mOpeCenter
 * is set in onCreate, so QuitApp depends on onCreate having run first.
 */
package com.pririzo.game4399;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.m4399.operate.AdGame;
import cn.m4399.operate.OpeInitedListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateConfig;

import com.pririzo.baseservice.BaseAppService;

public class SSJJApp extends BaseAppService {

    private static final String TAG = "HG-SSJJApp";
    private OperateCenter mOpeCenter;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {


        Log.d(TAG, "onCreate: Key: " + baseConfig.getAppKey());
        mOpeCenter = OperateCenter.getInstance();

        // The orientation is read once, when onCreate runs, from the application's resources.
        OperateConfig config = new OperateConfig.Builder(activity)
                .setGameKey(baseConfig.getAppKey())
                .setOrientation(activity.getApplication().getResources().getConfiguration().orientation)
                .compatNotch(true)
                .build();
        AdGame.init(activity, config, new OpeInitedListener() {
            @Override
            public void onInitFinished() {
                Log.d(TAG, "onInitFinished: 验证通过，可以进入游戏");
            }
        });
    }


    @Override
    public void QuitApp(Activity activity) {
        Log.d(TAG, "QuitApp: ");
        // The SDK decides whether to quit; only a true answer finishes the activity and ends the
        // process with System.exit.
        mOpeCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean should) {
                if (should) {
                    activity.finish();
                    System.exit(0);
                }
            }
        });
    }
}
