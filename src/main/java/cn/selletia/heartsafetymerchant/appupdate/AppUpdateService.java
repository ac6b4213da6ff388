/*
 * Fetches an APK over HTTP with OkHttp and hands it to the system installer. downloadAndInstall
 * enqueues the request; its callback runs off the main thread, streams the body into
 * files/apk/update.apk, then posts install to the main-looper handler. install builds a
 * FileProvider content URI and starts an ACTION_VIEW intent. A transport error or a non-2xx reply
 * is logged and reported to the user with a toast posted through the same handler.
 */
package cn.selletia.heartsafetymerchant.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new release into the app's files (apk/update.apk) and then asks the system to
 * install it.
 */
public class AppUpdateService {
    private final Activity activity;
    /**
     * Bound to the main looper so the toast and startActivity run on the UI thread, though the
     * OkHttp callbacks do not.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppUpdateService(Activity activity) {
        this.activity = activity;
    }

    public static AppUpdateService newInstance(Activity activity) {
        return new AppUpdateService(activity);
    }

    public void downloadAndInstall(String apkUrl) {
        MyToast.showShort(activity, "正在下载新版本…");
        // Uses a new client for each call. enqueue returns at once, and the result arrives on an
        // OkHttp worker thread.
        new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // isSuccessful covers codes 200 to 299; any other code is logged with its
                    // number, for example "HTTP 404".
                    failed("HTTP " + response.code());
                    response.close();
                    return;
                }
                File dir = new File(activity.getFilesDir(), "apk");
                // Creates the folder when needed; every download overwrites the same update.apk.
                dir.mkdirs();
                final File apk = new File(dir, "update.apk");
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                // Copies 8 KB at a time until read returns -1 at end of stream. The finally block
                // closes the file and the response even when a read or write throws; such an
                // IOException leaves onResponse before install is posted.
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(apk);
                    }
                });
            }
        });
    }

    private void failed(final String why) {
        MyLog.e("AppUpdateService", why);
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.showShort(activity, "下载失败");
            }
        });
    }

    private void install(File apk) {
        // The authority is the package name plus ".fileprovider". FileProvider throws unless a
        // provider with that authority covers the apk folder. A content URI is needed because the
        // installer runs as another app.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI; NEW_TASK starts it in a task of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
