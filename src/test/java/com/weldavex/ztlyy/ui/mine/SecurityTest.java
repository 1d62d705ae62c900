package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.junit.Test;

public class SecurityTest extends MineBaseTest {

    /** Job 46: the security page shows the masked phone and that a pay password is set; the pay row offers reset or change. */
    @Test
    public void securityPageShowsPhoneAndPayPassword() {
        login(PHONE, "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.tv_mine);
        waitFor(() -> main.findViewById(R.id.tv_safety_mine) != null);
        dialog(MyTopDialog.class); // main's version-update reply, so the MyTopDialogs below are the safety page's own
        click(main, R.id.tv_safety_mine);
        SafetyActivity safety = next(main, SafetyActivity.class);
        assertEquals("138****0000", text(safety, R.id.tv_phone_safety));
        assertEquals("已设置", text(safety, R.id.tv_paypass_safety));
        click(safety, R.id.rl_paypass_safety);
        MyTopDialog choice = dialog(MyTopDialog.class);
        choice.findViewById(R.id.tv_cancel).performClick();
        started(safety, ResetPayActivity.class);
        click(safety, R.id.rl_paypass_safety);
        dialog(MyTopDialog.class).findViewById(R.id.tv_sure).performClick();
        started(safety, UpdatePaypassActivity.class);
    }

    /** Job 47's steps up to the new number's code: the old number passes its code, the new one gets and takes its own. */
    ChangePhoneActivity codesFor(ChangePhoneActivity change, String phone) {
        assertEquals("138****0000", text(change, R.id.tv_phone_changephone));
        click(change, R.id.tv_get_code);
        waitToast("验证码已发送");
        type(change, R.id.edt_code_changephone, server.smsCode(PHONE, 5));
        click(change, R.id.btn_next_changephone);
        waitFor(() -> change.findViewById(R.id.edt_newphone_changephone).getVisibility() == View.VISIBLE);
        type(change, R.id.edt_newphone_changephone, phone);
        click(change, R.id.tv_get_code);
        waitFor(() -> server.smsCode(phone, 6) != null);
        type(change, R.id.edt_code_changephone, server.smsCode(phone, 6));
        return change;
    }

    /** Job 47: the bound phone changes only after the old and the new number each pass their SMS code. */
    @Test
    public void changeBoundPhoneWithBothCodes() throws Exception {
        login(PHONE, "123456");
        SafetyActivity safety = open(SafetyActivity.class, new Intent());
        click(safety, R.id.rl_phone_safety);
        Intent toChange = started(safety, ChangePhoneActivity.class);
        String phone = "13900000009";
        ChangePhoneActivity change = codesFor(open(ChangePhoneActivity.class, toChange), phone);
        click(change, R.id.btn_next_changephone);
        waitFor(() -> change.findViewById(R.id.tv_changeover_changephone).getVisibility() == View.VISIBLE);
        assertEquals("139****0009手机号已绑定成功", text(change, R.id.tv_changeover_changephone));
        assertEquals(phone, pref(Const.User.PHONE, ""));
        assertEquals(phone, api("user/getUserInfo", "uid", 1).getJSONObject("data").getString("phone"));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        shadowOf(safety).receiveResult(toChange, Activity.RESULT_OK, null);
        assertEquals("139****0009", text(safety, R.id.tv_phone_safety));
    }

    /** Job 47 rule: when the server refuses the change (the new number was registered meanwhile), its message shows and the old number stays. */
    @Test
    public void refusedPhoneChangeKeepsOldNumber() throws Exception {
        login(PHONE, "123456");
        String phone = "13900000009";
        ChangePhoneActivity change = codesFor(open(ChangePhoneActivity.class, new Intent()), phone);
        api("sms/SmsCode", "phone", phone, "type", 1);
        api("user/PhoneRegistered", "phone", phone, "password", "e10adc3949ba59abbe56e057f20f883e", "type", 1, "smsCode", server.smsCode(phone, 1));
        click(change, R.id.btn_next_changephone);
        waitToast("该手机号已被绑定");
        assertEquals(View.GONE, change.findViewById(R.id.tv_changeover_changephone).getVisibility());
        assertEquals(PHONE, pref(Const.User.PHONE, ""));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
    }
}
