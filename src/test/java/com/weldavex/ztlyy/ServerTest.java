package com.weldavex.ztlyy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import com.weldavex.ztlyy.netUtls.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import server.ShopServer;

/** Each test gets a fresh shop server replacement on this machine, and the app's server setting points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ShopServer server;

    @Before
    public void startServer() {
        // Screens of earlier tests leave the app's static screen stack.
        ActivityCollector collector = ActivityCollector.getActivityCollector();
        for (Activity activity; (activity = collector.currentActivity()) != null; ) {
            collector.removeActivity(activity);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server = ShopServer.start(0);
        Api.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        // Lets ButterKnife re-enable clicks (it turns them off until its posted task runs) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Logs a user in through the login screen, as a user would; the seed holds the demo user 13800000000 / 123456. */
    public static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone_login, phone);
        type(login, R.id.edt_psd_login, password);
        click(login, R.id.btn_login);
        waitFor(() -> !"".equals(pref("id", "")));
    }

    /** Taps main's mine tab and waits for main's user-info reply, which stores the phone (cleared first) with the rest of the profile, so it lands on no later step. */
    public static void openMineTab(Activity main) {
        SharedPreferenceUtils.put(main, Const.User.PHONE, "");
        click(main, R.id.tv_mine);
        waitFor(() -> !"".equals(pref(Const.User.PHONE, "")));
    }

    /** Opens a screen from the intent the app started, as the app would open it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then the main looper runs what it posted: ButterKnife takes no click until its re-enable task runs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of a TextView of a screen, a dialog or a view. */
    public static String text(Object owner, int id) {
        View view = owner instanceof Activity ? ((Activity) owner).findViewById(id)
                : owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((View) owner).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public static Object pref(String key, Object def) {
        return SharedPreferenceUtils.get(MyApplication.getInstance(), key, def);
    }

    /** Waits for a dialog of this class to be shown and returns the last one shown. */
    public static <T extends Dialog> T dialog(Class<T> cls) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (cls.isInstance(dialog)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server's thread. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The user answers the permission prompt the screen shows last; Allow grants all it asked for. */
    public static void answerPrompt(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the platform's prompt screen
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending replies arrive for a moment and be handled. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
