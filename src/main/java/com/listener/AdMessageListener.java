package com.listener;

/**
 * Handed in by the game through U3dPlugin.setAdMessage; receives each ad state reported to it.
 */
public interface AdMessageListener {
    void onAdState(String id, String key, String result);
}
