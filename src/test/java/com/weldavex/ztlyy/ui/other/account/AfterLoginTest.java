package com.weldavex.ztlyy.ui.other.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyPhoneDialog;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AfterLoginTest extends AccountFlowTest {

    /** Logs in from the visitor's mine tab (request 1009) and hands the login screen's result back to main. */
    public static MainActivity loginFromMine(Runnable signIn) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog(MyTopDialog.class); // main's version-update reply first, so a later MyTopDialog is the 惠民 question
        click(main, R.id.tv_mine);
        Intent toLogin = started(main, LoginActivity.class);
        LoginActivity login = open(LoginActivity.class, toLogin);
        signIn.run();
        waitFor(login::isFinishing);
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return main;
    }

    /** Signs in on the open login screen with WeChat: a new account, no phone, no 惠民 choice yet. */
    public static void weChat() {
        click(ActivityCollector.getActivityCollector().currentActivity(), R.id.iv_wechat_login);
    }

    /** Job 4: after a personal login main shows home and asks the 惠民 question; "是" stores isType 2 on the server, then a phone is asked for. */
    @Test
    public void personalLoginShowsHomeAndAsksIsType() {
        MainActivity main = loginFromMine(AfterLoginTest::weChat);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home).getVisibility());
        assertTrue(main.findViewById(R.id.tv_home).isSelected());
        MyTopDialog hui = dialog(MyTopDialog.class);
        assertTrue(hui.isShowing());
        click(hui.findViewById(R.id.tv_cancel));
        waitFor(() -> (int) pref(Const.User.ISTYPE, 0) == 2);
        assertTrue(dialog(MyPhoneDialog.class).isShowing());
        SharedPreferenceUtils.put(main, Const.User.ISTYPE, 0);
        click(main, R.id.tv_mine);
        waitFor(() -> (int) pref(Const.User.ISTYPE, 0) == 2);
    }
}
