/*
 * Turns remote image and video URLs into local LocalMedia entries for CheckGridImageAdapter2
 * lists. Each public method queues one load per URL on a single background thread, which fetches
 * with OkHttp and writes the body into the picture cache folder. The finished entry is then posted
 * to the main thread, where the list is checked for the same file, appended to, and the adapter
 * refreshed. The list and adapter are only touched on the main thread.
 */
package cn.selletia.heartsafetymerchant.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.selletia.heartsafetymerchant.adapter.check.CheckGridImageAdapter2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加载服务器上的图片、视频：下载到本地缓存，作为 LocalMedia（path 与 compressPath 都是本地文件，
 * 保存时再上传）加到列表末尾，再在主线程刷新图片列表。下载按调用的顺序一个一个进行，空地址跳过。
 */
public class MyBitmapUtils {
    /**
     * One client serves every download, shared across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * A single worker thread makes downloads strictly sequential, so entries are appended in the
     * order the URLs were given.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so list and view changes run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void LoadPic(String url, List<LocalMedia> selectList, CheckGridImageAdapter2 adapter) {
        load(url, "image/jpeg", selectList, adapter, null);
    }

    /**
     * 加载后显示 recyclerView
     */
    public static void LoadPic(String url, List<LocalMedia> selectList, CheckGridImageAdapter2 adapter, RecyclerView recyclerView) {
        load(url, "image/jpeg", selectList, adapter, recyclerView);
    }

    /**
     * adapter 可为 null（只填列表）
     */
    public static void LoadPics(ArrayList<String> urls, List<LocalMedia> selectList, CheckGridImageAdapter2 adapter) {
        // A null urls list throws NullPointerException here.
        for (String url : urls) {
            load(url, "image/jpeg", selectList, adapter, null);
        }
    }

    public static void LoadVideos(ArrayList<String> urls, List<LocalMedia> selectList, CheckGridImageAdapter2 adapter) {
        for (String url : urls) {
            load(url, "video/mp4", selectList, adapter, null);
        }
    }

    private static void load(final String url, final String defaultType, final List<LocalMedia> selectList,
                             final CheckGridImageAdapter2 adapter, final RecyclerView recyclerView) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // download returns null on any failure, and then nothing is added or refreshed.
                final LocalMedia media = download(url, defaultType);
                if (media == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The file is named after its URL: a list that already holds it (a row
                        // bound again before the first load ended) does not get it twice.
                        for (LocalMedia m : selectList) {
                            if (media.getPath().equals(m.getPath())) {
                                return;
                            }
                        }
                        selectList.add(media);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * The type is the reply's Content-Type when it is an image or video one, else defaultType.
     */
    private static LocalMedia download(String url, String defaultType) {
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                MyLog.e("MyBitmapUtils", url + " " + response.code());
                return null;
            }
            String type = defaultType;
            String contentType = response.header("Content-Type");
            // A header of "image/png; charset=x" gives type "image/png"; a missing header, or
            // another one such as text/html, keeps defaultType.
            if (contentType != null && (contentType.startsWith("image/") || contentType.startsWith("video/"))) {
                type = contentType.split(";")[0].trim();
            }
            File dir = new File(UIUtils.getContext().getCacheDir(), PictureSelector.CACHE_DIR);
            dir.mkdirs();
            // The extension is the part after the slash, so "video/mp4" gives "mp4"; naming by the
            // URL's hash means the same URL always writes, and overwrites, the same file.
            File file = new File(dir, "url_" + Integer.toHexString(url.hashCode()) + "." + type.substring(type.indexOf('/') + 1));
            // Copies the body in 8 KB chunks until read returns -1; both streams are closed before
            // the file is used.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setCompressPath(file.getAbsolutePath());
            media.setPictureType(type);
            return media;
        } catch (Exception e) {
            // Any exception, including a failed write, is logged with the URL and yields null.
            MyLog.e("MyBitmapUtils", url + " " + e);
            return null;
        }
    }
}
