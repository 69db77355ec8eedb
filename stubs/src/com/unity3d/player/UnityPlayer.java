package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player (the game's engine, not served here): the game's current activity.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
