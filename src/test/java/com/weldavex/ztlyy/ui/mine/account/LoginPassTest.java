/*
 * Covers changing the login password from the security screen. change signs in with a fixed
 * account, goes from the security page to the password page, types the old and new passwords,
 * submits and returns at once. Each test then waits for its own outcome. On success, the stored
 * hash becomes the new password's MD5 and a fresh login with it passes. On a wrong old password,
 * the server's toast shows, the hash stays that of "123456" and the page stays open.
 */
package com.weldavex.ztlyy.ui.mine.account;

import static org.junit.Assert.assertEquals;

import cn.sinata.xldutils.utils.Md5;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.mine.LoginPassActivity;
import com.weldavex.ztlyy.ui.mine.SafetyActivity;
import com.weldavex.ztlyy.ui.other.account.AccountFlowTest;
import com.weldavex.ztlyy.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginPassTest extends AccountFlowTest {

    /**
     * Returns right after submitting; the result arrives later, so callers must wait for it
     * themselves.
     */
    private LoginPassActivity change(String old, String now) {
        login("13800000000", "123456");
        SafetyActivity safety = Robolectric.buildActivity(SafetyActivity.class).setup().get();
        click(safety, R.id.rl_loginpass_safety);
        LoginPassActivity pass = next(safety, LoginPassActivity.class);
        type(pass, R.id.edt_oldpass_loginpass, old);
        type(pass, R.id.edt_newpass_loginpass, now);
        click(pass, R.id.btn_sure_loginpass);
        return pass;
    }

    /** Job 13: from the security page the login password is changed; the new hash is stored and logs in. */
    @Test
    public void changeLoginPassword() {
        LoginPassActivity pass = change("123456", "654321");
        waitFor(pass::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5.getMd5Value("654321"), pref(Const.User.PASSWORD, ""));
        // Emptying the id makes the next login rest on the new password rather than the current
        // session.
        put("id", "");
        login("13800000000", "654321");
    }

    /** A wrong old password is refused with the server's message; the stored password stays. */
    @Test
    public void wrongOldPasswordRefused() {
        LoginPassActivity pass = change("111111", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Still the hash of the password used by the login inside change, so the refused request
        // stored nothing.
        assertEquals(Md5.getMd5Value("123456"), pref(Const.User.PASSWORD, ""));
        assertEquals(false, pass.isFinishing());
    }
}
