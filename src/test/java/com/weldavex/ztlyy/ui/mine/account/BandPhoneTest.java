/*
 * Drives phone binding for a WeChat login that has no phone, in a personal and an enterprise
 * branch that share one setup. askPhone signs in through WeChat from the mine tab, confirms the
 * top dialog, waits until the stored user type is 1, enters PHONE in the phone dialog and returns
 * the registration choice screen. bind then fills the SMS code and password on the binding screen
 * and submits. The personal branch checks the stored phone and logs in with the new password. The
 * enterprise branch fills the group form first and expects the submitted screen to receive the
 * phone.
 */
package com.weldavex.ztlyy.ui.mine.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.BandPhoneActivity;
import com.weldavex.ztlyy.ui.other.RegisterGroupActivity;
import com.weldavex.ztlyy.ui.other.RegisterOneActivity;
import com.weldavex.ztlyy.ui.other.RegisterOverActivity;
import com.weldavex.ztlyy.ui.other.account.AccountFlowTest;
import com.weldavex.ztlyy.ui.other.account.AfterLoginTest;
import com.weldavex.ztlyy.ui.other.account.RegisterGroupTest;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.view.MyPhoneDialog;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BandPhoneTest extends AccountFlowTest {
    /**
     * The same number goes into the phone dialog, the SMS request and the final login, and the
     * stored user phone must equal it after binding.
     */
    private static final String PHONE = "13900000003";

    /** A WeChat user without a phone answers the 惠民 question, is asked for a phone and gets the binding choice. */
    private RegisterOneActivity askPhone() {
        MainActivity main = AfterLoginTest.loginFromMine(AfterLoginTest::weChat);
        click(dialog(MyTopDialog.class).findViewById(R.id.tv_sure));
        // The phone dialog is fetched only after the top dialog's answer is stored as type 1, so
        // this wait orders the two dialogs.
        waitFor(() -> (int) pref(Const.User.ISTYPE, 0) == 1);
        MyPhoneDialog ask = dialog(MyPhoneDialog.class);
        ((EditText) ask.findViewById(R.id.edt_phone)).setText(PHONE);
        click(ask.findViewById(R.id.tv_sure));
        return next(main, RegisterOneActivity.class);
    }

    private void bind(BandPhoneActivity band) {
        // The code comes from the sms helper for PHONE itself, so the code and the number being
        // bound always match.
        type(band, R.id.edt_code_band, sms(band, R.id.tv_get_code, PHONE, 3));
        // This password is reused by the login at the end of bindPersonal, so changing one means
        // changing the other.
        type(band, R.id.edt_psd_band, "abc123");
        click(band, R.id.btn_sure_band);
    }

    /** Job 11: a personal account binds the phone with an SMS code and a password, then logs in with them. */
    @Test
    public void bindPersonal() {
        RegisterOneActivity one = askPhone();
        click(one, R.id.rl_one_rigister);
        BandPhoneActivity band = next(one, BandPhoneActivity.class);
        bind(band);
        // Binding finishes asynchronously, so the success toast is awaited rather than asserted at
        // once.
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, pref(Const.User.PHONE, ""));
        started(band, MainActivity.class);
        // The stored id is emptied so the check rests on the login below, not on the session left
        // by binding.
        put("id", "");
        login(PHONE, "abc123");
    }

    /** Job 11, enterprise: the details go to review, the phone is bound, and the submitted page follows. */
    @Test
    public void bindEnterprise() {
        RegisterOneActivity one = askPhone();
        click(one, R.id.rl_two_rigister);
        RegisterGroupActivity group = next(one, RegisterGroupActivity.class);
        RegisterGroupTest.pickDistrict(group);
        type(group, R.id.edt_name_register, "鲁甸超市");
        type(group, R.id.edt_persolname_register, "李四");
        click(group, R.id.iv_choice_register);
        click(group, R.id.btn_register);
        // The group form must close before the binding screen it started is taken.
        waitFor(group::isFinishing);
        BandPhoneActivity band = next(group, BandPhoneActivity.class);
        bind(band);
        waitFor(band::isFinishing);
        // started gives the intent that opened the submitted screen, and its "phone" extra must be
        // the bound number.
        assertEquals(PHONE, started(band, RegisterOverActivity.class).getStringExtra("phone"));
    }
}
