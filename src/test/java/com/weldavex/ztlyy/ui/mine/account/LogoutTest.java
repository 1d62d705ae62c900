/*
 * Checks signing out from the settings screen. confirmExit presses exit, checks the confirmation
 * question and confirms. logOutFromSettings seeds a device id and city, logs in, reaches settings
 * through the mine tab and settings icon, and signs out. It then checks that the session keys are
 * emptied while the seeded keys remain, and hands the settings result back to main, which must
 * select home. weChatLogOut signs in with the WeChat button and checks that the stored otherLogin
 * flag drops to 0.
 */
package com.weldavex.ztlyy.ui.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.SystemActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.account.AccountFlowTest;
import com.weldavex.ztlyy.view.MyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LogoutTest extends AccountFlowTest {

    /**
     * The question text is asserted before confirming, so a different dialog of the same class
     * would fail here instead of signing out.
     */
    private static void confirmExit(SystemActivity system) {
        click(system, R.id.tv_exit_system);
        MyDialog ask = dialog(MyDialog.class);
        assertEquals("确定要退出登录吗？", ((TextView) ask.findViewById(R.id.tv_hintshow)).getText().toString());
        click(ask.findViewById(R.id.tv_sure));
    }

    /** Job 14: mine's settings log out; the session is wiped but the device id and city stay, and main shows home. */
    @Test
    public void logOutFromSettings() {
        // Seeded before login so the test can show that sign-out keeps these three keys while it
        // clears id and user_phone.
        put("uuid", "dev-1");
        put("cityName", "昭通");
        put("cityCode", "530602");
        login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMineTab(main);
        click(main, R.id.iv_set_mine);
        Intent toSystem = started(main, SystemActivity.class);
        // The settings screen is built from the exact intent main sent, so its result can be
        // routed back to main below.
        SystemActivity system = open(SystemActivity.class, toSystem);
        confirmExit(system);
        assertTrue(system.isFinishing());
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("id", ""));
        assertEquals("", pref("user_phone", ""));
        assertEquals("dev-1", pref("uuid", ""));
        assertEquals("昭通", pref("cityName", ""));
        assertEquals("530602", pref("cityCode", ""));
        // Hands main the result code that settings recorded on closing, the way the platform would
        // deliver it.
        shadowOf(main).receiveResult(toSystem, shadowOf(system).getResultCode(), null);
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
    }

    /** A WeChat login is also signed out of WeChat before the settings screen closes. */
    @Test
    public void weChatLogOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat_login);
        waitFor(login::isFinishing);
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        confirmExit(system);
        waitFor(system::isFinishing);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        // otherLogin back at 0 shows the WeChat login mark was cleared along with the session.
        assertEquals(0, pref("otherLogin", 0));
        assertEquals("", pref("id", ""));
    }
}
