/*
 * Covers the forgotten-password screen. resetForgottenPassword starts at login and first enters a
 * number one digit short to get the length toast. It then enters the real number, after which the
 * phone section is hidden and the code and new-password fields are used. The stored password must
 * end up as the MD5 of the new one, and a login with it must pass. onlyTheAccountPhone stores a
 * phone first and shows that a different number is refused while the phone section stays visible.
 */
package com.weldavex.ztlyy.ui.mine.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.sinata.xldutils.utils.Md5;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.mine.FindPassActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.account.AccountFlowTest;
import com.weldavex.ztlyy.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FindPassTest extends AccountFlowTest {
    private static final String PHONE = "13800000000";

    /** Job 12: from login, the phone is checked, an SMS code sent, the new password set; it then logs in. */
    @Test
    public void resetForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_login);
        FindPassActivity find = next(login, FindPassActivity.class);
        // Ten digits, one short of eleven, so only the length check can refuse it.
        type(find, R.id.edt_phone_findpass, "1380000000");
        click(find, R.id.btn_next_findpass);
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edt_phone_findpass, PHONE);
        click(find, R.id.btn_next_findpass);
        // The phone section turning GONE is the sign that the number was accepted and the code
        // step is shown.
        assertEquals(View.GONE, find.findViewById(R.id.ll_find_findpass).getVisibility());
        type(find, R.id.edt_code_findpass, sms(find, R.id.tv_get_code, PHONE, 2));
        type(find, R.id.edt_newpass_findpass, "newpass1");
        click(find, R.id.btn_sure_findpass);
        waitFor(find::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The password is kept as a hash, so it is compared through the same Md5 helper, not as
        // plain text.
        assertEquals(Md5.getMd5Value("newpass1"), pref(Const.User.PASSWORD, ""));
        login(PHONE, "newpass1");
    }

    /** With a phone stored, only that phone may reset the password. */
    @Test
    public void onlyTheAccountPhone() {
        // The phone is stored before the screen is built.
        put(Const.User.PHONE, PHONE);
        FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
        // A full eleven-digit number that differs from the stored one, so only the account-phone
        // check can refuse it.
        type(find, R.id.edt_phone_findpass, "13900000009");
        click(find, R.id.btn_next_findpass);
        assertEquals("请输入当前账号的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_find_findpass).getVisibility());
    }
}
