/*
 * Shows a splash ad for an ad slot id at a position in that slot's list of ad sources. It builds
 * the landscape or portrait ad object to match the screen orientation and acts as its listener.
 * When the ad fails, is dismissed or cannot be built, toNextActivity advances the position and
 * opens the next source: another instance of this activity, OppoNativeAdActivity, or the game
 * activity by action name. The slot id, position and resolved adId are static and are carried
 * between instances through the ID and LOCATION extras. mCanJump is cleared in onPause and set in
 * onResume, which defers navigation until the activity is back in front.
 */
package torsavan.work.com.admodel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.dorronix.sdk.ChannelTool;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

import torsavan.work.com.admodel.util.ErrorCode;
import torsavan.work.com.admodel.util.ProjectUtil;
import torsavan.work.com.admodel.util.UpLogTool;

public class FirstSplashActivity extends Activity implements ISplashAdListener {

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Static reference to the most recently created instance; the view and navigation calls go
     * through it.
     */
    private static Activity _activity;

    /**
     * Set once an ad shows or is dismissed, which stops toNextActivity from trying further
     * sources.
     */
    private boolean over = false;
    private static final int FETCH_TIME_OUT = 3000;// 拉取广告的超时时长（毫秒）
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    private SplashAd mSplashAd;
    private LandSplashAd mLandSplashAd;
    /**
     * Two-step gate: a navigation request made while it is false only sets it to true, and the
     * next request proceeds.
     */
    private boolean mCanJump = false;
    private int ori;
    private static String adId = "";
    /**
     * Static default slot that outlives each instance, so a missing or empty ID extra keeps the
     * previous value.
     */
    private static String id = "103";
    private static int location = 0;
    private static final String columnId = "0";
    private String activityName = "";



    private Configuration mConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        activityName = Constant.getGameActivityName();
        if((ProjectUtil.isCocosGame())) {
            activityName = Constant.getLA();
        }
        _activity.setContentView(_activity.getResources().getIdentifier("activity_splash", "layout", getPackageName()));

        Intent intent = getIntent();

        // LOCATION defaults to 0, the first source in the slot's list.
        int location = intent.getIntExtra("LOCATION",0);

        String id = intent.getStringExtra("ID");

        if(!TextUtils.isEmpty(id)){
            this.id = id;
        }
        this.location = location;
        mConfiguration = _activity.getResources().getConfiguration();
        ori = mConfiguration.orientation;

        // Runs before the brought-to-front check, so the adId lookup and its log happen even when
        // the activity finishes at once.
        getAdId();

        /**
         * 如果第一个SplashActivity可以回退到前台(如Back键退到桌面，然后点击图标重新进入app)，则不重新加载。
         */
        if ((_activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            _activity.finish();
            return;
        }
        // From API 23 the load goes through checkAndRequestPermission, which only delays it by
        // 1200 ms; older versions load at once.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        }else{
            initData();
        }
        ProjectUtil.upLogProgressGame("new_point",Constant.getYSKP());
    }

    private void initData() {
        // Any orientation other than landscape or portrait builds no ad, and nothing then triggers
        // navigation.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            fetchLandSplashAd();
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            fetchSplashAd();
        }
    }
    public  void getAdId() {
        adId = ChannelTool.getADID(id,location);
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSTARTSHOWSPLASH() + adId);
    }

    private void fetchSplashAd() {

        try {
            LayoutInflater.from(_activity).inflate(MResource.getIdByName(_activity, "layout", "splash_bottom_area"), null);
            SplashAdParams adParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
            mSplashAd = new SplashAd(_activity, adId, FirstSplashActivity.this, adParams);
        }catch (Exception e){
            mCanJump = true;
            toNextActivity();
        }

    }

    private void fetchLandSplashAd() {
        try {
            SplashAdParams adParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
            mLandSplashAd = new LandSplashAd(_activity, adId, FirstSplashActivity.this, adParams);
        }catch (Exception e){
            mCanJump = true;
            toNextActivity();
        }

    }


    private void next() {
        if (mCanJump) {
            toNextActivity();
        } else {
            mCanJump = true;
        }
    }

    /**
     * With mCanJump false this only sets it. Otherwise it advances: if getAdsLength returns 3 and
     * location is 0, location becomes 1 and getChannelName returns 2 to relaunch this activity, 11
     * for OppoNativeAdActivity, or anything else to end the chain.
     */
    private void toNextActivity() {
        if (mCanJump) {
            int locationLenth = ChannelTool.getAdsLength(id);
            // The last source, or an ad that already showed, ends the chain instead of advancing.
            if(location+1<locationLenth&&!over){
                // The static field is incremented before it goes into the extra, so the next
                // activity starts at the new position.
                location ++;
                switch (ChannelTool.getChannelName(id,location)){
                    case 2:
                        Intent intent = new Intent(FirstSplashActivity.this, FirstSplashActivity.class);
                        intent.putExtra("ID", id);
                        intent.putExtra("LOCATION", location);
                        _activity.startActivity(intent);
                        _activity.finish();
                        break;
                    case 11:
                        Intent intent1 = new Intent(FirstSplashActivity.this, OppoNativeAdActivity.class);
                        intent1.putExtra("ID", id);
                        intent1.putExtra("LOCATION", location);
                        // The native-ad activity also receives the game activity's action name,
                        // under the Constant.getICC() key.
                        intent1.putExtra(Constant.getICC(), activityName);
                        _activity.startActivity(intent1);
                        _activity.finish();
                        break;
                    default:
                        Intent intent2 = new Intent(activityName);
                        intent2.setPackage(getPackageName());
                        // The game activity is started only for slot "103" while AdModel is not
                        // initialised; otherwise this activity just finishes.
                        if (!AdModel.isInit()&&id.equals("103")) {
                            _activity.startActivity(intent2);
                        }
                        _activity.finish();
                        break;
                }
            }else{
                Intent intent = new Intent(activityName);
                intent.setPackage(getPackageName());

                if (!AdModel.isInit()&&id.equals("103")) {
                    _activity.startActivity(intent);
                }
                _activity.finish();
            }
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow(String into) {

    }

    @Override
    public void onAdShow() {
        Log.e("yswsplashlistener", "OppoSplashActivity onAdShow");
        AdModel.upLogAD(adId, id, columnId, "0");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASH());
        over = true;
    }

    @Override
    public void onAdFailed(String s) {
        Log.e("yswsplashlistener", "OppoSplashActivity onNoAD2: msg = " + s);
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHFAIL() + getErrCode(s));
        AdModel.upLogAD(adId, id, columnId, "3");
        // Forced true so toNextActivity advances without waiting for onResume.
        mCanJump = true;
        toNextActivity();
    }

    /**
     * Messages longer than 11 characters yield characters 5 through 9, so "abcde12345xyz" gives
     * "12345"; shorter ones are returned whole.
     */
    private String getErrCode(String s) {
        if (!s.isEmpty() && s.length() > 11) {
            return s.substring(5, 10);
        } else {
            return s;
        }
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.e("yswsplashlistener", "OppoSplashActivity onNoAD: msg = " + i);
    }

    @Override
    public void onAdClick() {
        AdModel.upLogAD(adId, id, columnId, "1");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHCLICK());
    }

    @Override
    public void onAdDismissed() {
        AdModel.upLogAD(adId, id, columnId, "2");
        UpLogTool.upLog(ErrorCode.getGAMEADLOG(), ErrorCode.getISSHOWSPLASHCLOSE());
        Log.e("yswsplashlistener", "OppoSplashActivity onAdDismissed");
        // Marks the chain done before next, so a dismissal ends at the game activity rather than
        // another source.
        over = true;
        next();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a navigation that was requested while paused, then arms the gate so the next
        // request proceeds directly.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 设置该标记为false,表示开屏还没有被关闭，这样开屏会在OnResume方法里面调用结束跳转函数
        // 如果开屏在展示时内部会自己处理跳转不需要走OnResume.所以要在OnPause里面设置 不能再OnStop设置
        mCanJump = false;
    }

    @Override
    public void onDestroy() {
        // Either ad object may be null, since only the one matching the orientation is built.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        if (mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so they cannot close the splash.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests no permission; it only delays initData by 1200 ms.
     */
    private void checkAndRequestPermission() {
        // 延迟后加载广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 1200);
    }

    /**
     * True for an empty array; false at the first denied entry.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // initData runs whatever the request code or grant results.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 如果所需的权限都允许了
            initData();
        } else {
            // 只要有一个权限禁止
            initData();
        }
    }

}
