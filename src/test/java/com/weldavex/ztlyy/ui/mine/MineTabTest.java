/*
 * Drives the mine tab end to end against the test server. Each test logs a user in, opens
 * MainActivity or a mine screen, and acts through clicks and typed text. It then checks both the
 * views and what the server stores, read back through api calls. openMine fills the shared main
 * field that later clicks and text reads use, so the tests that call it must do so before touching
 * main. The service-number tests read MineFragment's private phoneBean by reflection to know when
 * the tab's own request has returned.
 */
package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.fragment.MineFragment;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.view.MyBirthdayDialog;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyServiceDialog;

import cn.sinata.xldutils.utils.Md5;

import org.json.JSONObject;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

public class MineTabTest extends MineBaseTest {
    /**
     * Each test that reads main assigns it first, through openMine or directly.
     */
    private MainActivity main;

    /** Logs the demo user in and opens the mine tab as a user does; waits for the server's data (the tab's profile, main's user info). */
    private void openMine() {
        login(PHONE, "123456");
        main = open(MainActivity.class, new Intent());
        openMineTab(main);
        // The integral preference defaults to -1 here so that a stored 0 still counts as loaded.
        waitFor(() -> "演示用户".equals(text(main, R.id.tv_name_mine)) && (int) pref("integral", -1) >= 0);
    }

    /** Waits for the mine tab's own reply of service numbers (main asks for them too, so a stored number tells nothing). */
    private void serviceNumbersLoaded() {
        // The fragment is looked up once, by its class name as tag, and the lambda then polls that
        // same instance.
        Object mine = main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        waitFor(() -> {
            // getDeclaredField and get throw checked exceptions, so waitFor's lambda must allow
            // them; a non-null phoneBean means the tab's reply has been stored.
            Field numbers = MineFragment.class.getDeclaredField("phoneBean");
            numbers.setAccessible(true);
            return numbers.get(mine) != null;
        });
    }

    /** Job 41 and the points row: the counts are the user's own orders, coupons and points; rl_point opens IntegralActivity. */
    @Test
    public void myPageShowsOwnOrdersCouponsAndPoints() throws Exception {
        // The server state is built directly for uid 1: a saved address whose id becomes did, then
        // two orders on it.
        int did = api("user/saveAddress", "uid", 1, "name", "张三", "phone", PHONE, "city", "昭通市", "area", "昭阳区",
                "detailedAddress", "1号", "wd", "27.34", "jd", "103.72", "defaultAddress", 2).getJSONObject("data").getInt("id");
        JSONObject paid = api("addOrder", "uid", 1, "code", "530602", "did", did, "gid", 1, "num", 1, "type", 5).getJSONObject("data");
        // Only the first order is paid, by its order number with pay type 3 and a fixed hashed
        // password; the second stays unpaid, which is why the payment and send counts each show 1.
        api("pay/getPayInfo", "uid", 1, "type", 3, "OrderNum", paid.getString("order"), "password", "e14fcd72fc01736928c70c08a0328de5");
        api("addOrder", "uid", 1, "code", "530602", "did", did, "gid", 2, "num", 1, "type", 5);
        // The expected points are the paid amount truncated to int; a pay of 12.5 would give 12.
        int points = (int) paid.getDouble("pay");
        openMine();
        // The points text fills only after the server replies, so it is awaited; the asserts after
        // it read without waiting and assume the counts are on screen by then.
        waitFor(() -> String.valueOf(points).equals(text(main, R.id.tv_point_mine)));
        assertEquals("1", text(main, R.id.tv_number_payment));
        assertEquals("1", text(main, R.id.tv_number_send));
        // INVISIBLE is required exactly, so a badge hidden with GONE fails this check.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_number_get).getVisibility());
        assertEquals("2张", text(main, R.id.tv_coupon_mine));
        assertEquals(points, pref("integral", 0));
        click(main, R.id.rl_point);
        // next opens IntegralActivity from the very intent the click started, so the screen
        // receives whatever the app put in it.
        assertEquals(String.valueOf(points), text(next(main, IntegralActivity.class), R.id.tv_integral));
    }

    /** Job 42: a new avatar goes photo → crop → object storage; the profile saved is what the server keeps and the app caches. */
    @Test
    public void editProfileUploadsAvatarAndSaves() throws Exception {
        openMine();
        click(main, R.id.iv_header_mine);
        PersonalActivity personal = next(main, PersonalActivity.class);
        // Granted before the click so it is not held by a permission prompt; the next steps expect
        // SelectPhotoActivity to be started.
        shadowOf(personal.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(personal, R.id.iv_header_personal);
        // The intent is kept because the result must later be delivered against this same request.
        Intent toSelect = started(personal, SelectPhotoActivity.class);
        SelectPhotoActivity select = open(SelectPhotoActivity.class, toSelect);
        click(select, R.id.bt_album_photo);
        File png = new File(select.getCacheDir(), "album.png");
        // A 40 by 30 RGB PNG written to the cache is the picture the album returns.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", png);
        // Results are passed by hand at each hop: the album request gets the PNG's file URI, then
        // the selector's own result goes up to PersonalActivity.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        shadowOf(personal).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Intent toCrop = started(personal, MyCropImageActivity.class);
        MyCropImageActivity crop = open(MyCropImageActivity.class, toCrop);
        click(crop, R.id.bt_sure_crop);
        shadowOf(personal).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        waitFor(() -> personal.headerImg.startsWith(server.baseUrl().replace("/lyy/api/", "/oss/")));
        assertTrue(get(personal.headerImg).length > 0);

        type(personal, R.id.edt_nickname_personal, "小明");
        // The woman option is checked below as sex 2.
        click(personal, R.id.rl_woman_personal);
        click(personal, R.id.rl_birthday_personal);
        // DatePicker months count from 0, so the updateDate(1990, 2, 5) below is March, and the
        // server must keep 1990-03-05.
        MyBirthdayDialog birthday = dialog(MyBirthdayDialog.class);
        ((DatePicker) birthday.findViewById(R.id.dp_birthday_dialog)).updateDate(1990, 2, 5);
        birthday.findViewById(R.id.tv_sure_birthday).performClick();
        click(personal, R.id.tv_right_base);
        waitToast("资料修改成功");
        JSONObject user = api("user/getUserInfo", "uid", 1).getJSONObject("data");
        assertEquals("小明", user.getString("name"));
        assertEquals(personal.headerImg, user.getString("img"));
        assertEquals("1990-03-05", user.getString("dateOfBirth"));
        assertEquals(2, user.getInt("sex"));
        assertEquals("小明", pref(Const.User.NAME, ""));
        assertEquals(personal.headerImg, pref(Const.User.IMG, ""));
        // A successful save also closes the screen.
        assertTrue(personal.isFinishing());
    }

    /** Job 42 rule: a nickname over 8 characters is refused and nothing is saved. */
    @Test
    public void nicknameOverEightIsRefused() throws Exception {
        login(PHONE, "123456");
        PersonalActivity personal = open(PersonalActivity.class, new Intent());
        // Nine characters, one over the limit of 8.
        type(personal, R.id.edt_nickname_personal, "一二三四五六七八九");
        click(personal, R.id.tv_right_base);
        assertEquals("昵称最大长度为8，请修改后重新提交", toast());
        // Pending tasks run here, so a save that slipped past the check would already have closed
        // the screen or changed the stored name.
        settle();
        assertFalse(personal.isFinishing());
        assertEquals("演示用户", api("user/getUserInfo", "uid", 1).getJSONObject("data").getString("name"));
    }

    /** Job 43: customer service lists the platform's numbers from the server; tapping one dials it. */
    @Test
    public void serviceDialogDialsPlatformNumber() {
        openMine();
        serviceNumbersLoaded();
        click(main, R.id.tv_service_mine);
        RecyclerView list = dialog(MyServiceDialog.class).findViewById(R.id.mRecyclerView_service);
        // The dialog's list has no window to lay it out, so it is measured and laid out by hand at
        // 480 wide and up to 800 tall; unlaid, it has no child rows for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("400-800-1234", ((TextView) list.getChildAt(0).findViewById(R.id.tv_show)).getText().toString());
        list.getChildAt(0).performClick();
        // A dial intent only opens the dialer with the number, which is all that is checked.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
    }

    /** Jobs 41 and 43 for an enterprise: procurement instead of the account, and the dedicated service dials the city's number. */
    @Test
    public void enterpriseGetsProcurementAndDedicatedService() throws Exception {
        String phone = "13900000002";
        // Registers an enterprise account, type 2 with city code 530602, which the server must
        // approve before the login below.
        api("user/PhoneRegistered", "phone", phone, "password", Md5.getMd5Value("abc123"), "type", 2, "code", "530602",
                "enterpriseName", "昭通饭店", "name", "王经理");
        server.approve(phone);
        login(phone, "abc123");
        main = open(MainActivity.class, new Intent());
        click(main, R.id.tv_mine);
        // The view may not exist until the mine tab is built, so null is checked before
        // visibility.
        waitFor(() -> main.findViewById(R.id.tv_serviceone_mine) != null
                && main.findViewById(R.id.tv_serviceone_mine).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_procurement).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_account).getVisibility());
        click(main, R.id.tv_serviceone_mine);
        // The dedicated entry shows a single number in tv_phone_service rather than the list.
        TextView number = dialog(MyServiceDialog.class).findViewById(R.id.tv_phone_service);
        assertEquals("0870-2120001", number.getText().toString());
        number.performClick();
        assertEquals(Uri.parse("tel:0870-2120001"), shadowOf(main).getNextStartedActivity().getData());
    }

    /** Job 43 rule: when the numbers could not be fetched, the entry says so and asks the server again. */
    @Test
    public void serviceNumbersNotLoadedShowHintAndRetry() {
        login(PHONE, "123456");
        // Port 9 on localhost makes the first requests fail, so no service numbers load; the URL
        // is restored once the tab exists so the retry reaches the real server.
        Api.BASE_URL = "http://127.0.0.1:9/lyy/api/";
        main = open(MainActivity.class, new Intent());
        click(main, R.id.tv_mine);
        waitFor(() -> main.findViewById(R.id.tv_service_mine) != null);
        Api.BASE_URL = server.baseUrl();
        click(main, R.id.tv_service_mine);
        assertEquals("获取平台客服失败，请稍后重试", ((TextView) dialog(MyDialog.class).findViewById(R.id.tv_hintshow)).getText().toString());
        // The failing tap is expected to ask again; this waits for that second reply, so the next
        // tap opens the list instead of the hint.
        serviceNumbersLoaded();
        click(main, R.id.tv_service_mine);
        dialog(MyServiceDialog.class);
    }
}
