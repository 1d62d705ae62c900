package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldavex.ztlyy.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sinata.xldutils.utils.Md5;

public class PayPasswordTest extends MineBaseTest {

    /** Whether the server takes this pay password of user uid. */
    private boolean payPasswordIs(Object uid, String pw) throws Exception {
        return api("user/isPayPassword", "uid", uid, "password", Md5.getMd5Value(pw)).getInt("code") == 0;
    }

    /** Types a pay password into the hidden box and confirms it. */
    private static void pay(Activity a, String pw) {
        type(a, R.id.edt_pay_gone, pw);
        click(a, R.id.btn_payshow);
    }

    /** The change and reset screens' shared end: an SMS code to the bound phone, then the new pay password twice. */
    private void smsThenNewPayPassword(Activity a, String pw, String done) throws Exception {
        click(a, R.id.tv_get_code);
        waitToast("验证码已发送");
        type(a, R.id.edt_code_changephone, server.smsCode(PHONE, 4));
        click(a, R.id.btn_next_changephone);
        waitFor(() -> a.findViewById(R.id.layout_paypass).getVisibility() == View.VISIBLE);
        pay(a, pw);
        pay(a, pw);
        waitToast(done);
        assertTrue(a.isFinishing());
        assertTrue(payPasswordIs(1, pw));
    }

    /** Job 48: a new user with no pay password proves the bound phone by SMS and sets one twice. */
    @Test
    public void setPayPassword() throws Exception {
        String phone = "13900000001";
        api("sms/SmsCode", "phone", phone, "type", 1);
        String uid = api("user/PhoneRegistered", "phone", phone, "password", Md5.getMd5Value("abc123"), "type", 1,
                "smsCode", server.smsCode(phone, 1)).getJSONObject("data").getString("id");
        login(phone, "abc123");
        SafetyActivity safety = open(SafetyActivity.class, new Intent());
        assertEquals("未设置", text(safety, R.id.tv_paypass_safety));
        click(safety, R.id.rl_paypass_safety);
        Intent toSet = started(safety, SetPaypassActivity.class);
        SetPaypassActivity set = open(SetPaypassActivity.class, toSet);
        type(set, R.id.edt_phone_setpaypass, phone);
        click(set, R.id.tv_get_code);
        waitToast("验证码已发送");
        type(set, R.id.edt_code_setpaypass, server.smsCode(phone, 4));
        click(set, R.id.btn_next_setpaypass);
        waitFor(() -> set.findViewById(R.id.layout_paypass).getVisibility() == View.VISIBLE);
        pay(set, "246810");
        pay(set, "246810");
        waitToast("支付密码设置成功");
        assertTrue(set.isFinishing());
        assertTrue(payPasswordIs(uid, "246810"));
        shadowOf(safety).receiveResult(toSet, shadowOf(set).getResultCode(), null);
        assertEquals("已设置", text(safety, R.id.tv_paypass_safety));
    }

    /** Job 48 rules: a pay password that is not 6 digits, or whose two entries differ, is refused. */
    @Test
    public void payPasswordNotSixOrDifferentRefused() throws Exception {
        login(PHONE, "123456");
        SetPaypassActivity set = open(SetPaypassActivity.class, new Intent());
        pay(set, "12345");
        assertEquals("请输入6位支付密码", toast());
        pay(set, "111111");
        pay(set, "222222");
        assertEquals("两次输入不一致", toast());
        assertTrue(payPasswordIs(1, "123456"));
    }

    /** Job 49: the old pay password, then an SMS code to the bound phone, then the new one twice. */
    @Test
    public void changePayPassword() throws Exception {
        login(PHONE, "123456");
        UpdatePaypassActivity update = open(UpdatePaypassActivity.class, new Intent());
        pay(update, "123456");
        waitFor(() -> update.findViewById(R.id.layout_phone).getVisibility() == View.VISIBLE);
        type(update, R.id.edt_newphone_changephone, PHONE);
        smsThenNewPayPassword(update, "112233", "修改成功");
    }

    /** Job 49 rule: an empty or short old pay password is refused before it is sent, a wrong one by the server; the screen stays on its first step. */
    @Test
    public void wrongOldPayPasswordRefused() throws Exception {
        login(PHONE, "123456");
        UpdatePaypassActivity update = open(UpdatePaypassActivity.class, new Intent());
        click(update, R.id.btn_payshow);
        assertEquals("请输入6位支付密码", toast());
        pay(update, "123");
        assertEquals("请输入6位支付密码", toast());
        settle();
        assertEquals("请输入6位支付密码", toast());
        pay(update, "000000");
        waitToast("支付密码错误");
        assertEquals(View.GONE, update.findViewById(R.id.layout_phone).getVisibility());
    }

    /** Job 50: the login password, an SMS code to the bound phone, then the new pay password twice. */
    @Test
    public void resetPayPassword() throws Exception {
        login(PHONE, "123456");
        ResetPayActivity reset = open(ResetPayActivity.class, new Intent());
        type(reset, R.id.edt_loginpsd_resetpay, "123456");
        click(reset, R.id.btn_one_resetpay);
        assertEquals("138****0000", text(reset, R.id.tv_phone_changephone));
        smsThenNewPayPassword(reset, "135790", "重置成功");
    }

    /** Job 50 rule: a login password that does not match the stored one is refused on the device. */
    @Test
    public void resetRefusesWrongLoginPassword() {
        login(PHONE, "123456");
        ResetPayActivity reset = open(ResetPayActivity.class, new Intent());
        type(reset, R.id.edt_loginpsd_resetpay, "654321");
        click(reset, R.id.btn_one_resetpay);
        assertEquals("登录密码不正确", toast());
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_resetpayone).getVisibility());
    }
}
