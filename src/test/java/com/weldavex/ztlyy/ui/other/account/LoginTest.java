package com.weldavex.ztlyy.ui.other.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMShareAPI;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountFlowTest {

    private LoginActivity tryLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone_login, phone);
        type(login, R.id.edt_psd_login, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Job 6: a phone and password log in; the profile and push alias are stored and the screen returns OK. */
    @Test
    public void phoneLoginStoresProfile() {
        LoginActivity login = tryLogin("13800000000", "123456");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", pref("id", ""));
        assertEquals("13800000000", pref(Const.User.PHONE, ""));
        assertEquals(1, pref(Const.User.TYPE, 0));
        assertEquals("500.00", pref(Const.User.totalMoney, ""));
        assertEquals("a1", JPushInterface.lastAlias);
    }

    /** Phone and password rules: empty, malformed, too short; each shows its message and nothing is sent. */
    @Test
    public void phoneAndPasswordChecks() {
        tryLogin("", "");
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        assertTrue(ShadowToast.showedToast("请输入密码"));
        tryLogin("12345678901", "12 45");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertTrue(ShadowToast.showedToast("密码至少6位，只能包含字母数字下划线"));
        settle();
        assertEquals("", pref("id", ""));
    }

    /** A wrong password and an unknown phone are refused with the server's message. */
    @Test
    public void wrongPasswordAndUnknownPhoneRefused() {
        LoginActivity login = tryLogin("13800000000", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        tryLogin("13900000009", "123456");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pref("id", ""));
        assertTrue(!login.isFinishing());
    }

    /** Job 7: WeChat sign-in through the Umeng stand-in makes an account and stores it as a WeChat login. */
    @Test
    public void weChatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_wechat_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("sandbox-weixin", pref(Const.User.WXSID, ""));
        assertEquals(1, pref("otherLogin", 0));
        assertEquals("", pref(Const.User.PHONE, "x"));
        assertEquals("a" + pref("id", ""), JPushInterface.lastAlias);
    }

    /** Job 7 rule: a sign-in the user cancels on the platform's page closes the loading dialog and says so. */
    @Test
    public void cancelledSignInSaysSo() {
        UMShareAPI.userCancels = true;
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            click(login, R.id.iv_wechat_login);
            settle();
            assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", pref("id", ""));
        } finally {
            UMShareAPI.userCancels = false;
        }
    }
}
