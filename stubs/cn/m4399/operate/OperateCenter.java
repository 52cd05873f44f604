// Stand-in for the 4399 operate SDK, which no registry serves (see README): one instance, whose quit
// question is a plain dialog with a yes and a no button.
package cn.m4399.operate;

import android.app.Activity;
import android.app.AlertDialog;

public class OperateCenter {

    private static final OperateCenter INSTANCE = new OperateCenter();

    public static OperateCenter getInstance() {
        return INSTANCE;
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuitGame(true))
                .setNegativeButton("Stay", (dialog, which) -> listener.onQuitGame(false))
                .show();
    }

    public interface OnQuitGameListener {

        void onQuitGame(boolean should);
    }
}
