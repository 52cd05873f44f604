/*
 * Hosts the game and hands its lifecycle to a ServiceManager. onCreate sets an empty FrameLayout
 * as the content view and reads service_config.json from the assets as one string. It then has the
 * manager load the services listed there, and only after that calls the manager's onCreate, so
 * services can reach the layout through frameLayout(). Every later callback calls super first and
 * then passes the same arguments to the manager. A back press goes to the app service's QuitApp
 * instead of the default handling.
 */
package com.pririzo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.pririzo.core.ServiceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The game's activity. Its manager loads the services listed in the bundled config and gets every
 * lifecycle callback.
 */
public class AppActivity extends Activity {

    private static final String CONFIG_FILE = "service_config.json";
    private FrameLayout mFrameLayout;
    private ServiceManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
        mManager = new ServiceManager();
        // The config must be loaded before the manager's onCreate, because that call only reaches
        // services already in the manager's list; in the other order no service would see
        // onCreate.
        mManager.initServiceConfig(readConfig());
        mManager.onCreate(this, savedInstanceState);
    }

    private String readConfig() {
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token; an empty file has no token and next() throws NoSuchElementException.
        try (InputStream in = getAssets().open(CONFIG_FILE); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so onCreate fails
            // instead of going on with no services.
            throw new IllegalStateException("readConfig: " + CONFIG_FILE, e);
        }
    }

    /**
     * The root of the content view; services inflate their views into it.
     */
    public FrameLayout frameLayout() {
        return mFrameLayout;
    }

    public ServiceManager getManager() {
        return mManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mManager.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mManager.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mManager.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mManager.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The app service decides whether the game quits.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the activity finishes only if QuitApp does so;
        // this needs a BaseAppService among the loaded services, as getAppService returns null
        // otherwise.
        mManager.getAppService().QuitApp(this);
    }
}
