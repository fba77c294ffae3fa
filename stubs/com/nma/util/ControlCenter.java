// Stand-in for the channel SDK's lifecycle hooks: no channel app is here, so each call only logs.
package com.nma.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class ControlCenter {
    private static final String TAG = "ControlCenter";

    public static void onResume(Activity activity) { Log.i(TAG, "onResume " + activity); }

    public static void onPause(Activity activity) { Log.i(TAG, "onPause " + activity); }

    public static void onStop(Activity activity) { Log.i(TAG, "onStop " + activity); }

    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy " + activity); }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart " + activity); }

    public static void onRestart(Activity activity) { Log.i(TAG, "onRestart " + activity); }

    public static void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent " + activity + " " + intent); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + activity + " " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + activity + " " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
