/*
 * Tests PayforActivity, covering balance payment, the pay password, Alipay answers and the
 * confirmation on leaving, plus the success and failure screens that follow. Each test places a
 * fresh order with placeOrder, which posts straight to the server, then opens the pay screen with
 * that order. balance() reads the user's money back from the server to show whether anything was
 * charged. Alipay's answer is driven through the static PayTask.resultStatus.
 */
package com.weldavex.ztlyy.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.ui.mine.OrderDetailActivity;
import com.weldavex.ztlyy.utils.Const;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayforTest extends ServerTest {
    @After
    public void unpaid() {
        // resultStatus is static and outlives a test. Resetting it to 6001, the value under which
        // the Alipay test first sees a cancel, keeps a changed status from carrying into later
        // tests.
        PayTask.resultStatus = "6001";
    }

    /** Logs the demo user in and places an order of 2 potatoes (9 + 5 freight) to an address in range. */
    public static AddOrderBean.DataBean placeOrder(String baseUrl) throws Exception {
        login("13800000000", "123456");
        // The saved address is the default and lies within range. Its id comes back from the reply
        // and is sent as did.
        String did = CartTest.post(baseUrl + "user/saveAddress", "uid", "1", "name", "张三", "phone", "13800000000", "city", "昭通市",
                "area", "昭阳区", "detailedAddress", "1号", "defaultAddress", "2", "wd", "27.34", "jd", "103.72").getJSONObject("data").getString("id");
        // The order is placed directly for 2 pieces of goods 2, with no cart line. Order number,
        // id, pay and time are copied from the reply into the bean that PayforActivity receives.
        JSONObject data = CartTest.post(baseUrl + "addOrder", "uid", "1", "did", did, "gid", "2", "num", "2", "type", "5").getJSONObject("data");
        AddOrderBean.DataBean order = new AddOrderBean.DataBean();
        order.setOrder(data.getString("order"));
        order.setId(data.getInt("id"));
        order.setPay(data.getDouble("pay"));
        order.setTime(data.getLong("time"));
        return order;
    }

    static PayforActivity payfor(AddOrderBean.DataBean order, int type) {
        PayforActivity pay = open(PayforActivity.class, new Intent().putExtra("data", order).putExtra("type", type));
        // Waits until the balance label ends with 500.00, the starting balance that the payment
        // tests compare against.
        waitFor(() -> text(pay, R.id.tv_balanceshow_payfor).endsWith("500.00"));
        return pay;
    }

    private static void enterPayPassword(PayforActivity pay, String password) {
        // No pay way is clicked first, so this runs the default path that opens the password
        // dialog. The tests only set the text and then wait for the outcome; no confirm button is
        // pressed.
        click(pay.findViewById(R.id.btn_payfor));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_pay_gone)).setText(password);
    }

    private double balance() throws Exception {
        return CartTest.post(server.baseUrl() + "user/getUserInfo", "uid", "1").getJSONObject("data").getDouble("userMoney");
    }

    /** Job 36: leaving asks first; the balance is shown, the pay password pays with it, the balance drops and the success screen opens. */
    @Test
    public void balancePaysOrder() throws Exception {
        AddOrderBean.DataBean order = placeOrder(server.baseUrl());
        PayforActivity pay = payfor(order, 0);
        assertEquals("￥14.00", text(pay, R.id.tv_price_payfor));
        // Back opens the leave confirmation, and its sure button keeps the page open.
        pay.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("确认放弃支付吗？", text(leave, R.id.tv_hinttitle));
        assertTrue(text(leave, R.id.tv_hintshow).startsWith("请在0小时14分钟"));
        click(leave.findViewById(R.id.tv_sure));
        assertFalse(pay.isFinishing());
        enterPayPassword(pay, "123456");
        Intent success = CartTest.started(PaySuccessActivity.class);
        assertEquals("余额支付", success.getStringExtra("data"));
        assertEquals(14.0, success.getDoubleExtra("money", 0), 0.001);
        assertTrue(pay.isFinishing());
        // 500.00 minus the 14.00 order leaves 486.00.
        assertEquals(486.0, balance(), 0.001);
    }

    /** Job 36 rule: a wrong pay password is refused with the server's message and nothing is paid. */
    @Test
    public void wrongPayPasswordRefused() throws Exception {
        PayforActivity pay = payfor(placeOrder(server.baseUrl()), 0);
        enterPayPassword(pay, "654321");
        // The toast text comes from the server's refusal, and the balance stays at 500.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(500.0, balance(), 0.001);
    }

    /** Job 36 rule: Alipay's cancel stays on the page; its "paid" answer without the platform's notice reaches the failure screen. */
    @Test
    public void unpaidAlipayAnswersEndInCancelOrFailure() throws Exception {
        PayforActivity pay = payfor(placeOrder(server.baseUrl()), 0);
        click(pay.findViewById(R.id.rl_alipay_payfor));
        click(pay.findViewById(R.id.btn_payfor));
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // With the status switched, the same button ends on PayFailActivity, and the balance is
        // untouched because the balance path was not used.
        PayTask.resultStatus = "9000";
        click(pay.findViewById(R.id.btn_payfor));
        CartTest.started(PayFailActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals(500.0, balance(), 0.001);
    }

    /** Job 37: the success screen leads to the order; the failure screen reloads the order and pays it again. */
    @Test
    public void afterPaymentScreensLeadOn() throws Exception {
        AddOrderBean.DataBean order = placeOrder(server.baseUrl());
        // The success screen is opened directly, so the order it links to is set here in
        // Const.orderId.
        Const.orderId = order.getId();
        PaySuccessActivity success = open(PaySuccessActivity.class, new Intent().putExtra("money", 14.0).putExtra("data", "余额支付"));
        assertEquals("￥14.00", text(success, R.id.tv_money_paysucc));
        click(success.findViewById(R.id.tv_look_paysucc));
        assertEquals(order.getId(), CartTest.started(OrderDetailActivity.class).getIntExtra("id", 0));

        // Opened with no extras. The order that retrying passes to PayforActivity still matches
        // the placed order's number and pay.
        PayFailActivity fail = open(PayFailActivity.class, new Intent());
        click(fail.findViewById(R.id.tv_next_paysucc));
        AddOrderBean.DataBean again = CartTest.order(CartTest.started(PayforActivity.class));
        assertEquals(order.getOrder(), again.getOrder());
        assertEquals(14.0, again.getPay(), 0.001);
    }
}
