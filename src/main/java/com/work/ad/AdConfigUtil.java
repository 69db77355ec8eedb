package com.work.ad;

import android.util.Log;

import com.dorronix.sdk.ChannelTool;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Uploads log records to the log server named by "logUrl" in channel.json, one form POST each,
 * without blocking the caller. A failed upload is logged and dropped.
 */
public class AdConfigUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void upLogAD(String aid, String adType, String typeState, String error) {
        upload(new FormBody.Builder().add("aid", aid).add("adType", adType)
                .add("typeState", typeState).add("error", error).build());
    }

    public static void uploadCustomizeLog(String cname, String key) {
        upload(new FormBody.Builder().add("cname", cname).add("key", key).build());
    }

    private static void upload(FormBody body) {
        Request request = new Request.Builder().url(ChannelTool.getConfig("logUrl")).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AdConfigUtil", "upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
