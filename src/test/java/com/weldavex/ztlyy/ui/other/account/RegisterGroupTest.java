package com.weldavex.ztlyy.ui.other.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.mine.SystemActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.RegisterGroupActivity;
import com.weldavex.ztlyy.ui.other.RegisterOneActivity;
import com.weldavex.ztlyy.ui.other.RegisterOverActivity;
import com.weldavex.ztlyy.ui.sort.fragment.SortFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowToast;

public class RegisterGroupTest extends AccountFlowTest {
    private static final String PHONE = "13900000002";

    /** Picks the first district of the server's area list in the picker dialog. */
    public static void pickDistrict(Activity reg) {
        waitFor(() -> {
            click(reg, R.id.tv_qushijigou);
            Dialog picker = ShadowDialog.getLatestDialog();
            return clickText(picker.getWindow().getDecorView(), "确定") && ((TextView) reg.findViewById(R.id.tv_qushijigou)).getTag() != null;
        });
    }

    private RegisterGroupActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register_login);
        RegisterOneActivity one = next(login, RegisterOneActivity.class);
        click(one, R.id.rl_two_rigister);
        return next(one, RegisterGroupActivity.class);
    }

    private Intent register() {
        RegisterGroupActivity reg = openFromLogin();
        pickDistrict(reg);
        assertEquals("云南省-昭通市-昭阳区", ((TextView) reg.findViewById(R.id.tv_qushijigou)).getText().toString());
        type(reg, R.id.edt_name_register, "昭通果蔬店");
        type(reg, R.id.edt_persolname_register, "张三");
        type(reg, R.id.edt_persolphone_register, PHONE);
        type(reg, R.id.edt_loginpsd_register, "abc123");
        click(reg, R.id.iv_choice_register);
        click(reg, R.id.btn_register);
        waitFor(reg::isFinishing);
        return started(reg, RegisterOverActivity.class);
    }

    /** Job 9: an enterprise fills the form with a district from the server's picker and is sent to the submitted page. */
    @Test
    public void registerEnterprise() {
        assertEquals(PHONE, register().getStringExtra("phone"));
    }

    /** Job 10: the submitted page tells of the review with the masked phone, clears the session but keeps the device and city, returns OK. */
    @Test
    public void applicationSubmittedPage() {
        put("uuid", "dev-1");
        put("cityCode", "530602");
        put("id", "1");
        RegisterOverActivity over = open(RegisterOverActivity.class, register());
        assertTrue(((TextView) over.findViewById(R.id.tv_show_over)).getText().toString().contains("139****0002"));
        assertEquals("", pref("id", ""));
        assertEquals("dev-1", pref("uuid", ""));
        assertEquals("530602", pref("cityCode", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(over).getResultCode());
        over.onBackPressed();
        started(over, MainActivity.class);
    }

    /**
     * An enterprise account cannot log in until the platform approves it; then it logs in as type 2 into main.
     * Job 4: back from settings opened on the mine tab, that main screen hides home and shows the sort tab, once.
     */
    @Test
    public void enterpriseLoginWaitsForReview() {
        register();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone_login, PHONE);
        type(login, R.id.edt_psd_login, "abc123");
        click(login, R.id.btn_login);
        waitFor(() -> "您的企业账号正在审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.approve(PHONE));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(true, pref("isGone", false));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
        click(main.get(), R.id.tv_mine);
        click(main.get().findViewById(R.id.iv_set_mine));
        SystemActivity settings = next(main.get(), SystemActivity.class);
        main.pause().stop();
        settings.onBackPressed();
        main.restart().start().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_home).getVisibility());
        assertTrue(main.get().findViewById(R.id.tv_sort).isSelected());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag(SortFragment.class.getName()).isVisible());
        assertEquals(false, pref("isGone", true));
    }

    /** The picker's wheels (province, city, district) under a view. */
    static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Enterprise form checks in order: agreement first, then the district (a city the server lists without districts gives
     * none), then the enterprise name; the licence photo needs the camera, denied at the prompt.
     */
    @Test
    public void enterpriseFormChecks() {
        RegisterGroupActivity reg = openFromLogin();
        click(reg, R.id.iv_show_register);
        answerPrompt(reg, false);
        assertEquals("请在应用权限页面开启相机权限", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.btn_register);
        assertEquals("请先同意《用户注册协议》", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.iv_choice_register);
        click(reg, R.id.btn_register);
        assertEquals("请选择区县机构", ShadowToast.getTextOfLatestToast());
        pickDistrict(reg);
        click(reg, R.id.tv_qushijigou);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheels(picker, new ArrayList<>()).get(1).setValue(2);
        clickText(picker, "确定");
        assertEquals("云南省-曲靖市-", text(reg, R.id.tv_qushijigou));
        ShadowToast.reset();
        click(reg, R.id.btn_register);
        assertEquals("请选择区县机构", ShadowToast.getTextOfLatestToast());
        pickDistrict(reg);
        type(reg, R.id.edt_persolname_register, "张三");
        type(reg, R.id.edt_persolphone_register, PHONE);
        type(reg, R.id.edt_loginpsd_register, "abc123");
        click(reg, R.id.btn_register);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
    }
}
