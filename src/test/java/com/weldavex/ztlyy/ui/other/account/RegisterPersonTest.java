/*
 * Walks through personal registration the way a user reaches it: login, then the register chooser,
 * then the personal form. The success test reads the real SMS code from the server's log,
 * registers, and checks that the login screen closes, main opens and the profile is stored. The
 * refusal test checks three cases in one form: a wrong code, a phone that is already registered
 * and an agreement that is not accepted. The `login` field is set by each `openFromLogin` call, so
 * a test can later check whether registering closed that login screen.
 */
package com.weldavex.ztlyy.ui.other.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.RegisterOneActivity;
import com.weldavex.ztlyy.ui.other.RegisterPersonActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterPersonTest extends AccountFlowTest {
    private static final String PHONE = "13900000001";
    private LoginActivity login;

    /**
     * Each `next` asserts that the previous screen started the expected class before opening it,
     * so a wrong route fails here rather than in a later step.
     */
    private RegisterPersonActivity openFromLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_login);
        RegisterOneActivity one = next(login, RegisterOneActivity.class);
        click(one, R.id.rl_one_rigister);
        return next(one, RegisterPersonActivity.class);
    }

    /**
     * The agreement box is left as it is, so its state is whatever the screen starts with or
     * whatever a test set before calling this.
     */
    private void fill(RegisterPersonActivity reg, String phone, String code, String password) {
        type(reg, R.id.edt_phone_register, phone);
        type(reg, R.id.edt_code_register, code);
        type(reg, R.id.edt_psd_register, password);
        click(reg, R.id.btn_register);
    }

    /** Job 8: from login to the personal form; the agreement opens, an SMS code is sent, the account is made and main opens. */
    @Test
    public void registerPersonal() {
        RegisterPersonActivity reg = openFromLogin();
        click(reg, R.id.tv_agreement_register);
        // The agreement link does not start the web screen during the click itself, so `started`
        // would find no intent without this wait.
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Intent web = started(reg, WebActivity.class);
        assertEquals(4, web.getIntExtra("type", 0));
        // The page address comes from the server's base URL with /api/ swapped for /html/; only
        // that prefix is checked, not the page name.
        assertTrue(web.getStringExtra("url").startsWith(server.baseUrl().replace("/api/", "/html/")));

        type(reg, R.id.edt_phone_register, PHONE);
        // The code is taken from the server's log for this phone and type 1, so the test never has
        // to guess it.
        String code = sms(reg, R.id.tv_code_register, PHONE, 1);
        // The button turns into a countdown that starts at 60 as soon as the code is sent.
        assertEquals("60 S", ((TextView) reg.findViewById(R.id.tv_code_register)).getText().toString());
        fill(reg, PHONE, code, "abc123");
        waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration also closes the login screen that was left underneath.
        assertTrue(login.isFinishing());
        started(reg, MainActivity.class);
        assertEquals(PHONE, pref(Const.User.PHONE, ""));
        assertTrue(!"".equals(pref("id", "")));
    }

    /** Refusals: a wrong SMS code, a phone already registered, an agreement not accepted. */
    @Test
    public void registerRefusals() {
        RegisterPersonActivity reg = openFromLogin();
        type(reg, R.id.edt_phone_register, PHONE);
        String code = sms(reg, R.id.tv_code_register, PHONE, 1);
        // Picks a code that must differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        fill(reg, PHONE, "000000".equals(code) ? "111111" : "000000", "abc123");
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        // This number is the account the login tests sign in with, so asking it for a code is
        // refused.
        type(reg, R.id.edt_phone_register, "13800000000");
        click(reg, R.id.tv_code_register);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // The personal form starts with the agreement accepted, since the success test never taps
        // this box, so this tap unticks it.
        click(reg, R.id.iv_choice_register);
        // The real code is reused so that only the agreement can fail; the message is asserted at
        // once because this check needs no server reply.
        fill(reg, PHONE, code, "abc123");
        assertEquals("请先同意《用户注册协议》", ShadowToast.getTextOfLatestToast());
        // Lets any pending requests finish, so the empty id shows that no account was stored.
        settle();
        assertEquals("", pref("id", ""));
    }
}
