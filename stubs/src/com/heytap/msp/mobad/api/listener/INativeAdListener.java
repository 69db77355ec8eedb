package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad SDK's native-ad listener (an ad service, not served here).
 */
public interface INativeAdListener {
    void onAdSuccess(String title);

    void onAdFailed(String msg);
}
