package com.weldavex.ztlyy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.home.fragment.HomeFragment;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/** Helpers of the home and sort tests: the device's fix and place, screens opened as the app opens them, list rows. */
@Config(shadows = HomeFlowTest.Place.class)
public abstract class HomeFlowTest extends ServerTest {
    /** The district code of the device's place (the location stand-in reads it from the postal code). */
    protected static String adCode;

    @Implements(Geocoder.class)
    public static class Place {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("昭通市");
            a.setSubLocality("昭阳区");
            a.setPostalCode(adCode);
            return Collections.singletonList(a);
        }
    }

    /** A device in 昭阳区 with location granted. */
    @Before
    public void device() {
        adCode = "530602";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(27.34);
        fix.setLongitude(103.72);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** The controller of the last main screen, to pause and resume it as screens open over it. */
    public static ActivityController<MainActivity> mainScreen;

    /** The main screen, once its home tab has loaded the prefectures and the boutique list of the located city. */
    public static MainActivity main() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitFor(() -> home(main) != null && home(main).getView() != null
                && rows(home(main).getView(), R.id.recycler_prefecture_home) > 0 && rows(home(main).getView(), R.id.recycler_boutique_home) > 0);
        return main;
    }

    public static int rows(View root, int id) {
        RecyclerView.Adapter a = ((RecyclerView) root.findViewById(id)).getAdapter();
        return a == null ? 0 : ((BaseQuickAdapter) a).getData().size();
    }

    /** The view of a list row, the list laid out first. */
    public static View row(View root, int id, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent the app started last, checked to open the given screen. */
    public static Intent started(Class<? extends Activity> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    public static <T extends Activity> T next(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** The shown MyTopDialog asking this, or null. */
    public static MyTopDialog asked(String hint) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof MyTopDialog && d.isShowing() && hint.equals(text(d.getWindow().getDecorView(), R.id.tv_hintshow)))
                return (MyTopDialog) d;
        return null;
    }

    public static void sure(String hint) {
        asked(hint).findViewById(R.id.tv_sure).performClick();
    }

    /** Posts straight to the server, as another device of the user would; returns the reply's data. */
    public static JSONObject call(MyBaseActivity host, String path, String... kv) throws Exception {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        String[] reply = new String[1];
        HttpManager.getInstance().post(path, map, new MyObserver(host) {
            @Override
            public void success(String value) {
                reply[0] = value;
            }
        });
        waitFor(() -> reply[0] != null);
        JSONObject o = new JSONObject(reply[0]);
        assertEquals(o.optString("msg"), 0, o.getInt("code"));
        return o.optJSONObject("data");
    }
}
