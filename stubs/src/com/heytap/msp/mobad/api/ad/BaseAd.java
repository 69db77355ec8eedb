package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK (an ad service, not served here): what its ads share. Answers come
 * through the listener on the main looper; an empty position id fails with NO_POS_ID.
 */
abstract class BaseAd {
    static final String NO_POS_ID = "code:10001,msg:no position id";
    final Handler handler = new Handler(Looper.getMainLooper());
    final String posId;

    BaseAd(String posId) {
        this.posId = posId;
    }
}
