/*
 * Shows a native ad for the intent's ID and LOCATION slot, and logs its states with columnId "0":
 * "0" when the ad arrives and its views are wired, "1" for a click on the title, "2" for the close
 * view and "3" on failure. Close and failure both end in toNextActivity. That method finishes this
 * screen and may start the game's activity through the action named in the GAME_ACTION extra.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorronix.sdk.ChannelTool;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

/**
 * Native ad screen of the splash chain (channel 11). On close or failure it goes on as the last
 * slot of FirstSplashActivity does.
 */
public class OppoNativeAdActivity extends Activity implements INativeAdListener, View.OnClickListener {
    private static final String columnId = "0";
    private String id;
    private String adId;
    private String activityName;
    private View closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "activity_native_ad"));
        Intent intent = getIntent();
        id = intent.getStringExtra("ID");
        activityName = intent.getStringExtra(Constant.getICC());
        // LOCATION picks which of the id's slots is used. A missing slot gives an empty position
        // id.
        adId = ChannelTool.getADID(id, intent.getIntExtra("LOCATION", 0));
        new NativeAd(this, adId, this).loadAd();
    }

    @Override
    public void onAdSuccess(String title) {
        TextView titleView = findViewById(MResource.getIdByName(this, "id", "native_title"));
        titleView.setText(title);
        // The title and the close view share this activity as their listener. onClick tells them
        // apart by comparing the view with closeView.
        titleView.setOnClickListener(this);
        closeView = findViewById(MResource.getIdByName(this, "id", "native_close"));
        closeView.setOnClickListener(this);
        Log.e("yswnativelistener", "OppoNativeAdActivity onAdShow");
        AdModel.upLogAD(adId, id, columnId, "0");
    }

    @Override
    public void onAdFailed(String msg) {
        Log.e("yswnativelistener", "OppoNativeAdActivity onAdFailed: msg = " + msg);
        AdModel.upLogAD(adId, id, columnId, "3");
        toNextActivity();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            Log.e("yswnativelistener", "OppoNativeAdActivity onAdClose");
            AdModel.upLogAD(adId, id, columnId, "2");
            toNextActivity();
        } else {
            Log.e("yswnativelistener", "OppoNativeAdActivity onAdClick");
            AdModel.upLogAD(adId, id, columnId, "1");
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(activityName);
        // Limited to this package so that only the app's own activity for the action is started.
        intent.setPackage(getPackageName());
        // The game is started only when the channel SDK is not yet initialised and the id is 103,
        // the id used for the launch splash. Otherwise the screen just finishes and returns to
        // whatever lies beneath.
        if (!AdModel.isInit() && id.equals("103")) {
            startActivity(intent);
        }
        finish();
    }
}
