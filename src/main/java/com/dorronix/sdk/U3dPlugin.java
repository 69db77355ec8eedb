/*
 * Routes numeric command ids sent as strings from the game side to channel actions: SDK init,
 * splash and other ads through AdModel, banner show and hide, store and review jumps, and an age
 * notice view. Ad results go back through SendMessage. Its three-argument form forwards to the
 * static AdMessageListener, so setAdMessage must be called before any ad state is sent. Ids that
 * match no case and are above 100 go straight to an ad, while ids up to 100 are first gated by
 * ChannelTool.getState and ChannelTool.hasAd. Showing an ad also depends on the shared
 * ChannelTool.kpSwitch flag.
 */
package com.dorronix.sdk;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.common.UnityApi;
import com.listener.AdMessageListener;
import com.nearme.game.sdk.GameCenterSDK;
import com.work.ad.AdConfigUtil;

import torsavan.work.com.admodel.AdModel;

public class U3dPlugin {
    // 广告回调
    static AdMessageListener mAdMessageListener;

    public static void setAdMessage(AdMessageListener adListener) {
        mAdMessageListener = adListener;
    }

    /**
     * Only logs; doSuccess, doFail, doAdFail and doCancel all end here, so their results reach the
     * log and nothing else.
     */
    public static void SendMessage(String id) {
        Log.e("ysww", "SDKCallU3D id:" + id);
    }

    /**
     * Logs the three values, then passes id, ad type and state unchanged to the registered
     * listener's onAdState.
     */
    public static void SendMessage(String id, String key, String result) {
        Log.i("ysw sendmessage", "给游戏发送id:" + id + ",广告类型:" + key + ",广告状态:" + result);
        // 给游戏发送广告消息回调
        mAdMessageListener.onAdState(id, key, result);

    }

    public static void SendLoginInfo(String token) {
        Log.e("ysww", "SendLoginInfo token:" + token);
    }

    public static boolean getORInit() {
        return ChannelTool.orInit;
    }

    public static void U3dCallIOS(String id, String gameName, String gameNum) {
        Log.e("yswwU3dCallIOS", "U3dCallIOS id:" + id + " ag1:" + gameName + " ag2:" + gameNum);
        // id must be a decimal integer string, or parseInt throws. gameName and gameNum are only
        // used by the ad branches in default.
        switch (Integer.parseInt(id)) {
            case 155:
                UnityApi.initChannelSDK(UnityApi.getActivity());
                break;
            case 103:
                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one; after 1000 ms the ad form for slot "903" picks the
                // path.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Forms 2 and 6 both open the splash ad, form 3 goes through doAd and its
                        // kpSwitch check, and any other form does nothing.
                        switch (ChannelTool.getADForm("903")) {
                            case 2://开屏广告
                                AdModel.doKaipingAD("903", UnityApi.getActivity());
                                break;
                            case 3:
                                doAd("903");
                                break;
                            case 6:
                                AdModel.doKaipingAD("903", UnityApi.getActivity());
                                break;
                        }

                    }
                }, 1000);
                break;

            case 112:
                    closeBanner();
                break;

            case 132:
                    openBanner();
                break;

            // 这些消息无需处理
            case 100:
            case 101:
            case 102:
            case 500:
            case 800:
            case 900:
            case 909:
            case 910:
            case 911:
                break;

            case 1007:
            case 1008:
                // Stores the id string itself, so IsFirstScene becomes "1007" or "1008".
                ChannelTool.IsFirstScene = id;
                break;
            case 901:
            case 902:
                GameCenterSDK.getInstance().jumpLeisureSubject();
                break;
            case 903:
                AdModel.doKaipingAD("903", UnityApi.getActivity());
                break;
            case 906://关闭插屏
                doClearCad();
                break;
            case 907://跳转商城
                UnityApi.jumpToShop(UnityApi.getActivity());
                break;
            case 908://跳转到评论
                UnityApi.jumpToComment(UnityApi.getActivity());
                break;
            case 904:
                AgeAppropriateView.getInstance().insertAgeView(UnityApi.getActivity());
                break;
            case 905:
                AgeAppropriateView.getInstance().hideAgeView();
                break;
            default:
                // Ids reaching here matched no case above, and those over 100 skip the ChannelTool
                // state check: "120" records the free-ad info and calls doAd at once, while "60"
                // is first looked up with getState.
                if (Integer.valueOf(id) > 100) {
                    sendFreeAdInfo(id,gameName,gameNum);
                    doAd(id);

                } else {
                    // State "1" shows an ad only when hasAd also returns "1"; any state other than
                    // "1" or "0" does nothing.
                    switch (ChannelTool.getState(id)) {
                        case "1":
                            if (ChannelTool.hasAd(id).equals("1")) {
                                sendFreeAdInfo(id,gameName,gameNum);
                                doAd(id);
                            }
                            break;
                        case "0":
                            // With state "0", ids 50 to 100 get a toast and a failure message,
                            // e.g. "60" leads to doAdFail sending "115"; ids below 50 get neither.
                            if (Integer.valueOf(id) >= 50 && Integer.valueOf(id) <= 100) {
                                // Posted to the UI thread so the toast is created there whatever
                                // thread called in.
                                UnityApi.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(UnityApi.getActivity(), "暂无广告", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                doAdFail(id);
                            }
                            break;
                    }
                }
                break;
        }

    }

    private static void doClearCad() {
        AdModel.doClearCad();
    }



    private static void sendFreeAdInfo(String id,String gameName,String gameNum) {
        AdModel.setFreeAdInfo(id,gameName,gameNum);
    }

    /**
     * When kpSwitch is off no ad is requested and the failure path reports instead.
     */
    private static void doAd(String id) {
        if (ChannelTool.kpSwitch) {
            AdModel.doAd(id, UnityApi.getActivity());
        } else {
            doAdFail(id);
        }
    }

    private static void doSuccess(String id) {
        SendMessage(id);
    }

    /**
     * Ids of 100 or more echo back as themselves, and lower ids collapse to "102", so "99" sends
     * "102" and "130" sends "130".
     */
    private static void doFail(String id) {
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
        } else {
            SendMessage("102");
        }
    }

    /**
     * Same split as doFail, but lower ids map to "115" instead.
     */
    private static void doAdFail(String id) {
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
        } else {
            SendMessage("115");
        }
    }

    /**
     * Same mapping as doFail.
     */
    private static void doCancel(String id) {
        if (Integer.valueOf(id) >= 100) {
            SendMessage(id);
        } else {
            SendMessage("102");
        }
    }

    /**
     * Only type_id and content feed the key, joined by an underscore: "3" and "lv5" become
     * "3_lv5", uploaded under the name "gamelog".
     */
    public static void getGameProgress(String type_id, String content, String event, String event2, String event3){
        String key =  type_id+"_"+content;
        U3dPlugin.upLogProgressGame("gamelog", key);//传数据上服务器
    }

    public static void upLogAd(String aid,String adType,String typeState,String error){
        AdConfigUtil.upLogAD(aid,adType,typeState,error);
    }

    public static void upLogProgressGame(String cname,String key){
        Log.i("yswww_upLogProgressGame","customizeKey："+cname+",content"+ key);
        AdConfigUtil.uploadCustomizeLog(cname,key);
    }

    /**
     * Public, and also reached through id 112; openBanner below is private and reached only
     * through id 132.
     */
    public static void closeBanner(){
        AdModel.doClearBanner();
    }

    private static void openBanner(){

        AdModel.setBannerVisible();
    }

    public static boolean getIsCocos() {
      return false;
    }

    /**
     * Asks AdModel to preload through loadCad, outside the id dispatch.
     */
    public static void loadAdPre(){
        AdModel.loadCad();
    }

    private static String AdVersion(){
        return "3";
    }

}
