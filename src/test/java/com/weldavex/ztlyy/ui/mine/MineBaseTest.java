package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weldavex.ztlyy.ServerTest;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Helpers of the mine-tab tests: screens opened as the app opens them, dialogs found, the server asked directly. */
public abstract class MineBaseTest extends ServerTest {
    static final String PHONE = "13800000000";

    /** The last screen of this class the activity started (drains what it started before). */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found = i;
        assertNotNull(cls.getSimpleName() + " not started", found);
        return found;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
