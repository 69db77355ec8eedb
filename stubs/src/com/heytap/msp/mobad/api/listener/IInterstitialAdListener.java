package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad SDK's interstitial listener (an ad service, not served here).
 */
public interface IInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
