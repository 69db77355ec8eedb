/*
 * Downloads a URL asynchronously with OkHttp into a directory chosen by SavePathType plus subPath,
 * naming the file after the URL's last path segment. The outcome goes to
 * SNSADSDK.getInstance().onResult. On success it passes 30001 with the saved file's absolute path.
 * On any failure it passes 30002 with the exception text. One lazily created instance serves all
 * callers.
 */
package com.nearme.offlinesdk.demo;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadHelper {
    private  static DownloadHelper _instance;

    /**
     * CacheDir and FileDir map to the app's cache and files directories; ExternalStorage falls to
     * the default branch and the external storage root.
     */
    public enum SavePathType
    {
        CacheDir,
        FileDir,
        ExternalStorage
    }

        public static DownloadHelper getInstance() {
            if (_instance == null) {
                _instance = new DownloadHelper();
            }
            return _instance;
    }

    public void downloadFile(final Context context, final String url, final SavePathType pathType, final String subPath) {
        OkHttpClient client = new OkHttpClient(); //创建okHttpClient对象
        Request request = new Request.Builder().url(url).build(); //创建一个Request
        Call call = client.newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread, so onResult
        // is called off the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len = 0;
                InputStream is = null;
                FileOutputStream fos = null;
                String dir;
                switch (pathType){
                    case CacheDir:
                        dir  = context.getCacheDir().getAbsolutePath() + "/"+subPath;
                        break;
                    case FileDir:
                        dir =  context.getFilesDir().getAbsolutePath() + "/"+subPath;
                        break;
                    default:
                        dir =  Environment.getExternalStorageDirectory().getAbsolutePath()  + "/"+subPath;
                        break;
                }
                // The directory is made before the status check, so it exists even when the
                // request then fails.
                FileHelper.makeDir(dir);
                try {
                    // A non-success status becomes an IOException and takes the same catch path,
                    // so a 404 reports 30002 with "java.io.IOException: HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();  //response.body()拿到的就是文件流。
                    // Everything after the last slash becomes the file name, query string
                    // included, so .../res/pack.zip?v=2 is saved as "pack.zip?v=2".
                    File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));   //指定文件。
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {   //不断的从inputStream中读文件。
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    SNSADSDK.getInstance().onResult(30001, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    SNSADSDK.getInstance().onResult(30002, e.toString());
                } finally {
                    // Close errors are dropped so they cannot replace the result already reported.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                SNSADSDK.getInstance().onResult(30002, e.toString());
            }
        });
    }
}
