/*
 * Follows the splash chain and the in-game ads under Robolectric. Launching with ID 103 shows the
 * splash and then starts the game. Failed splash slots move to the next slot and then to the
 * native ad screen, whose close starts the game. A splash opened from the game returns without
 * starting it. The class also checks the states the game receives for interstitials, and that the
 * banner opens at the bottom and is removed. Each test starts with orInit false, a fresh game
 * activity, and a listener that collects every state.
 */
package torsavan.work.com.admodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorronix.sdk.ChannelTool;
import com.dorronix.sdk.U3dPlugin;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAdsTest {
    /**
     * Each reported state as "id,key,result", in arrival order.
     */
    private final List<String> states = new ArrayList<>();
    private UnityPlayerActivity game;

    @Before
    public void setUp() {
        // The static flag is reset so each test begins uninitialised, which decides whether the
        // chain starts the game.
        ChannelTool.orInit = false;
        game = Robolectric.setupActivity(UnityPlayerActivity.class);
        U3dPlugin.setAdMessage((id, key, result) -> states.add(id + "," + key + "," + result));
    }

    /**
     * Takes the oldest intent the app started that has not yet been taken, or null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static FirstSplashActivity splash(Intent intent) {
        // setup takes the splash through create, start and resume.
        return Robolectric.buildActivity(FirstSplashActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Five seconds of simulated time lets delayed and posted work, such as ad callbacks and
        // finishes, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void launcherShowsSplashThenStartsGame() {
        // Discards any intent already queued so that the one taken below comes from the splash.
        nextStarted();
        Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        FirstSplashActivity activity = splash(launch.putExtra("ID", "103"));
        idle();
        assertTrue(activity.isFinishing());
        Intent next = nextStarted();
        // The started intent names an action, not a class, so it is resolved through the package
        // manager to check that it reaches UnityPlayerActivity.
        assertEquals(UnityPlayerActivity.class.getName(), game.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void failedSlotsMoveOnToSplashThenNativeAdThenGame() {
        // Calling onAdFailed directly moves the chain on without waiting for a load.
        splash(new Intent().putExtra("ID", "103")).onAdFailed("code:10001,msg:no fill");
        Intent again = nextStarted();
        assertEquals(FirstSplashActivity.class.getName(), again.getComponent().getClassName());
        // The retry is the same activity at slot 1.
        assertEquals(1, again.getIntExtra("LOCATION", -1));

        // After slot 1 also fails, the chain moves to the native ad screen.
        splash(again).onAdFailed("code:10001,msg:no fill");
        Intent nativeAd = nextStarted();
        assertEquals(OppoNativeAdActivity.class.getName(), nativeAd.getComponent().getClassName());
        OppoNativeAdActivity screen = Robolectric.buildActivity(OppoNativeAdActivity.class, nativeAd).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = screen.findViewById(MResource.getIdByName(screen, "id", "native_title"));
        assertEquals("Ad native_103", title.getText().toString());
        screen.findViewById(MResource.getIdByName(screen, "id", "native_close")).performClick();
        // Closing with orInit false and ID 103 takes the branch of toNextActivity that starts the
        // game's action.
        assertEquals(Constant.getGameActivityName(), nextStarted().getAction());
    }

    @Test
    public void splashFromGameReturnsWithoutStartingGame() {
        U3dPlugin.U3dCallIOS("903", "", "");
        FirstSplashActivity activity = splash(nextStarted());
        idle();
        assertTrue(activity.isFinishing());
        // Nothing else was started, so control goes back to the game.
        assertNull(nextStarted());
    }

    @Test
    public void interstitialStatesGoToTheGame() {
        // With kpSwitch true these ids produce states. It is set to false before the last step to
        // show the difference.
        ChannelTool.kpSwitch = true;
        // The looper runs so the preload finishes before 906 is called.
        U3dPlugin.loadAdPre();
        idle();
        U3dPlugin.U3dCallIOS("906", "", "");
        U3dPlugin.U3dCallIOS("20", "", "");
        idle();
        U3dPlugin.U3dCallIOS("906", "", "");
        U3dPlugin.U3dCallIOS("121", "", "");
        idle();
        // Each entry is id, form and state: 906 reports a close, 20 a show and then a close, and
        // 121 with form 0 a failure.
        assertEquals(List.of("906,3,2", "20,3,0", "20,3,2", "121,0,3"), states);

        ChannelTool.kpSwitch = false;
        U3dPlugin.U3dCallIOS("120", "", "");
        idle();
        // Still four, because with kpSwitch false 120 adds no state and only its SDKCallU3D
        // message is logged.
        assertEquals(4, states.size());
        assertTrue(ShadowLog.getLogsForTag("ysww").stream().anyMatch(l -> l.msg.equals("SDKCallU3D id:120")));
    }

    @Test
    public void bannerOpensAtTheBottomAndCloses() {
        ViewGroup content = game.findViewById(android.R.id.content);
        U3dPlugin.U3dCallIOS("132", "", "");
        idle();
        // The banner is the last child, because addContentView appends it.
        TextView banner = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("AD banner_132", banner.getText().toString());
        // The gravity comes from the FrameLayout params that setBannerVisible used.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        U3dPlugin.U3dCallIOS("112", "", "");
        idle();
        // A removed view has no parent, so a null parent shows that 112 took the banner away.
        assertNull(banner.getParent());
    }
}
