package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdListener;

/**
 * Stand-in for the ad SDK's native ad (an ad service, not served here): a position id loads an ad
 * whose title names it, an empty one fails.
 */
public class NativeAd extends BaseAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(NO_POS_ID);
                } else {
                    listener.onAdSuccess("Ad " + posId);
                }
            }
        });
    }
}
