// Stand-in for the ad SDK's listener: what an ad tells the game.
package com.hbsdk.ad;

public interface IHbAdListener {
    void onAdReady();

    void onAdFailed(HbAdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
