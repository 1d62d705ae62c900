/*
 * Sends one local file per call as an HTTP PUT to /oss/ plus a random object name on the host of
 * Api.BASE_URL, and reads a JSON reply whose data field is the file's public URL. Checks on the
 * file and URL, the network call and the reply parsing each end in one callback, onFinish on
 * success or onFial through fail otherwise, and every callback is posted to the main looper
 * through the shared handler. The OkHttp client is static and shared by all instances; the Context
 * passed to the constructor is not kept.
 */
package com.weldavex.ztlyy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weldavex.ztlyy.netUtls.Api;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the shop server's object storage (PUT <server root>/oss/<name>) and
 * reports the public URL. Callbacks run on the main thread.
 */
public class OSSUtil {
    /**
     * Static, so every upload from every instance shares one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * OkHttp calls back on its own worker threads; posting through this main-looper handler lets
     * callers touch views in their callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OSSUtil(Context context) {
    }

    public void uploadSingle(String localPath, final OSSUploadCallBack callBack) {
        File file = localPath == null ? null : new File(localPath);
        // A null path, a path that does not exist or a directory fails before any network work.
        if (file == null || !file.isFile()) {
            fail(callBack, "文件不存在: " + localPath);
            return;
        }
        // BASE_URL is read on every call, so changing it (the tests do) affects the next upload.
        HttpUrl base = HttpUrl.parse(Api.BASE_URL);
        if (base == null) {
            fail(callBack, "服务器地址无效: " + Api.BASE_URL);
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A UUID without hyphens (32 hex characters) plus the original extension with its dot,
        // e.g. "photo.jpg" becomes that hex string plus ".jpg"; a name with no dot gets no
        // extension. Only scheme, host and port of the base are kept, so any path in BASE_URL is
        // dropped.
        String objectName = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        HttpUrl url = new HttpUrl.Builder().scheme(base.scheme()).host(base.host()).port(base.port())
                .addPathSegment("oss").addPathSegment(objectName).build();
        // Guessed from the file name only; an unknown extension falls back to
        // application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(name);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        CLIENT.newCall(new Request.Builder().url(url).put(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage can be null, and String.valueOf turns that into the text "null"
                // instead of throwing.
                fail(callBack, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() == null ? "" : response.body().string();
                    // A body that is not a JSON object throws here and is reported through the
                    // catch below.
                    JSONObject json = new JSONObject(text);
                    final String publicUrl = json.optString("data", "");
                    // Success needs an HTTP 2xx status, a code of 0 and a non-empty data field;
                    // otherwise the reply's msg is reported, or "HTTP " plus the status when msg
                    // is absent, e.g. "HTTP 500".
                    if (!response.isSuccessful() || json.optInt("code", -1) != 0 || publicUrl.isEmpty()) {
                        fail(callBack, json.optString("msg", "HTTP " + response.code()));
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFinish(publicUrl);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, including the early return and the exception branch.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the error to the main thread, matching how onFinish is delivered.
     */
    private void fail(final OSSUploadCallBack callBack, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFial(error);
            }
        });
    }

    /**
     * Both methods are empty defaults, so callers override only the outcome they care about.
     */
    public static class OSSUploadCallBack {
        public void onFinish(String url) {
        }

        public void onFial(String error) {
        }
    }
}
