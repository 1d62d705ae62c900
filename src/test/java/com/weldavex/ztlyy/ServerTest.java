package com.weldavex.ztlyy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import com.weldavex.ztlyy.netUtls.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        ((EditText) login.findViewById(R.id.edt_phone_login)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_psd_login)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> !"".equals(SharedPreferenceUtils.get(MyApplication.getInstance(), "id", "")));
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
