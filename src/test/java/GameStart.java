/*
 * Drives the app under Robolectric as a device and a Unity game would. It resolves and starts the
 * launcher activity, then registers a listener that prints ad states. For each id in the ids
 * property it calls U3dCallIOS, follows any activity the app starts, and prints the text of every
 * child of the game's content frame. With a url property it also starts a download into the cache
 * folder and waits for its report.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronix.sdk.U3dPlugin;
import com.nearme.offlinesdk.demo.DownloadHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: Android launches the app, then this does the Unity game's part: U3dCallIOS for each
 * id of -Dids, and a download of -Durl if given. Run: mvn -q test -Dtest=GameStart -Dids=155,903
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console so the app's own log lines appear in the run.
        ShadowLog.stream = System.out;
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Prints each state the app reports, in the interface's id, key, result order.
        U3dPlugin.setAdMessage((id, key, result) -> System.out.println("listener: onAdState(" + id + ", " + key + ", " + result + ")"));
        // A missing or empty ids property gives one empty id, which is still sent.
        for (String id : System.getProperty("ids", "").split(",")) {
            System.out.println("== game calls U3dCallIOS(\"" + id + "\", \"\", \"\")");
            U3dPlugin.U3dCallIOS(id, "", "");
            follow(null);
            // The cast below expects each child of the content frame to be a TextView.
            ViewGroup screen = UnityPlayer.currentActivity.findViewById(android.R.id.content);
            for (int i = 0; i < screen.getChildCount(); i++) {
                System.out.println("game screen shows: " + ((TextView) screen.getChildAt(i)).getText());
            }
        }
        String url = System.getProperty("url");
        if (url != null) {
            ShadowLog.reset();
            // The download finishes off the test thread. Its report to the game is logged under
            // the tag ysww, which the loop below waits for.
            DownloadHelper.getInstance().downloadFile(app, url, DownloadHelper.SavePathType.CacheDir, "downloads");
            // Polls every 100 ms for at most 300 rounds, about 30 seconds, then ends whether or
            // not a report came.
            for (int i = 0; i < 300 && ShadowLog.getLogsForTag("ysww").isEmpty(); i++) {
                Thread.sleep(100);
            }
        }
    }

    // Runs the main looper and starts each activity that the app asked for, as Android resolves it.
    private void follow(Intent intent) throws Exception {
        // A null intent only idles the looper, which runs posted work and may start further
        // activities.
        do {
            ResolveInfo info = intent == null ? null : app.getPackageManager().resolveActivity(intent, 0);
            if (info != null) {
                System.out.println("== Android starts " + info.activityInfo.name + " for " + intent);
                // setup takes the activity through create, start and resume, as a launch would.
                Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup();
            } else if (intent != null) {
                System.out.println("== no app here handles " + intent.toUri(0));
            }
            // Five seconds of simulated time lets delayed posts run before the next started intent
            // is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } while ((intent = shadowOf(app).getNextStartedActivity()) != null);
        // Only the latest toast is printed. The count is then reset so the next call starts fresh.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }
}
