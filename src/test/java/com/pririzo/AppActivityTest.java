/*
 * Robolectric tests that start AppActivity with the bundled service_config.json and check what the
 * loaded services do. They cover which service classes the config yields and the views those
 * services add, the app key and orientation logged at SDK init, the quit dialog on back, and that
 * each lifecycle callback reaches every loaded service in order. start() is public because
 * SSJJAdServviceTest starts the activity the same way.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.pririzo.baseservice.BaseService;
import com.pririzo.config.ServiceConfig;
import com.pririzo.core.ServiceManager;
import com.pririzo.game4399.R;
import com.pririzo.game4399.SSJJAdServvice;
import com.pririzo.game4399.SSJJApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible. Idling the main looper
     * afterwards runs the work services posted during those callbacks, so tests see its results.
     */
    public static AppActivity start(ActivityController<AppActivity> controller) {
        AppActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startLoadsBothServicesFromTheConfigAndInflatesNativeView() {
        AppActivity activity = start(Robolectric.buildActivity(AppActivity.class));
        ServiceManager manager = activity.getManager();

        assertTrue(manager.getAppService() instanceof SSJJApp);
        assertTrue(manager.getAdService() instanceof SSJJAdServvice);
        // Both views must sit inside the root layout after startup; AppActivity adds neither
        // itself, so they come from a loaded service.
        assertNotNull(activity.frameLayout().findViewById(R.id.layout_banner));
        assertNotNull(activity.frameLayout().findViewById(R.id.layout_container));

        ServiceManager missing = new ServiceManager();
        // A class name that can't be loaded is skipped instead of thrown, leaving the manager with
        // no app service.
        missing.initServiceConfig("[{\"className\":\"com.pririzo.NoSuchService\",\"config\":{}}]");
        assertNull(missing.getAppService());
    }

    @Test
    public void appServiceInitsTheOperateSdkWithTheConfigKey() {
        start(Robolectric.buildActivity(AppActivity.class));

        // The first init log must carry the app key from the config and the portrait orientation
        // constant.
        assertTrue(ShadowLog.getLogsForTag("4399-AdGame").get(0).msg.startsWith(
                "init: gameKey=placeholder-app-key orientation=" + Configuration.ORIENTATION_PORTRAIT));
        // Exactly one onInitFinished log shows the init callback was handled once per start.
        assertEquals(1, ShadowLog.getLogsForTag("HG-SSJJApp").stream()
                .filter(log -> log.msg.startsWith("onInitFinished")).count());
    }

    @Test
    public void backAsksBeforeQuitting() {
        AppActivity activity = start(Robolectric.buildActivity(AppActivity.class));

        activity.onBackPressed();
        // The negative button leaves the game running and the activity unfinished.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // System.exit must not end the test JVM, so this SecurityManager turns the exit call into
        // a SecurityException carrying the status. checkPermission is left empty so every other
        // check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            answer(AlertDialog.BUTTON_POSITIVE);
            // Reached only if clicking the positive button did not call System.exit.
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so later tests run without the exit check.
            System.setSecurityManager(null);
        }
        // The exception stopped the click handler at the exit call, so finishing the activity must
        // happen before exit is called.
        assertTrue(activity.isFinishing());
    }

    private static void answer(int button) {
        // Clicks a button on the most recently shown dialog, then runs posted main-looper work so
        // the click's effects are visible to the next assertion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records every forwarded callback; the test adds it to the running manager by class name. */
    public static class RecordingService extends BaseService {
        /**
         * Static, so both recorders loaded from the config append to one shared list in the order
         * they are called.
         */
        static final List<String> CALLS = new ArrayList<>();

        /**
         * Takes no settings; the empty config object is ignored.
         */
        @Override
        public void initServiceConfig(ServiceConfig config) {
        }

        @Override
        public void onStart(Activity activity) {
            CALLS.add("onStart");
        }

        @Override
        public void onRestart(Activity activity) {
            CALLS.add("onRestart");
        }

        @Override
        public void onResume(Activity activity) {
            CALLS.add("onResume");
        }

        @Override
        public void onPause(Activity activity) {
            CALLS.add("onPause");
        }

        @Override
        public void onStop(Activity activity) {
            CALLS.add("onStop");
        }

        @Override
        public void onDestroy(Activity activity) {
            CALLS.add("onDestroy");
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            CALLS.add("onActivityResult " + requestCode);
        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            CALLS.add("onRequestPermissionsResult " + requestCode);
        }
    }

    @Test
    public void lifecycleReachesEveryService() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        AppActivity activity = start(controller);
        // The same entry appears twice in the array, and the manager adds each loaded entry to its
        // list, so two separate recorders receive every callback.
        String recorder = "{\"className\":\"" + RecordingService.class.getName() + "\",\"config\":{}}";
        activity.getManager().initServiceConfig("[" + recorder + "," + recorder + "]");
        // The list is static and outlives single tests, so it is emptied just before the calls
        // under test.
        RecordingService.CALLS.clear();

        // Going through stop and restart drives onRestart before onStart, the platform order the
        // expected list mirrors.
        controller.pause().stop().restart().resume();
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(1024, new String[0], new int[0]);
        controller.destroy();

        List<String> expected = new ArrayList<>();
        // Each call is expected twice in a row because both recorders get one callback before the
        // next callback is made.
        for (String call : Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult 7", "onRequestPermissionsResult 1024", "onDestroy")) {
            expected.add(call);
            expected.add(call);
        }
        // Also confirms that the request codes 7 and 1024 reach the services unchanged.
        assertEquals(expected, RecordingService.CALLS);
    }
}
