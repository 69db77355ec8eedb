package com.dorronix.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Channel settings and ad slots, read once from channel.json on the class path. Each ad entry is
 * keyed by the game's id and holds its form, state, hasAd and slots of [channel, position id].
 */
public class ChannelTool {
    private static final JSONObject data = read();

    public static boolean orInit = false;
    public static boolean kpSwitch = data.optBoolean("kpSwitch");
    public static String IsFirstScene = "";

    private static JSONObject read() {
        try (InputStream in = ChannelTool.class.getResourceAsStream("/channel.json")) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A top-level setting, such as "appSecret" or "logUrl". */
    public static String getConfig(String key) {
        return data.optString(key);
    }

    private static JSONObject ad(String id) {
        JSONObject ad = data.optJSONObject("ads").optJSONObject(id);
        return ad == null ? new JSONObject() : ad;
    }

    private static JSONArray slots(String id) {
        JSONArray slots = ad(id).optJSONArray("slots");
        return slots == null ? new JSONArray() : slots;
    }

    public static int getADForm(String id) {
        return ad(id).optInt("form");
    }

    /** "1" or "0"; null for an id the data lacks. */
    public static String getState(String id) {
        return ad(id).optString("state", null);
    }

    public static String hasAd(String id) {
        return ad(id).optString("hasAd");
    }

    public static int getAdsLength(String id) {
        return slots(id).length();
    }

    public static int getChannelName(String id, int location) {
        return slots(id).optJSONArray(location).optInt(0);
    }

    /** The position id of the slot, or "" where the id has no such slot. */
    public static String getADID(String id, int location) {
        JSONArray slot = slots(id).optJSONArray(location);
        return slot == null ? "" : slot.optString(1);
    }
}
