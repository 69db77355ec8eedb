package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the ad SDK's splash ad (an ad service, not served here): it draws nothing; a
 * position id shows and is dismissed after a short display, an empty one fails.
 */
public class SplashAd extends BaseAd {
    private static final long DISPLAY_MILLIS = 2000;

    public SplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (SplashAd.this.posId.isEmpty()) {
                    listener.onAdFailed(NO_POS_ID);
                    return;
                }
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, DISPLAY_MILLIS);
            }
        });
    }

    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
