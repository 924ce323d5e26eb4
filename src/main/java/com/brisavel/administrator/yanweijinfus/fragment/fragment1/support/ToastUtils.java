/*
 * Shows a short toast on the activity's UI thread, whichever thread the call comes from.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.support;

import android.app.Activity;
import android.widget.Toast;

/**
 * 在任意线程弹出 Toast
 */
public class ToastUtils {

    public static void showToastInThread(final Activity activity, final String msg) {
        // runOnUiThread runs the Runnable at once when the caller is already on the UI thread and
        // queues it otherwise. The activity must be non-null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
