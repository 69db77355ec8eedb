package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the ad SDK's interstitial ad (an ad service, not served here): it draws nothing;
 * loading a position id makes it ready, an empty one fails; a loaded ad closes when destroyed.
 */
public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = !posId.isEmpty();
                if (loaded) {
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(NO_POS_ID);
                }
            }
        });
    }

    public void showAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    loaded = false;
                    listener.onAdClose();
                }
            }
        });
    }
}
