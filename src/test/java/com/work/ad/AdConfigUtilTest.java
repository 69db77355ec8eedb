/*
 * Checks that records reach the log server. A MockWebServer is bound at the host and port of
 * logUrl from channel.json. Each step's form body is then awaited in turn: a game-progress record,
 * an ad record, and the splash-start record that FirstSplashActivity sends when created.
 */
package com.work.ad;

import static org.junit.Assert.fail;

import android.content.Intent;

import com.dorronix.sdk.ChannelTool;
import com.dorronix.sdk.U3dPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import torsavan.work.com.admodel.FirstSplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AdConfigUtilTest {
    private final MockWebServer server = new MockWebServer();

    // Takes records until one carries the given form body; other uploads may come between.
    private void assertRecord(String body) throws Exception {
        // Each takeRequest waits up to five seconds. A null means nothing more came, and the loop
        // ends in fail.
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            // Bodies are compared as URL-encoded form text, with fields in the order they were
            // added.
            if (request.getBody().readUtf8().equals(body)) {
                return;
            }
        }
        fail("no record " + body);
    }

    @Test
    public void recordsArriveAtTheLogServer() throws Exception {
        HttpUrl logUrl = HttpUrl.get(ChannelTool.getConfig("logUrl"));
        // Bound to logUrl's own host and port so uploads arrive here. The port must be free.
        server.start(InetAddress.getByName(logUrl.host()), logUrl.port());
        // Only the first two arguments appear in the record, as "3_lv5" under cname gamelog.
        U3dPlugin.getGameProgress("3", "lv5", "a", "b", "c");
        assertRecord("cname=gamelog&key=3_lv5");
        U3dPlugin.upLogAd("pos1", "120", "0", "3");
        assertRecord("aid=pos1&adType=120&typeState=0&error=3");
        // Only create is run. The expected key is "splash_start_" followed by the position id of
        // 903's first slot.
        Robolectric.buildActivity(FirstSplashActivity.class, new Intent().putExtra("ID", "903")).create();
        assertRecord("cname=gamead&key=splash_start_splash_903");
        server.shutdown();
    }
}
