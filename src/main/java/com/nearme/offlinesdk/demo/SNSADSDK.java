package com.nearme.offlinesdk.demo;

import com.dorronix.sdk.U3dPlugin;

/**
 * Hands the download helper's results on to the game: 30001 with the saved file's path, or 30002
 * with the error.
 */
public class SNSADSDK {
    private static final SNSADSDK instance = new SNSADSDK();

    public static SNSADSDK getInstance() {
        return instance;
    }

    public void onResult(int code, String msg) {
        U3dPlugin.SendMessage(code + "," + msg);
    }
}
