// Stand-in for the channel and pay SDK: no channel app or account is here. It shows the exit
// dialog itself, and its answers reach the callbacks later on the main looper.
package com.nma.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nma.pay.callback.ExitCallback;
import com.nma.pay.callback.RealNameInfoCallBack;

public class MtPay {
    private static final String TAG = "MtPay";

    public static void start(Activity activity) {
        Log.i(TAG, "start " + activity);
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea " + activity);
    }

    public static boolean isSupportAuth(Activity activity) {
        Log.i(TAG, "isSupportAuth " + activity);
        return true;
    }

    public static void getRealNameInfo(Activity activity, RealNameInfoCallBack callBack) {
        Log.i(TAG, "getRealNameInfo " + activity);
        post(() -> callBack.onGetRealNameInfoFailed("no account is signed in"));
    }

    public static void exitSdk(Activity activity, ExitCallback callback) {
        Log.i(TAG, "exitSdk " + activity);
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("OK", (dialog, which) -> post(callback::onConfirmExit))
                .setNegativeButton("Cancel", (dialog, which) -> post(callback::onCancelExit))
                .show());
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
