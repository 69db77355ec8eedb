package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad SDK's splash listener (an ad service, not served here).
 */
public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String info);

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdDismissed();
}
