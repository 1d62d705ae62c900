package com.weldavex.ztlyy.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldavex.ztlyy.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/** Helpers of the order and wallet tests: the demo user's orders placed as another client would, screens, rows, dialogs. */
public abstract class ShopFlowTest extends ServerTest {
    public static final String PW = "e10adc3949ba59abbe56e057f20f883e";

    /** Each test starts logged in as the demo user. */
    @Before
    public void demoUser() {
        login("13800000000", "123456");
    }

    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** ButterKnife ignores every click until the main looper runs what it posts after a click: let it run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens' timers and maps run until the screens are destroyed: destroy them before the next test. */
    @After
    public void closeScreens() {
        idle();
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
        idle();
    }

    /** Posts a form to the server as another client of it would, and returns the reply. */
    public static JsonObject call(ShopServer server, String path, String... kv) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            try (OutputStream o = c.getOutputStream()) {
                o.write(b.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The demo user orders goods (type 5 normal, 4 member pack in zone 4) to an address in range; pay = paid from the balance. */
    public static int order(ShopServer server, int type, int gid, String cid, boolean pay) {
        String did = call(server, "user/saveAddress", "uid", "1", "name", "张三", "phone", "13800000001", "city", "昭通市", "area", "昭阳区",
                "detailedAddress", "一号楼", "defaultAddress", "2", "wd", "27.34", "jd", "103.72").getAsJsonObject("data").get("id").getAsString();
        JsonObject o = call(server, "addOrder", "uid", "1", "code", "530602", "did", did, "cid", cid, "gid", String.valueOf(gid), "num", "1",
                "type", String.valueOf(type), "aid", type == 4 ? "4" : "0").getAsJsonObject("data");
        if (pay) {
            assertEquals(0, call(server, "pay/getPayInfo", "type", "3", "uid", "1", "OrderNum", o.get("order").getAsString(), "password", PW).get("code").getAsInt());
        }
        return o.get("id").getAsInt();
    }

    public static int order(ShopServer server, boolean pay) {
        return order(server, 5, 2, "0", pay);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the app started last, checked to be of this class, opened as the app would open it. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** The laid-out view of a list row. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The load-more footer's text, laid out again (a failed page says so there; a tap on it asks again). */
    public static String footer(RecyclerView rv) {
        return ((TextView) row(rv, rows(rv).size())).getText().toString();
    }

    /** Turns this device's network off, or on again. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(!on ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
