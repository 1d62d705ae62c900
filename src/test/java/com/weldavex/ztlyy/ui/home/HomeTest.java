/*
 * Checks how the home tab locates the device and loads its city. It covers the located city, a
 * city the server does not serve, a stored city, the city chooser, and the pages opened from tiles
 * and carousel. The Geocoder shadow in HomeFlowTest reports the static adCode as the place's
 * postal code, so setting adCode before a MainActivity is built chooses the district the app sees.
 * Results are read from the home views and from the preferences "cityCode", "cityGps",
 * "cityHistory" and "codeHistory".
 */
package com.weldavex.ztlyy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.TopupActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.ui.sort.SortActivity;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class HomeTest extends HomeFlowTest {

    /** Job 15: one fix gives the district code; an open city loads the carousel, tiles, prefectures and boutique list. */
    @Test
    public void locatesCityAndLoadsHome() {
        // main() returns only after the prefecture and boutique lists have rows.
        View home = home(main()).getView();
        assertEquals("昭通", text(home, R.id.tv_city_home));
        // The district code comes from adCode as set in device(), since no test-level override is
        // made here.
        assertEquals("530602", pref("cityCode", ""));
        // The stored place joins the geocoder's locality and sub-locality, "昭通市" and "昭阳区".
        assertEquals("昭通市昭阳区", pref("cityGps", ""));
        // Four category tiles and a carousel adapter must both arrive, as they load apart from the
        // lists main() waited for.
        waitFor(() -> rows(home, R.id.recycler_sort_home) == 4 && ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0)).getAdapter() != null);
        assertEquals(4, rows(home, R.id.recycler_prefecture_home));
        assertEquals(3, rows(home, R.id.recycler_boutique_home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_home).getVisibility());
    }

    /** Rule of job 15: a closed city switches to the server's city and says so; a district the server maps elsewhere asks first. */
    @Test
    public void locatedCityNotServedGivesTheServersCity() {
        // This district is not served: home still shows "昭通", stores its code and shows the
        // not-open dialog.
        adCode = "530102";
        View home = home(main()).getView();
        assertEquals("昭通", text(home, R.id.tv_city_home));
        assertEquals("530602", pref("cityCode", ""));
        assertNotNull(asked("当前城市暂未开通"));

        adCode = "530623";
        // Built directly instead of with main(), because main() waits for boutique rows that
        // appear only once the prompt is accepted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> asked("您当前定位在昭通") != null);
        // Until the user answers the prompt, no boutique rows are loaded.
        assertEquals(0, rows(home(main).getView(), R.id.recycler_boutique_home));
        sure("您当前定位在昭通");
        // Accepting the prompt loads the server's city with its three boutique rows.
        waitFor(() -> rows(home(main).getView(), R.id.recycler_boutique_home) == 3);
        assertEquals("530602", pref("cityCode", ""));
    }

    /** Rule of job 15: home loads the stored city when the user declines the located one, and when the fix has no area code or fails. */
    @Test
    public void storedCityLoadsWhenFixNotTaken() {
        // A stored city different from the located one, so the fallback can be told apart.
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "cityCode", "530621");
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "cityName", "鲁甸");
        adCode = "530623";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> asked("您当前定位在昭通") != null);
        // Declining the located city makes home load the stored one, which has one prefecture row.
        asked("您当前定位在昭通").findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> rows(home(main).getView(), R.id.recycler_prefecture_home) == 1);
        assertEquals("530621", pref("cityCode", ""));
        assertEquals("鲁甸", text(home(main).getView(), R.id.tv_city_home));

        // An empty postal code gives a place with no area code, and home again falls back to the
        // stored city.
        adCode = "";
        MainActivity noArea = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The waits check home() for null first, since a directly built activity may not have
        // added its fragment yet.
        waitFor(() -> home(noArea) != null && home(noArea).getView() != null && rows(home(noArea).getView(), R.id.recycler_prefecture_home) == 1);
        // Clearing the last known location makes the fix fail; the stored city must still load.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity noFix = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home(noFix) != null && home(noFix).getView() != null && rows(home(noFix).getView(), R.id.recycler_prefecture_home) == 1);
    }

    /** Job 16: the city chooser lists the open cities; a confirmed pick is kept in the history and home reloads for it. */
    @Test
    public void choosesCity() {
        MainActivity main = main();
        View home = home(main).getView();
        home.findViewById(R.id.tv_city_home).performClick();
        // The chooser is started for a result, so the intent is read from the main screen's
        // pending results.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1011, req.requestCode);
        CityChooseActivity choose = open(CityChooseActivity.class, req.intent);
        ViewGroup cities = choose.findViewById(R.id.flow_other_citychoose);
        // Two open cities are expected; the second one, "鲁甸", is picked.
        waitFor(() -> cities.getChildCount() == 2);
        assertEquals("昭通市昭阳区", text(choose.getWindow().getDecorView(), R.id.tv_citynow_citychoose));
        TextView luDian = (TextView) cities.getChildAt(1);
        assertEquals("鲁甸", luDian.getText().toString());
        luDian.performClick();
        sure("确定要切换到 鲁甸");
        // After confirming, the chooser finishes with RESULT_OK and has already written the pick
        // into the history preferences.
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("鲁甸", pref("cityHistory", ""));
        assertEquals("530621", pref("codeHistory", ""));

        // The result is delivered to the main screen by hand, as the chooser ran as a separate
        // activity.
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, null);
        waitFor(() -> "鲁甸".equals(text(home, R.id.tv_city_home)) && rows(home, R.id.recycler_prefecture_home) == 1);
        assertEquals("530621", pref("cityCode", ""));
        // After an explicit pick, no prompt about the located city appears.
        assertNull(asked("您当前定位在鲁甸"));
    }

    /** Job 17: a tile opens its category; carousel pages open the web page (urlType 3) or top-up (urlType 4). */
    @Test
    public void tilesAndBannersOpenTheirPages() {
        View home = home(main()).getView();
        waitFor(() -> rows(home, R.id.recycler_sort_home) == 4);
        // The second tile (position 1) opens its category, with sort_one 2 and its title.
        row(home, R.id.recycler_sort_home, 1).performClick();
        android.content.Intent sort = started(SortActivity.class);
        assertEquals(2, sort.getIntExtra("sort_one", 0));
        assertEquals("肉禽蛋品", sort.getStringExtra("title"));

        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_home)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        // The pager is measured and laid out so its page views exist as children to be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        // The first carousel page opens the web page, the second the top-up screen.
        pager.getChildAt(0).performClick();
        android.content.Intent web = started(WebActivity.class);
        assertEquals(888, web.getIntExtra("type", 0));
        assertEquals("新店开业", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/lyy/html/notice1"));
        pager.getChildAt(1).performClick();
        started(TopupActivity.class);
    }
}
