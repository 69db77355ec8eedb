/*
 * Starts and tracks the game's ads. The splash screen goes through FirstSplashActivity.
 * Interstitials are created for each request and send their states through report. The banner is
 * added to and removed from the Unity activity's content on the UI thread. Position ids come from
 * ChannelTool, always from slot 0 of the given id. The latest interstitial is held in cad and the
 * banner in banner, so doClearCad and doClearBanner can undo them. loadCad without arguments loads
 * interstitial 906 without showing it.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.UnityApi;
import com.dorronix.sdk.ChannelTool;
import com.dorronix.sdk.U3dPlugin;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.work.ad.AdConfigUtil;

/**
 * Shows the ads that the game asks for: the splash screen, interstitials and the banner. Ad states
 * are "0" shown, "1" clicked, "2" closed and "3" failed.
 */
public class AdModel {
    /**
     * Set by every loadCad and cleared only by doClearCad.
     */
    private static InterstitialAd cad;
    private static View banner;

    public static boolean isInit() {
        return ChannelTool.orInit;
    }

    /**
     * LOCATION 0 starts the splash chain at the id's first slot. FirstSplashActivity moves to
     * later slots on failure, as SplashAndAdsTest shows with LOCATION 1.
     */
    public static void doKaipingAD(String id, Activity activity) {
        Intent intent = new Intent(activity, FirstSplashActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("LOCATION", 0);
        activity.startActivity(intent);
    }

    public static void doAd(String id, Activity activity) {
        loadCad(id, activity, true);
    }

    public static void loadCad() {
        loadCad("906", UnityApi.getActivity(), false);
    }

    /**
     * With show false the ad is only loaded. Its listener still reports show, click, close and
     * failure for the id.
     */
    private static void loadCad(final String id, Activity activity, final boolean show) {
        final InterstitialAd ad = new InterstitialAd(activity, ChannelTool.getADID(id, 0));
        ad.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                if (show) {
                    ad.showAd();
                }
            }

            @Override
            public void onAdShow() {
                report(id, "0");
            }

            @Override
            public void onAdClick() {
                report(id, "1");
            }

            @Override
            public void onAdClose() {
                report(id, "2");
            }

            @Override
            public void onAdFailed(String msg) {
                Log.e("AdModel", "interstitial " + id + " failed: " + msg);
                report(id, "3");
            }
        });
        // Stored before loadAd so that doClearCad can destroy the ad even while it is still
        // loading.
        cad = ad;
        ad.loadAd();
    }

    private static void report(String id, String state) {
        // The game receives the id, the id's form from channel.json and the state. For example, a
        // failed 121 with form 0 arrives as "121,0,3" in SplashAndAdsTest.
        U3dPlugin.SendMessage(id, String.valueOf(ChannelTool.getADForm(id)), state);
        // The log record puts the position id in aid, the game's id in adType, "0" in typeState
        // and the state in error.
        upLogAD(ChannelTool.getADID(id, 0), id, "0", state);
    }

    public static void doClearCad() {
        if (cad != null) {
            cad.destroyAd();
            cad = null;
        }
    }

    public static void setBannerVisible() {
        final Activity activity = UnityApi.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes any earlier banner first so that repeated requests leave a single strip.
                removeBanner();
                banner = new BannerAd(activity, ChannelTool.getADID("132", 0)).getAdView();
                // FrameLayout params with Gravity.BOTTOM pin the full-width, content-high banner
                // to the bottom of the content frame.
                activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        });
    }

    public static void doClearBanner() {
        UnityApi.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBanner();
            }
        });
    }

    /**
     * Called only from the two UI-thread runnables above.
     */
    private static void removeBanner() {
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }

    public static void setFreeAdInfo(String id, String gameName, String gameNum) {
        // The key joins the three values with underscores, so 7, run and 3 become "7_run_3" under
        // cname "free_ad".
        AdConfigUtil.uploadCustomizeLog("free_ad", id + "_" + gameName + "_" + gameNum);
    }

    public static void upLogAD(String adId, String id, String columnId, String state) {
        AdConfigUtil.upLogAD(adId, id, columnId, state);
    }
}
