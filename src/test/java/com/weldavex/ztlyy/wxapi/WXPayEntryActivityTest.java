/*
 * Checks what the WeChat payment callback screen does for each answer WeChat can give, and a
 * membership purchase paid that way. The static WXAPIFactory.errCode fixes that answer, with 0
 * meaning paid, -2 cancelled and -1 failed, as in WeChat's response codes. Each test places an
 * order on the test server and presses pay on PayforActivity. It then takes the WXPayEntryActivity
 * intent that the payment launches and builds that activity from it, so its handling runs. The
 * @After method sets errCode back to -2, so no later test starts from a paid answer.
 */
package com.weldavex.ztlyy.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.weldavex.ztlyy.ui.cart.CartTest.post;
import static com.weldavex.ztlyy.ui.cart.CartTest.started;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.ui.cart.PayFailActivity;
import com.weldavex.ztlyy.ui.cart.PaySuccessActivity;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.cart.PayforTest;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WXPayEntryActivityTest extends ServerTest {
    @After
    public void unpaid() {
        WXAPIFactory.errCode = -2;
    }

    /** Pays a freshly placed order with WeChat answering errCode; returns the order and the intent WeChat opens. */
    private Object[] payByWeChat(int errCode) throws Exception {
        // PayforTest.placeOrder creates the order against server.baseUrl() and returns it for
        // PayforActivity's data extra.
        AddOrderBean.DataBean order = PayforTest.placeOrder(server.baseUrl());
        PayforActivity pay = Robolectric.buildActivity(PayforActivity.class, new Intent().putExtra("data", order)).setup().get();
        WXAPIFactory.errCode = errCode;
        // WeChat is picked before pay is pressed, so the payment takes that route.
        click(pay.findViewById(R.id.rl_wechat_payfor));
        click(pay.findViewById(R.id.btn_payfor));
        // Slot 0 is the order, slot 1 the callback intent and slot 2 the PayforActivity, which
        // callers check for finishing or press again.
        return new Object[]{order, started(WXPayEntryActivity.class), pay};
    }

    /** Job 38: WeChat's success is checked with the server, which has the platform's notice: success screen, payment closed. */
    @Test
    public void paidAnswerReachesSuccess() throws Exception {
        Object[] paying = payByWeChat(0);
        // With errCode 0 the server has already recorded the order as paid before the callback
        // screen is built.
        assertTrue(server.paid(((AddOrderBean.DataBean) paying[0]).getOrder()));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, (Intent) paying[1]).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent success = started(PaySuccessActivity.class);
        assertEquals("微信支付", success.getStringExtra("data"));
        // 14.0 is the amount of the order that placeOrder creates, handed to the success screen
        // together with the method name.
        assertEquals(14.0, success.getDoubleExtra("money", 0), 0.001);
        // After success, both the pay screen and the callback close.
        assertTrue(((PayforActivity) paying[2]).isFinishing());
        assertTrue(entry.isFinishing());
    }

    /** Job 38 rules: a cancel only closes the callback; a failure of an order payment opens the failure screen. */
    @Test
    public void cancelAndFailureAnswers() throws Exception {
        Object[] paying = payByWeChat(-2);
        // For a cancel, only the toast and the callback closing are checked.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, (Intent) paying[1]).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // The same pay screen is reused with errCode -1, and pressing pay again launches a new
        // callback intent.
        WXAPIFactory.errCode = -1;
        click(((PayforActivity) paying[2]).findViewById(R.id.btn_payfor));
        Robolectric.buildActivity(WXPayEntryActivity.class, started(WXPayEntryActivity.class)).setup();
        assertEquals("拉取微信支付失败", ShadowToast.getTextOfLatestToast());
        // Only the launch of PayFailActivity is checked; its extras are not.
        started(PayFailActivity.class);
    }

    /** Job 31 end: the membership order paid by WeChat makes the user a member on the server and in the profile. */
    @Test
    public void membershipPaidByWeChat() throws Exception {
        login("13800000000", "123456");
        // For example, a base URL ending in api/ becomes one ending in html/7, the page loaded
        // with type 6.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("type", 6)
                .putExtra("url", server.baseUrl().replace("api/", "html/7"))).setup().get();
        click(web.findViewById(R.id.tv_price_openmember));
        Intent payIntent = started(PayforActivity.class);
        PayforActivity pay = Robolectric.buildActivity(PayforActivity.class, payIntent).setup().get();
        WXAPIFactory.errCode = 0;
        // No method row is clicked here, yet the answer still comes back through
        // WXPayEntryActivity.
        click(pay.findViewById(R.id.btn_payfor));
        Intent answer = started(WXPayEntryActivity.class);
        assertEquals(3, Const.pay_state);
        // The order comes from the pay intent's data extra and is already paid on the server
        // before the callback runs.
        assertTrue(server.paid(((AddOrderBean.DataBean) payIntent.getSerializableExtra("data")).getOrder()));
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // The membership toast is awaited rather than read at once, since it appears only after
        // the callback has done its follow-up work.
        waitFor(() -> "会员开通成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored ISMEMBER flag, which defaults to 0, must read 2, and the server's user info
        // for uid 1 must report the same value.
        assertEquals(2, SharedPreferenceUtils.get(MyApplication.getInstance(), Const.User.ISMEMBER, 0));
        assertTrue(pay.isFinishing());
        assertEquals(2, post(server.baseUrl() + "user/getUserInfo", "uid", "1").getJSONObject("data").getInt("isMember"));
    }
}
