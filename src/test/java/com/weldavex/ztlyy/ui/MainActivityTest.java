/*
 * Drives MainActivity under Robolectric against the test server. It covers locating a visitor and
 * loading the home tab, switching the bottom tabs, sending visitors to login, the cart badge, and
 * the double-back exit. The Geocoder shadow registered through @Config returns one fixed address,
 * so the city label and the stored city code depend on the shadow, not on the coordinates. Tab
 * fragments are found in the fragment manager by their class name used as tag. The tests wait for
 * server replies with waitFor and flush pending work with settle.
 */
package com.weldavex.ztlyy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.fragment.HomeFragment;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.sort.fragment.SortFragment;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Config(shadows = MainActivityTest.PlaceGeocoder.class)
public class MainActivityTest extends ServerTest {

    /** Place data for the device's fix: the location stand-in reads the district code from the postal code. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Ignores latitude, longitude and max, and returns the same single address for every
         * lookup.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("昭通市");
            a.setSubLocality("昭阳区");
            a.setPostalCode("530602");
            return Collections.singletonList(a);
        }
    }

    /**
     * Relies on MainActivity tagging each tab fragment with its class name. It returns null until
     * that fragment is added, which is why the first test checks for null before calling
     * isVisible.
     */
    private static Fragment tab(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Job 3: a visitor gets home loaded for the located city, and the visitor log call reaches the server. */
    @Test
    public void visitorGetsHomeAndIsLogged() {
        Context app = RuntimeEnvironment.getApplication();
        // Permission and the last known GPS fix are put in place before the activity is built, so
        // they already exist when MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(27.34);
        fix.setLongitude(103.72);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Seeds the device id that the visitor log should carry; the first recorded visit's
        // "equipment" field is compared with it at the end.
        SharedPreferenceUtils.put(app, "uuid", "device-1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> tab(main, HomeFragment.class) != null && tab(main, HomeFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        TextView city = main.findViewById(R.id.tv_city_home);
        // The label is expected to show the shadow's locality without its last character, while
        // the full postal code from the shadow is what gets saved under "cityCode".
        waitFor(() -> "昭通".equals(city.getText().toString()));
        assertEquals("530602", SharedPreferenceUtils.get(app, "cityCode", ""));
        waitFor(() -> !server.visits().isEmpty());
        assertEquals("device-1", server.visits().get(0).get("equipment"));
    }

    /** Job 3: tabs switch for a visitor; cart and mine send a visitor to login (request 1009). */
    @Test
    public void tabsSwitchAndVisitorCartAndMineAskForLogin() {
        // No login precedes this test, so the tabs are exercised as a visitor.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_sort).performClick();
        // Each settle lets the queued fragment transaction run before visibility and selection are
        // checked.
        settle();
        assertTrue(tab(main, SortFragment.class).isVisible());
        assertFalse(tab(main, HomeFragment.class).isVisible());
        assertTrue(main.findViewById(R.id.tv_sort).isSelected());
        main.findViewById(R.id.tv_home).performClick();
        settle();
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertFalse(tab(main, SortFragment.class).isVisible());

        for (int id : new int[]{R.id.tv_cart, R.id.tv_mine}) {
            main.findViewById(id).performClick();
            settle();
            // For a visitor, the cart and mine tabs don't switch. Each click starts LoginActivity
            // for result with request code 1009, and home is still selected after the loop.
            ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(1009, login.requestCode);
        }
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
    }

    /** Job 3: for a logged-in user the cart badge follows the server's count, hidden at 0. */
    @Test
    public void cartBadgeFollowsServerCount() {
        // Logged in before the activity is built. Right after creation the badge is not visible,
        // because the starting count is shown as zero.
        login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.tv_number_carthome);
        settle();
        assertTrue(badge.getVisibility() != View.VISIBLE);

        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", "1");
        map.put("gid", "1");
        map.put("num", "2");
        boolean[] added = new boolean[1];
        // The line is added straight through HttpManager, not the UI. The broadcast is sent only
        // after success, so MainActivity's refresh reads a cart that already holds it. The badge
        // then reads 1, not the quantity 2 that was posted.
        HttpManager.getInstance().post(Api.addCart, map, new MyObserver(main) {
            @Override
            public void success(String data) {
                added[0] = true;
            }
        });
        waitFor(() -> added[0]);
        BroadcastManager.getInstance(main).sendBroadcast("addCart");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    /** Job 3: one back press shows the hint and stays; a second within a second exits. */
    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two presses come back to back without advancing the clock, so the second lands
        // inside the one-second window. The first press only shows the toast.
        main.onBackPressed();
        assertEquals("优选商城：再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
