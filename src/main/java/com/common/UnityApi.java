package com.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorronix.sdk.ChannelTool;
import com.nearme.game.sdk.GameCenterSDK;
import com.unity3d.player.UnityPlayer;

/**
 * Channel actions that the game's commands start, on the Unity player's current activity.
 */
public class UnityApi {

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    public static void initChannelSDK(Activity activity) {
        GameCenterSDK.init(ChannelTool.getConfig("appSecret"), activity);
        ChannelTool.orInit = true;
    }

    public static void jumpToShop(Activity activity) {
        openStore(activity, "");
    }

    public static void jumpToComment(Activity activity) {
        openStore(activity, "&showAllReviews=true");
    }

    // This app's page in the phone's app store.
    private static void openStore(Activity activity, String extra) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName() + extra);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
