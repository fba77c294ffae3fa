// Stand-in for the ad SDK's ad: no ad network is here. Loading makes an ad ready, showing plays it
// through, and every answer reaches the listener later on the main looper, as one over the network
// would. Nothing here taps an ad, so onAdClick is never called.
package com.hb.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hbsdk.ad.HbAdError;
import com.hbsdk.ad.IHbAdListener;

public class HbAd {
    private static final String TAG = "HbAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IHbAdListener listener;
    private final HbAdType type;
    private boolean ready;
    private boolean visible;

    public HbAd(Activity activity, IHbAdListener listener, HbAdType type) {
        this.listener = listener;
        this.type = type;
        Log.i(TAG, type + " new " + activity);
    }

    public void loadAd(String code) {
        Log.i(TAG, type + " loadAd " + code);
        if (failedOnEmpty(code)) {
            return;
        }
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(String code) {
        Log.i(TAG, type + " showAd " + code);
        if (failedOnEmpty(code)) {
            return;
        }
        switch (type) {
            case BANNER:
            case FEED:
                visible = true;
                handler.post(() -> {
                    listener.onAdReady();
                    listener.onAdShow();
                });
                break;
            case INTERSTIAL:
                handler.post(() -> {
                    listener.onAdReady();
                    listener.onAdShow();
                    listener.onAdDismissed();
                });
                break;
            default:
                if (!ready) {
                    handler.post(() -> listener.onAdFailed(new HbAdError(type + " is not ready: load it first")));
                    return;
                }
                ready = false;
                handler.post(() -> {
                    listener.onAdShow();
                    if (type == HbAdType.REWARDVIDEO) {
                        listener.onAdReward();
                    }
                    listener.onAdDismissed();
                });
        }
    }

    private boolean failedOnEmpty(String code) {
        if (TextUtils.isEmpty(code)) {
            handler.post(() -> listener.onAdFailed(new HbAdError(type + " has no ad code")));
            return true;
        }
        return false;
    }

    public boolean isReady() {
        Log.i(TAG, type + " isReady " + ready);
        return ready;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
        Log.i(TAG, type + " setVisibility " + visible);
    }

    public void onResume() {
        Log.i(TAG, type + " onResume");
    }

    public void onPause() {
        Log.i(TAG, type + " onPause");
    }

    public void onStop() {
        Log.i(TAG, type + " onStop");
    }

    public void onDestroy() {
        Log.i(TAG, type + " onDestroy");
    }
}
