package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the game-centre SDK (a sign-in service, not served here): it logs each call.
 */
public class GameCenterSDK {
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init for " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject");
    }
}
