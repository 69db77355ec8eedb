/*
 * Checks DownloadHelper against a local MockWebServer in three cases. A good response is saved
 * under the cache folder plus the sub-path and reported as 30001 with the file path. A 404 is
 * reported as 30002 with the IOException and leaves no file. A shut-down server is reported as
 * 30002 with a ConnectException. Each report is read from the ysww log, which reported waits for
 * and then clears.
 */
package com.nearme.offlinesdk.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    // Waits for the helper's report to the game, as the log shows it.
    private static String reported() throws InterruptedException {
        // Waits at most 100 rounds of 100 ms, about ten seconds, because the download finishes off
        // the test thread.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ysww").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Takes the first record. If none came, get(0) throws and the test fails there.
        String msg = ShadowLog.getLogsForTag("ysww").get(0).msg;
        // Clearing the log makes the next call wait for its own report instead of reading this
        // one.
        ShadowLog.reset();
        return msg;
    }

    @Test
    public void savesUnderCacheSubPathOrReportsTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Five known bytes let the saved file be compared byte for byte.
        byte[] bytes = {1, 2, 3, 4, 5};
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(bytes)));
        String url = server.url("/files/game.apk").toString();

        DownloadHelper.getInstance().downloadFile(context, url, DownloadHelper.SavePathType.CacheDir, "games/new");
        // The file takes the URL's last path segment, game.apk, under cacheDir/games/new.
        File file = new File(context.getCacheDir(), "games/new/game.apk");
        // The message is "SDKCallU3D id:" followed by code, comma and path, matching
        // SNSADSDK.onResult's code + "," + msg.
        assertEquals("SDKCallU3D id:30001," + file, reported());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));

        server.enqueue(new MockResponse().setResponseCode(404));
        String missing = server.url("/files/missing.apk").toString();
        DownloadHelper.getInstance().downloadFile(context, missing, DownloadHelper.SavePathType.CacheDir, "games/new");
        // A 404 is reported as an IOException carrying the status, and nothing is saved.
        assertEquals("SDKCallU3D id:30002,java.io.IOException: HTTP 404", reported());
        assertFalse(new File(file.getParent(), "missing.apk").exists());

        server.shutdown();
        // After shutdown the same URL cannot connect, so the error branch is reached with no
        // response at all.
        DownloadHelper.getInstance().downloadFile(context, url, DownloadHelper.SavePathType.CacheDir, "games/new");
        assertTrue(reported().startsWith("SDKCallU3D id:30002,java.net.ConnectException"));
    }
}
