// Stand-in for the Umeng share SDK's UMShareAPI: no third-party platforms here, so sign-in gives a sandbox identity per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** What the user does on the platform's sign-in page: true cancels it there. */
    public static boolean userCancels;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * No platform sign-in page opens. After onStart, the listener gets onCancel when userCancels
     * is set, or otherwise onComplete with a fixed sandbox profile, with action 2 in both cases.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (userCancels) {
                    listener.onCancel(platform, 2);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", "sandbox-" + platform.name().toLowerCase(Locale.ROOT));
                data.put("name", "Sandbox " + platform.name());
                data.put("iconurl", "");
                data.put("gender", "男");
                listener.onComplete(platform, 2, data);
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 1, new HashMap<String, String>());
            }
        });
    }
}
