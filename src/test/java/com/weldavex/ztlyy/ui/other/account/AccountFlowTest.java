package com.weldavex.ztlyy.ui.other.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the account tests: screens opened as the app opens them, fields typed, dialogs answered. */
public abstract class AccountFlowTest extends ServerTest {
    /** The intent the screen started last, checked to open the given screen. */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(from, cls));
    }

    /** Taps a get-code button, waits for the server's answer and returns the code it logged for the phone. */
    public String sms(Activity a, int button, String phone, int type) {
        click(a, button);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.smsCode(phone, type);
    }

    public static void put(String key, Object value) {
        SharedPreferenceUtils.put(MyApplication.getInstance(), key, value);
    }

    /** Clicks the view of a dialog (ids unknown, e.g. the picker's confirm) showing this text. */
    public static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
