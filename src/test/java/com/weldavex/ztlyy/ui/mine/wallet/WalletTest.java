/*
 * Drives the wallet screens against the local shop server: the balance and its records, the top-up
 * history, the enterprise procurement screen, top-ups through Alipay and WeChat, the coupon tabs
 * and coupon choice at checkout, invites and web pages. Setup goes through call() straight to the
 * server as uid 1, the demo user the base class logs in. Each test then opens a screen with
 * open(), or follows one the app started with next(), and uses waitFor() until the rows or texts
 * its requests fill in have arrived. Network failures come either from pointing Api.BASE_URL at a
 * local address where requests fail or from turning the device network off with online(). Either
 * way the network is restored before the retry that follows.
 */
package com.weldavex.ztlyy.ui.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.bean.CouponBean;
import com.weldavex.ztlyy.bean.FinanBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.ui.mine.AccountActivity;
import com.weldavex.ztlyy.ui.mine.CouponActivity;
import com.weldavex.ztlyy.ui.mine.InvateHistoryActivity;
import com.weldavex.ztlyy.ui.mine.PurchaseActivity;
import com.weldavex.ztlyy.ui.mine.ShareTwoActivity;
import com.weldavex.ztlyy.ui.mine.TopupActivity;
import com.weldavex.ztlyy.ui.mine.TopupDetailActivity;
import com.weldavex.ztlyy.ui.mine.TopupOverActivity;
import com.weldavex.ztlyy.ui.mine.order.ShopFlowTest;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ShopFlowTest {
    /**
     * Resets the static status PayTask reports after every test, so a status set by one test, as
     * topUp does, does not carry into the next.
     */
    @After
    public void unpaid() {
        PayTask.resultStatus = "6001";
    }

    /**
     * Selects the tab in the pager, then returns the list of the fragment whose "state" argument
     * equals the tab index. The pager's tabs and the fragments' states must therefore share
     * numbering from 0, and a tab with no such fragment fails the test.
     */
    static RecyclerView tab(Activity a, int pager, int tab) {
        ((ViewPager) a.findViewById(pager)).setCurrentItem(tab);
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("state") == tab) return f.getView().findViewById(R.id.mRecyclerView);
        throw new AssertionError("no tab " + tab);
    }

    /**
     * Reads the demo user's account straight from the server, so balance checks do not depend on
     * what a screen shows.
     */
    JsonObject me() {
        return call(server, "user/getUserInfo", "uid", "1").getAsJsonObject("data");
    }

    /** A top-up of 100 (gift 10) through Alipay that the payment platform reports paid. */
    void paidTopup() {
        // The order number returned by user/recharge is used both to request the Alipay payment
        // info (type 1) and to have the server mark that order paid.
        String num = call(server, "user/recharge", "uid", "1", "code", "530602", "money", "100").getAsJsonObject("data").get("order").getAsString();
        call(server, "pay/getPayInfo", "type", "1", "uid", "1", "OrderNum", num);
        server.paid(num);
    }

    /** Job 58: the balance screen shows the balance, reloads it on a finished top-up, and lists all/income/expense records and the top-ups. */
    @Test
    public void balanceAndHistory() {
        order(server, true);
        paidTopup();
        AccountActivity a = open(AccountActivity.class, new Intent());
        assertEquals("500.00", text(a, R.id.tv_balance_account));
        // The screen first shows 500.00 even though the order and top-up are already made, and
        // only picks up the new balance on the "topupOver" broadcast: 500 - 9.50 for the paid
        // order + 100 + gift 10 = 600.50.
        BroadcastManager.getInstance(a).sendBroadcast("topupOver");
        waitFor(() -> "600.50".equals(text(a, R.id.tv_balance_account)));
        RecyclerView all = tab(a, R.id.viewpager_account, 0);
        waitFor(() -> rows(all).size() == 3);
        RecyclerView income = tab(a, R.id.viewpager_account, 1);
        waitFor(() -> rows(income).size() == 2);
        RecyclerView expense = tab(a, R.id.viewpager_account, 2);
        waitFor(() -> rows(expense).size() == 1);
        // The single expense row has state 1 and shows the order's 9.50 signed as -9.50.
        assertEquals(1, ((FinanBean.DataBean) rows(expense).get(0)).getState());
        assertEquals("-9.50", ((TextView) row(expense, 0).findViewById(R.id.tv_number_account)).getText().toString());
        // The title bar's right action opens the top-up history, which next() checks is that
        // screen.
        a.findViewById(R.id.tv_right_base).performClick();
        TopupDetailActivity d = next(TopupDetailActivity.class);
        RecyclerView topups = d.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(topups).size() == 2);
    }


    /** Job 58 rule: a failed first page of top-ups stops the spinner; a failed later page steps back and loads on retry. */
    @Test
    public void topupHistoryAfterFailedLoads() {
        // Eleven paid top-ups are one more than the first page of 10 holds, so a second page
        // exists to fail and then load on retry.
        for (int i = 0; i < 11; i++) paidTopup();
        // Loads started after this line fail, as the network-error toast shows, and the spinner
        // must still stop.
        Api.BASE_URL = "http://127.0.0.1:9/lyy/api/";
        TopupDetailActivity first = open(TopupDetailActivity.class, new Intent());
        toast("网络异常，请检查您的网络状态！");
        assertFalse(((SwipeRefreshLayout) first.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        Api.BASE_URL = server.baseUrl();
        RecyclerView rv = open(TopupDetailActivity.class, new Intent()).findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 10);
        // Failing the base only after the first 10 rows have arrived makes the automatic request
        // for the next page fail, which the footer reports.
        Api.BASE_URL = "http://127.0.0.1:9/lyy/api/";
        waitFor(() -> "加载失败，点击重试".equals(footer(rv)));
        Api.BASE_URL = server.baseUrl();
        // Position 10 is the footer, one past the last row; tapping it after the base is restored
        // asks for the failed page again.
        click(row(rv, 10));
        waitFor(() -> "没有更多数据了".equals(footer(rv)));
        assertTrue(rows(rv).size() > 10);
    }

    /** Job 58: an enterprise user's procurement screen shows its name, balances, credit line and purchases from the server. */
    @Test
    public void procurement() {
        // Registers an enterprise user (type 2) with a name, then has the server approve it before
        // logging in as that user.
        call(server, "user/PhoneRegistered", "phone", "13912345678", "password", PW, "type", "2", "enterpriseName", "昭通饭店", "name", "王经理", "code", "530602");
        server.approve("13912345678");
        SharedPreferenceUtils.put(MyApplication.getInstance(), "id", "");
        login("13912345678", "123456");
        // The stored enterprise name is emptied after login, so the name checked below can only
        // come from the server's reply.
        SharedPreferenceUtils.put(MyApplication.getInstance(), "enterpriseName", "");
        PurchaseActivity p = open(PurchaseActivity.class, new Intent());
        waitFor(() -> "昭通饭店".equals(text(p, R.id.tv_name_purchase)));
        // The ￥5000.00 and the 0 purchases are what the server holds for this new enterprise user.
        assertEquals("￥5000.00", text(p, R.id.tv_aftermoney_purchase));
        assertEquals("0", text(p, R.id.tv_totalnumber_purchase));
    }

    /** Job 59: a preset top-up paid through Alipay ends on the top-up result with amount, gift and total, and the balance credited. */
    @Test
    public void topUp() {
        // Sets the status PayTask returns for this test; unpaid() restores it afterwards.
        PayTask.resultStatus = "9000";
        TopupActivity t = open(TopupActivity.class, new Intent());
        RecyclerView presets = t.findViewById(R.id.mRecyclerView_topup);
        // The server offers three preset amounts, and tapping the first fills in 100.
        waitFor(() -> rows(presets).size() == 3);
        row(presets, 0).performClick();
        assertEquals("100", text(t, R.id.edt_money_topup));
        t.findViewById(R.id.rl_alipay_topup).performClick();
        // Lets the main looper run what the Alipay choice posted, so the pay click that follows is
        // not ignored.
        idle();
        t.findViewById(R.id.btn_pay_touup).performClick();
        // Waits until the app starts its next screen; by then the order number it used is in
        // Const.orderNumber, ready for the server to mark paid.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        server.paid(Const.orderNumber);
        TopupOverActivity over = next(TopupOverActivity.class);
        // Worked amounts: 100 paid plus a gift of 10 gives the total of ￥110.00. The account gets
        // 500 + 100 = 600 as userMoney and the 10 separately as benefactorMoney.
        waitFor(() -> "￥110.00".equals(text(over, R.id.tv_all_topupover)));
        assertEquals("￥100.00", text(over, R.id.tv_money_topupover));
        assertEquals("￥10.00", text(over, R.id.tv_send_topupover));
        assertEquals("支付宝支付", text(over, R.id.tv_paychoose_topupover));
        assertEquals(600, me().get("userMoney").getAsDouble(), 0.001);
        assertEquals(10, me().get("benefactorMoney").getAsDouble(), 0.001);
    }

    /** Job 59 rules: an empty amount is refused, a leading zero is cleared, and a WeChat top-up left unpaid leaves the balance as it was. */
    @Test
    public void topUpRefusedOrUnpaid() {
        TopupActivity t = open(TopupActivity.class, new Intent());
        // Paying with no amount chosen or typed is refused with a toast.
        t.findViewById(R.id.btn_pay_touup).performClick();
        toast("请选择或输入充值金额");
        ((EditText) t.findViewById(R.id.edt_money_topup)).setText("0");
        // Typing a lone 0 clears the field instead of keeping it.
        assertEquals("", text(t, R.id.edt_money_topup));
        ((EditText) t.findViewById(R.id.edt_money_topup)).setText("50");
        // No Alipay choice is made here, so paying goes through WeChat, as the next screen being
        // WXPayEntryActivity shows.
        t.findViewById(R.id.btn_pay_touup).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WXPayEntryActivity wx = next(WXPayEntryActivity.class);
        // The WeChat result screen reports the cancelled payment, finishes, and starts nothing
        // after it.
        toast("支付取消");
        assertEquals(true, wx.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(500, me().get("userMoney").getAsDouble(), 0.001);
        // The balance stays at 500 and the server holds no top-up record for the user.
        assertEquals(0, call(server, "Recharge/UserRecharge", "uid", "1").getAsJsonArray("data").size());
    }

    /**
     * Collects each coupon row's isUse value in list order, so a whole tab can be compared with a
     * list such as [1].
     */
    static List<Integer> isUse(RecyclerView rv) {
        List<Integer> out = new java.util.ArrayList<>();
        for (Object o : rows(rv)) out.add(((CouponBean.DataBean) o).getIsUse());
        return out;
    }

    /** Job 60 and the coupon tabs' rule: unused, used and expired coupons each on their own tab, with the end date the server holds. */
    @Test
    public void couponTabs() {
        // Takes the id of the first unused coupon (state 1) and spends it on an unpaid order of
        // goods 6, so the used tab has an entry.
        int cid = call(server, "Preferential/Preferential", "uid", "1", "state", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        order(server, 5, 6, String.valueOf(cid), false);
        CouponActivity c = open(CouponActivity.class, new Intent().putExtra("type", 1));
        RecyclerView unused = tab(c, R.id.viewpager_coupon, 0);
        waitFor(() -> isUse(unused).equals(java.util.Arrays.asList(1)));
        RecyclerView used = tab(c, R.id.viewpager_coupon, 1);
        waitFor(() -> isUse(used).equals(java.util.Arrays.asList(2)));
        RecyclerView expired = tab(c, R.id.viewpager_coupon, 2);
        waitFor(() -> isUse(expired).equals(java.util.Arrays.asList(3)));
        // The expired coupon's end date is read back from the server's state-3 list and compared
        // by its first 10 characters, the part the row shows after its prefix.
        assertEquals("每满20元减3元券", ((TextView) row(expired, 0).findViewById(R.id.tv_name_coupon)).getText().toString());
        String end = call(server, "Preferential/Preferential", "uid", "1", "state", "3").getAsJsonArray("data").get(0).getAsJsonObject().get("endDate").getAsString();
        assertEquals("有效期至" + end.substring(0, 10), ((TextView) row(expired, 0).findViewById(R.id.tv_time_coupon)).getText().toString());
    }

    /** Job 60 rule: at checkout only coupons whose threshold the goods reach can be picked; the pick goes back with its amounts. */
    @Test
    public void chooseCoupon() {
        // Checkout mode (type 2) with 49.9 in each amount. The coupon on tab 1 has a threshold
        // this sum does not reach; the one on tab 0 has a threshold of 30, and 49.9 ≥ 30.
        CouponActivity c = open(CouponActivity.class, new Intent().putExtra("type", 2).putExtra("money", 49.9).putExtra("moneyPt", 49.9).putExtra("moneyFpt", 49.9));
        RecyclerView cannot = tab(c, R.id.viewpager_coupon, 1);
        waitFor(() -> rows(cannot).size() == 1);
        row(cannot, 0).performClick();
        toast("当前订单不满足该优惠券的使用条件");
        RecyclerView can = tab(c, R.id.viewpager_coupon, 0);
        waitFor(() -> rows(can).size() == 1);
        row(can, 0).performClick();
        // Picking the usable coupon finishes with RESULT_OK and returns its amount of 5 and its
        // threshold of 30 as ints.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(5, shadowOf(c).getResultIntent().getIntExtra("money", 0));
        assertEquals(30, shadowOf(c).getResultIntent().getIntExtra("fullMoney", 0));
    }

    /** Job 60: a friend registering with the user's phone as referrer shows in the invite history; the rules open as a web page. */
    @Test
    public void invites() {
        // The friend's registration needs the SMS code the server issued for that phone, and
        // TJphone names the demo user as referrer.
        call(server, "sms/SmsCode", "phone", "13912345678", "type", "1");
        call(server, "user/PhoneRegistered", "phone", "13912345678", "password", PW, "type", "1", "smsCode", server.smsCode("13912345678", 1), "TJphone", "13800000000");
        ShareTwoActivity s = open(ShareTwoActivity.class, new Intent());
        s.findViewById(R.id.tv_right_base).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebActivity web = next(WebActivity.class);
        assertEquals(2, web.getIntent().getIntExtra("type", 0));
        // The rules page address is the API base with /api/ replaced by /html/4, opened as web
        // type 2.
        assertEquals(server.baseUrl().replace("/api/", "/html/4"), web.getIntent().getStringExtra("url"));
        s.findViewById(R.id.tv_history_share).performClick();
        InvateHistoryActivity h = next(InvateHistoryActivity.class);
        RecyclerView rv = h.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 1);
    }

    /** Job 60 rule: without a network the invite history stops its spinner; a later page asked for offline loads on retry. */
    @Test
    public void inviteHistoryOffline() {
        // Eleven friends, with phones ending 10 to 20, fill one page of 10 and put one on a second
        // page.
        for (int i = 10; i < 21; i++) {
            String phone = "139123456" + i;
            call(server, "sms/SmsCode", "phone", phone, "type", "1");
            call(server, "user/PhoneRegistered", "phone", phone, "password", PW, "type", "1", "smsCode", server.smsCode(phone, 1), "TJphone", "13800000000");
        }
        // With the network off, the first screen's load ends without rows; settle lets it finish
        // before the spinner is checked.
        online(false);
        InvateHistoryActivity offline = open(InvateHistoryActivity.class, new Intent());
        settle();
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        online(true);
        RecyclerView rv = open(InvateHistoryActivity.class, new Intent()).findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 10);
        // Going offline after the first page makes the automatic next-page request fail. Back
        // online, tapping the footer at position 10 loads the eleventh friend.
        online(false);
        waitFor(() -> "加载失败，点击重试".equals(footer(rv)));
        online(true);
        click(row(rv, 10));
        waitFor(() -> "没有更多数据了".equals(footer(rv)));
        assertEquals(11, rows(rv).size());
    }

    /** Job 60 rule: a web page without a link is refused with its message; type 888 takes the title it is given; a link tapped in HTML content (type 0) opens its address. */
    @Test
    public void webPages() {
        // With no url extra, the screen refuses the page with a toast.
        open(WebActivity.class, new Intent().putExtra("type", 5));
        toast("无效的网络链接...");
        WebActivity w = open(WebActivity.class, new Intent().putExtra("type", 888).putExtra("title", "活动").putExtra("url", server.baseUrl()));
        assertEquals("活动", text(w, R.id.tv_title_base));
        assertFalse(w.isFinishing());
        // The type extra is absent here, so it reads as 0 and the url extra is loaded as HTML
        // content. A link tapped in it goes to the WebViewClient, which loads that address.
        WebView html = open(WebActivity.class, new Intent().putExtra("url", "<a href=\"" + server.baseUrl() + "\">规则</a>")).findViewById(R.id.webView);
        shadowOf(html).getWebViewClient().shouldOverrideUrlLoading(html, server.baseUrl());
        assertEquals(server.baseUrl(), shadowOf(html).getLastLoadedUrl());
    }
}
