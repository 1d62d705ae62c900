package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Helpers of the mine-tab tests: screens opened as the app opens them, dialogs found, the server asked directly. */
public abstract class MineBaseTest extends ServerTest {
    static final String PHONE = "13800000000";

    /**
     * Screens of earlier tests stay in the app's static stack; a test starts with none. ButterKnife drops every click
     * until its re-enable message runs on the main looper; a test that ended before it ran must not silence this one.
     */
    @Before
    public void emptyStack() throws Exception {
        ActivityCollector c = ActivityCollector.getActivityCollector();
        for (Activity a; (a = c.currentActivity()) != null; ) c.removeActivity(a);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** As ServerTest.waitFor, with room for a loaded machine: idles the main looper until the condition holds, up to 40 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 40000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen, as ServerTest.login does, with this class's wait. */
    public static void login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edt_phone_login, phone);
        type(login, R.id.edt_psd_login, password);
        click(login, R.id.btn_login);
        waitFor(() -> !"".equals(pref("id", "")));
    }

    /** The last screen of this class the activity started (drains what it started before). */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found = i;
        assertNotNull(cls.getSimpleName() + " not started", found);
        return found;
    }

    static <T extends Activity> T open(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Object pref(String key, Object def) {
        return SharedPreferenceUtils.get(MyApplication.getInstance(), key, def);
    }

    /** Waits for a dialog of this class and returns the last one shown. */
    static <T extends Dialog> T dialog(Class<T> cls) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d)) found[0] = d;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** Waits for a toast with this text. */
    static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Posts a form straight to the server (what another client of the shop would do) and returns its reply. */
    JSONObject api(String path, Object... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(get(c), StandardCharsets.UTF_8));
    }

    static byte[] get(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    static byte[] get(String url) throws Exception {
        return get((HttpURLConnection) new URL(url).openConnection());
    }
}
