/*
 * Sends every request as a POST through one shared OkHttpClient. The public methods build a form,
 * JSON or multipart body and pass it to post. post shows the hud and enqueues the call. OkHttp's
 * worker thread then reads the reply and hands it to the main-thread handler, which dismisses the
 * hud and calls either error (for an IOException or a non-2xx status) or success. A refused reply
 * is toasted first and still goes to success, so callers must check the success flag themselves
 * after parsing.
 */
package cn.selletia.heartsafetymerchant.httputils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import cn.selletia.heartsafetymerchant.MyApplication;
import cn.selletia.heartsafetymerchant.utils.MyLog;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.widget.ZProgressHUD;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server at Constants.HOST. While a request runs the given ZProgressHUD shows (when
 * showHud and there is one); the reply comes back on the main thread, to success with the body
 * or to error with a message. A reply that the server refused ("success":false) also shows its
 * message. Requests to the server go one at a time, so replies come back in the order sent.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    /**
     * Created lazily by getInstance, so every caller shares one client and therefore one
     * dispatcher. A second client would get its own per-host limit.
     */
    private static HttpUtil instance;
    private final OkHttpClient client;
    /**
     * OkHttp callbacks run on worker threads, so all UI work and HttpCall callbacks are posted
     * here to the main looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface HttpCall {
        void success(int requestCode, String body);

        void error(String msg);
    }

    private HttpUtil() {
        Dispatcher dispatcher = new Dispatcher();
        // With a per-host limit of one, a second call to HOST waits in the dispatcher's queue
        // until the running one finishes.
        dispatcher.setMaxRequestsPerHost(1);
        client = new OkHttpClient.Builder().dispatcher(dispatcher).build();
    }

    public static synchronized HttpUtil getInstance() {
        // The synchronized method stops two threads from each building a client.
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Form post.
     */
    public void PostAppToken(Activity activity, String url, Map<String, String> params, ZProgressHUD zProgressHUD,
                             int requestCode, boolean showHud, HttpCall httpCall) {
        post(activity, url, form(params), zProgressHUD, requestCode, showHud, httpCall);
    }

    /**
     * Form post from any context (a receiver passes no ZProgressHUD).
     */
    public void PostTokenPkey(Context context, String url, Map<String, String> params, ZProgressHUD zProgressHUD,
                              int requestCode, boolean showHud, HttpCall httpCall) {
        post(context, url, form(params), zProgressHUD, requestCode, showHud, httpCall);
    }

    /**
     * The body posted as JSON.
     */
    public void PostJsonAppToken(Activity activity, String url, Object body, ZProgressHUD zProgressHUD,
                                 int requestCode, boolean showHud, HttpCall httpCall) {
        // MyApplication's Gson serializes the body object, and the result is posted with the JSON
        // media type.
        post(activity, url, RequestBody.create(JSON, MyApplication.gson.toJson(body)), zProgressHUD, requestCode, showHud, httpCall);
    }

    /**
     * Multipart post: the params as fields and each file as a part named fileKey.
     */
    public void PostFileAppToken(Activity activity, String url, Map<String, String> params, String fileKey,
                                 ZProgressHUD zProgressHUD, int requestCode, boolean showHud, HttpCall httpCall,
                                 java.io.File... files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Entries with null values are left out, so the key is not sent at all. For example,
        // name=a with a null remark posts only name=a.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // With no files only the fields are sent. Every file becomes its own part under the same
        // name fileKey.
        for (java.io.File file : files) {
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(OCTET, file));
        }
        post(activity, url, builder.build(), zProgressHUD, requestCode, showHud, httpCall);
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The same rule as for multipart: a null value drops the key from the form.
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private void post(final Context context, final String url, RequestBody body, final ZProgressHUD zProgressHUD,
                      final int requestCode, boolean showHud, final HttpCall httpCall) {
        // The hud shows only when both conditions hold. dismiss, however, runs on every reply, so
        // a hud that is already showing closes even when showHud was false.
        if (showHud && zProgressHUD != null) {
            zProgressHUD.show();
        }
        // HOST is read on each call. For example, LISTVENDOR is requested at HOST followed by
        // vendor/listVendor.
        Request request = new Request.Builder().url(Constants.HOST + url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MyLog.e("HttpUtil", url + " " + e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(zProgressHUD);
                        MyToast.showShort(context, "网络连接失败");
                        // String.valueOf turns a null exception message into the text "null"
                        // before it reaches error.
                        httpCall.error(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read and the response closed on the worker thread, because string()
                // blocks.
                final String text = response.body().string();
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(zProgressHUD);
                        if (!ok) {
                            MyToast.showShort(context, "服务器异常");
                            // For a non-2xx status, the raw body text is passed to error as the
                            // message.
                            httpCall.error(text);
                            return;
                        }
                        String refused = refusal(text);
                        if (refused != null) {
                            MyToast.showShort(context, refused);
                        }
                        // Reached for refused replies too, after the toast.
                        httpCall.success(requestCode, text);
                    }
                });
            }
        });
    }

    /**
     * The message of a refused reply, or null.
     */
    private static String refusal(String text) {
        try {
            JSONObject reply = new JSONObject(text);
            // A missing "success" counts as true. So {"success":false} with no message gives
            // "操作失败", while {"result":[]} gives null.
            if (!reply.optBoolean("success", true)) {
                return reply.optString("message", "操作失败");
            }
        } catch (Exception e) {
            // not an object: nothing to show
        }
        return null;
    }

    private static void dismiss(ZProgressHUD zProgressHUD) {
        // Checking isShowing avoids dismissing a hud that was never shown or is already closed.
        if (zProgressHUD != null && zProgressHUD.isShowing()) {
            zProgressHUD.dismiss();
        }
    }
}
