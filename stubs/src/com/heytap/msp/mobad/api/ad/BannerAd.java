package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner (an ad service, not served here): a plain strip naming its
 * position id.
 */
public class BannerAd {
    private final TextView adView;

    public BannerAd(Activity activity, String posId) {
        adView = new TextView(activity);
        adView.setText("AD " + posId);
        adView.setGravity(Gravity.CENTER);
        adView.setPadding(0, 24, 0, 24);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(0xFF1565C0);
    }

    public View getAdView() {
        return adView;
    }
}
