/*
 * Checks, under Robolectric with a set-up UnityPlayerActivity, what single U3dCallIOS ids do. 155
 * initialises the channel SDK, 901 logs jumpLeisureSubject under the GameCenterSDK tag, 904 and
 * 905 add and remove the age notice, 1007 records the first scene, 907 opens the store page, and
 * 60 with no ad shows a toast and sends 115 to the game. A last test checks that the manifest
 * declares the app's permission.
 */
package com.dorronix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.drarivan.nearme.gamecenter.Manifest;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class U3dPluginTest {
    private UnityPlayerActivity game;

    @Before
    public void setUp() {
        // Each test gets a fresh game activity, which the age-notice calls add views to.
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void channelInitAndGameCentre() {
        // Reset first because the flag is static and another test in the same process may have set
        // it.
        ChannelTool.orInit = false;
        U3dPlugin.U3dCallIOS("155", "", "");
        assertTrue(U3dPlugin.getORInit());
        U3dPlugin.U3dCallIOS("901", "", "");
        assertTrue(logged("GameCenterSDK", "jumpLeisureSubject"));
    }

    @Test
    public void ageNoticeShowsAndHides() {
        ViewGroup content = game.findViewById(android.R.id.content);
        int before = content.getChildCount();
        U3dPlugin.U3dCallIOS("904", "", "");
        // The notice is added on the UI thread, so the main looper must run before the children
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, content.getChildCount());
        U3dPlugin.U3dCallIOS("905", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Back to the earlier count, so the hide removed exactly the view the insert added.
        assertEquals(before, content.getChildCount());
    }

    @Test
    public void firstSceneAndStore() {
        U3dPlugin.U3dCallIOS("1007", "", "");
        assertEquals("1007", ChannelTool.IsFirstScene);
        U3dPlugin.U3dCallIOS("907", "", "");
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The URI matches openStore with an empty extra, so nothing follows the package name.
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());
    }

    @Test
    public void adPointWithoutAdToastsAndReportsFailure() {
        U3dPlugin.U3dCallIOS("60", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        // The message to the game appears in the ysww log as SDKCallU3D with id 115.
        assertTrue(logged("ysww", "SDKCallU3D id:115"));
    }

    @Test
    public void manifestDeclaresTheAppPermission() throws Exception {
        // getPermissionInfo throws NameNotFoundException for an undeclared permission, which fails
        // the test before assertNotNull is reached.
        assertNotNull(game.getPackageManager().getPermissionInfo(Manifest.permission.TT_PANGOLIN, 0));
    }
}
