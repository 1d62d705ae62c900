/*
 * Tests the address list, address form, map and place-search screens against the shared test
 * server and a fake geocoder. Places stands in for Geocoder: it reports itself present, and every
 * reverse lookup returns all places in near, whatever the point. A name lookup passes to its
 * listener those places whose feature name contains the trimmed query. Before each test, device()
 * empties near, grants fine location and sets a GPS fix; tests add places with place() before
 * opening screens. save() clears the last toast before pressing the title bar's right button, so
 * toast checks see only the newest message.
 */
package com.weldavex.ztlyy.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.mine.AddAddressActivity;
import com.weldavex.ztlyy.ui.mine.AddressActivity;
import com.weldavex.ztlyy.ui.mine.PointActivity;
import com.weldavex.ztlyy.ui.mine.PointMapActivity;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registers Places for every test in the class, so each Geocoder call made by the screens lands in
 * it.
 */
@Config(shadows = AddressTest.Places.class)
public class AddressTest extends ShopFlowTest {
    /** Place data of this device's geocoder: every lookup near a point answers these places; a name lookup those whose name holds it. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static, so it is shared by all Geocoder instances and outlives a test; device() clears
         * it first.
         */
        static final List<Address> near = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so a check through Geocoder.isPresent() passes.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Ignores the point and the limit and hands out a copy, so callers can't change near.
            // With two places added, any point yields both, which is why pickPointOnMap waits for
            // two rows.
            return new ArrayList<>(near);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            List<Address> out = new ArrayList<>();
            // A place matches when its feature name contains the trimmed query; with the two
            // places of searchPoint, its query matches only the second, giving one row.
            for (Address a : near) if (a.getFeatureName().contains(name.trim())) out.add(a);
            // The listener is called straight away on the calling thread with the matches, an
            // empty list when none match.
            listener.onGeocode(out);
        }
    }

    /**
     * The feature name is what the form's point field shows and what name search matches; the
     * address line is the district followed by that name.
     */
    static void place(String name, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setFeatureName(name);
        a.setLocality("昭通市");
        a.setAddressLine(0, "昭阳区" + name);
        a.setLatitude(lat);
        a.setLongitude(lng);
        Places.near.add(a);
    }

    @Before
    public void device() {
        // near is static, so without this clear, places from an earlier test would answer this
        // test's lookups.
        Places.near.clear();
        // Location permission is granted before any screen opens, since the form and map read the
        // device's location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // A fix close to the places the tests add, though the lookup ignores the point.
        fix.setLatitude(27.34);
        fix.setLongitude(103.72);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void save(Activity a) {
        ShadowToast.reset();
        a.findViewById(R.id.tv_right_base).performClick();
    }

    JsonObject firstAddress() {
        // Reads the first address of user 1 from the server directly, so checks don't depend on
        // what the list shows.
        return call(server, "user/getAddress", "uid", "1").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Job 56: an address added at the device's place, listed as default, edited, then deleted. */
    @Test
    public void manageAddresses() {
        place("昭通火车站", 27.3401, 103.7201);
        AddressActivity list = open(AddressActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        list.findViewById(R.id.tv_right_base).performClick();
        AddAddressActivity add = next(AddAddressActivity.class);
        // The form fills its point from the reverse lookup of the device fix, showing the one
        // place added above.
        waitFor(() -> "昭通火车站".equals(text(add, R.id.tv_point_addaddress)));
        type(add, R.id.edt_name_addaddress, "张三");
        type(add, R.id.edt_phone_addaddress, "13912345678");
        type(add, R.id.edt_address_addaddress, "二单元301");
        add.findViewById(R.id.iv_default_addaddress).performClick();
        save(add);
        toast("新增地址成功");
        waitFor(add::isFinishing);
        // Delivers RESULT_OK to the list as the closed form would; the list then reloads and shows
        // the new row.
        shadowOf(list).receiveResult(new Intent(list, AddAddressActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> rows(rv).size() == 1);
        // The toggle pressed before saving shows as defaultAddress 2 on the server; state 0 is
        // checked next to it.
        assertEquals(2, firstAddress().get("defaultAddress").getAsInt());
        assertEquals(0, firstAddress().get("state").getAsInt());

        row(rv, 0).findViewById(R.id.iv_change_address).performClick();
        AddAddressActivity edit = next(AddAddressActivity.class);
        assertEquals("张三", text(edit, R.id.edt_name_addaddress));
        type(edit, R.id.edt_name_addaddress, "李四");
        save(edit);
        toast("修改地址成功");
        assertEquals("李四", firstAddress().get("name").getAsString());

        // Deletion is reached through the same change icon; the delete button sits on the
        // prefilled form.
        row(rv, 0).findViewById(R.id.iv_change_address).performClick();
        AddAddressActivity del = next(AddAddressActivity.class);
        del.findViewById(R.id.btn_del_addaddress).performClick();
        dialog(MyTopDialog.class).findViewById(R.id.tv_sure).performClick();
        toast("删除成功");
        assertEquals(0, call(server, "user/getAddress", "uid", "1").getAsJsonArray("data").size());
    }

    /**
     * Seeds n addresses for user 1 straight through the server, each with a different detail so
     * rows differ.
     */
    void addresses(int n) {
        for (int i = 0; i < n; i++)
            call(server, "user/saveAddress", "uid", "1", "name", "张三", "phone", "13912345678", "city", "昭通市", "area", "昭阳区",
                    "detailedAddress", i + "号", "defaultAddress", "1", "wd", "27.34", "jd", "103.72");
    }

    /** Job 56 rule: offline, the address list stops its spinner, and a next page that failed is asked again once back online. */
    @Test
    public void addressListOffline() {
        // Twelve addresses, more than the first page of ten, so a second page of two exists.
        addresses(12);
        online(false);
        AddressActivity list = open(AddressActivity.class, new Intent());
        // Lets the failed offline load finish, so the spinner check sees its final state.
        settle();
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        online(true);
        list.findViewById(R.id.tv_right_base).performClick();
        shadowOf(list).receiveResult(new Intent(list, AddAddressActivity.class), Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 10);
        // Going offline after the first page makes the next page request fail, turning the footer
        // into a retry offer.
        online(false);
        waitFor(() -> "加载失败，点击重试".equals(footer(rv)));
        online(true);
        // Position 10 is the footer after ten rows; tapping it retries, and the remaining two
        // load, so the end text shows and rows count 12.
        row(rv, 10).performClick();
        waitFor(() -> "没有更多数据了".equals(footer(rv)));
        assertEquals(12, rows(rv).size());
    }

    /** Job 56 rule: a next page the server fails to send leaves the footer offering a retry, not loading for ever. */
    @Test
    public void addressPageFails() {
        addresses(12);
        RecyclerView rv = open(AddressActivity.class, new Intent()).findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 10);
        // Stopping the server after the first page makes the next page request fail, which must
        // still end in the retry footer.
        server.stop();
        waitFor(() -> "加载失败，点击重试".equals(footer(rv)));
    }

    /** Job 56 rule: at checkout an address outside the city's delivery range can't be picked; one inside goes back. */
    @Test
    public void pickAddressInRange() {
        call(server, "user/saveAddress", "uid", "1", "name", "远方", "phone", "13912345678", "city", "昆明市", "area", "五华区",
                "detailedAddress", "1号", "defaultAddress", "1", "wd", "25.04", "jd", "102.71");
        String near = call(server, "user/saveAddress", "uid", "1", "name", "张三", "phone", "13912345678", "city", "昭通市", "area", "昭阳区",
                "detailedAddress", "2号", "defaultAddress", "2", "wd", "27.34", "jd", "103.72").getAsJsonObject("data").get("id").getAsString();
        // A "type" extra of 1 opens the list for picking, so a row tap returns a result instead of
        // opening the form.
        AddressActivity pick = open(AddressActivity.class, new Intent().putExtra("type", 1).putExtra("id", 0));
        RecyclerView rv = pick.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 2);
        // Row 1 is the far address, refused with the range toast; row 0 is the near one, whose id
        // comes back.
        row(rv, 1).performClick();
        toast("该地址超出配送范围");
        row(rv, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(Integer.parseInt(near), shadowOf(pick).getResultIntent().getIntExtra("id", 0));
    }

    /** Job 56 rule: the address form refuses a missing place, name, phone, a wrong phone and a missing detail, each with its message. */
    @Test
    public void addressFormChecks() {
        AddAddressActivity add = open(AddAddressActivity.class, new Intent());
        // near is empty here, so the reverse lookup finds nothing and the point stays empty; the
        // first save fails on the region check.
        settle();
        save(add);
        toast("请选择所在地区");
        place("昭通火车站", 27.3401, 103.7201);
        // The position icon repeats the lookup now that a place exists.
        add.findViewById(R.id.iv_position_addaddress).performClick();
        waitFor(() -> "昭通火车站".equals(text(add, R.id.tv_point_addaddress)));
        type(add, R.id.edt_phone_addaddress, "13912345678");
        type(add, R.id.edt_address_addaddress, "二单元301");
        // Each save leaves out one field that the next step fills, so the refusals come in the
        // order region, name, empty phone, short phone, detail.
        save(add);
        toast("请输入收货人姓名");
        type(add, R.id.edt_name_addaddress, "张三");
        type(add, R.id.edt_phone_addaddress, "");
        save(add);
        toast("请输入收货人手机号");
        // Seven digits, so the phone is present but not valid.
        type(add, R.id.edt_phone_addaddress, "1391234");
        save(add);
        toast("请输入正确的手机号");
        type(add, R.id.edt_phone_addaddress, "13912345678");
        type(add, R.id.edt_address_addaddress, "");
        save(add);
        toast("请输入详细地址");
        // None of the refused saves reached the server.
        assertEquals(0, call(server, "user/getAddress", "uid", "1").getAsJsonArray("data").size());
    }

    /** Job 57: the map opens at the form's point and lists the places there; one picked goes back to the form. */
    @Test
    public void pickPointOnMap() {
        place("昭通火车站", 27.3401, 103.7201);
        place("昭通学院", 27.3302, 103.7103);
        AddAddressActivity add = open(AddAddressActivity.class, new Intent());
        // With two places, the form shows the first one the reverse lookup returned.
        waitFor(() -> "昭通火车站".equals(text(add, R.id.tv_point_addaddress)));
        add.findViewById(R.id.rl_point_addaddress).performClick();
        PointMapActivity map = next(PointMapActivity.class);
        RecyclerView rv = map.findViewById(R.id.recycler_pointmap);
        waitFor(() -> rows(rv).size() == 2);
        // Row 1 is the second place; the map returns its name as "area" and its coordinates,
        // checked for latitude.
        row(rv, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent back = shadowOf(map).getResultIntent();
        assertEquals("昭通学院", back.getStringExtra("area"));
        assertEquals(27.3302, back.getDoubleExtra("Latitude", 0), 1e-6);
        // Handing the map's result to the form makes it show the picked place.
        shadowOf(add).receiveResult(new Intent(add, PointMapActivity.class), Activity.RESULT_OK, back);
        assertEquals("昭通学院", text(add, R.id.tv_point_addaddress));
    }

    /** Job 57: searching a place by name lists the matches; a pick returns through the map to the form's caller. */
    @Test
    public void searchPoint() {
        place("昭通火车站", 27.3401, 103.7201);
        place("昭通学院", 27.3302, 103.7103);
        // The map is opened on its own with a "lat" and "long" point, not from the form.
        PointMapActivity map = open(PointMapActivity.class, new Intent().putExtra("lat", 27.34).putExtra("long", 103.72));
        map.findViewById(R.id.tv_search_pointmap).performClick();
        PointActivity search = next(PointActivity.class);
        type(search, R.id.edt_search_point, "学院");
        RecyclerView rv = search.findViewById(R.id.mRecyclerView_point);
        waitFor(() -> rows(rv).size() == 1);
        row(rv, 0).performClick();
        Intent back = shadowOf(search).getResultIntent();
        // The search result is handed to the map, which passes the same area on as its own result
        // and closes.
        shadowOf(map).receiveResult(new Intent(map, PointActivity.class), Activity.RESULT_OK, back);
        assertEquals("昭通学院", shadowOf(map).getResultIntent().getStringExtra("area"));
        waitFor(map::isFinishing);
    }

    /** Job 57 rule: with no place data where the map stands, the user is told the location failed. */
    @Test
    public void noPlaceData() {
        // near is empty after device(), so the lookup returns no places and the map shows the
        // location-failed toast.
        open(PointMapActivity.class, new Intent().putExtra("lat", 27.34).putExtra("long", 103.72));
        toast("定位失败，请稍后再试");
    }
}
