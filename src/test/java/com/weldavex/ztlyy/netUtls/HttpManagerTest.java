/*
 * Checks that the app's HTTP layer sends requests to the server address entered on the proxy
 * settings screen, and that a refused connection ends in MyObserver's error path. The post helper
 * sends a form through the HttpManager singleton. It writes the success body or the error message
 * into the two holder arrays, which the tests poll with waitFor instead of reading them right
 * after the call.
 */
package com.weldavex.ztlyy.netUtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.ui.mine.SettingProxyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class HttpManagerTest extends ServerTest {
    /**
     * JUnit builds a new instance for each test, so both holders start out null; the waitFor
     * conditions depend on that.
     */
    private final String[] reply = new String[1];
    private final String[] error = new String[1];

    private void post(SettingProxyActivity activity, String action, HashMap<String, String> map) {
        HttpManager.getInstance().post(action, map, new MyObserver(activity) {
            @Override
            public void success(String value) {
                reply[0] = value;
            }

            @Override
            protected void onError(int code, String msg) {
                // Calls super first so MyObserver's own error handling still runs, since the
                // unreachable-server test checks a toast alongside the message captured here.
                super.onError(code, msg);
                error[0] = msg;
            }
        });
    }

    /** The proxy setting screen points the app at the server; a form post then reaches it, null values skipped. */
    @Test
    public void postsFormToServerSetInProxyScreen() throws Exception {
        // Sets a different address first, so the equality check below shows that submitting the
        // proxy screen replaced BASE_URL rather than finding the server's URL already there.
        Api.BASE_URL = "http://127.0.0.1:9/lyy/api/";
        SettingProxyActivity activity = Robolectric.buildActivity(SettingProxyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_proxy)).setText(server.baseUrl());
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals(server.baseUrl(), Api.BASE_URL);

        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // A reply code of 0 shows the server accepted the form even with this null entry in the
        // map.
        map.put("code", null);
        post(activity, Api.Advertising, map);
        waitFor(() -> reply[0] != null);
        assertEquals(0, new JSONObject(reply[0]).getInt("code"));
    }

    /** With no server at the address, MyObserver's network error path shows its message. */
    @Test
    public void unreachableServerShowsNetworkError() {
        SettingProxyActivity activity = Robolectric.buildActivity(SettingProxyActivity.class).setup().get();
        // Stopped after the activity is built, so nothing listens at the base URL when the post is
        // sent; the map passed is null.
        server.stop();
        post(activity, Api.Advertising, null);
        waitFor(() -> error[0] != null);
        assertEquals("网络异常，请检查您的网络状态！", error[0]);
        assertTrue(ShadowToast.showedToast("网络异常，请检查您的网络状态！"));
    }
}
