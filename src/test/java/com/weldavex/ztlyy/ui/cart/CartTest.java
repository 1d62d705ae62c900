/*
 * Cart and checkout tests against the test server. They cover the cart tab, CartActivity, the
 * order confirmation screen SureActivity, the address and coupon pickers, and the pay-way dialog.
 * Setup goes straight to the server through post and call, not through the UI. The static helpers
 * are shared with other test classes. started waits for and takes the next launch of a given
 * screen, row lays a RecyclerView out so its item views exist, and rows reads the adapter's data.
 * The tests open a started screen themselves and hand picker results back with receiveResult.
 */
package com.weldavex.ztlyy.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.CartListBean;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.cart.fragment.CartFragment;
import com.weldavex.ztlyy.ui.mine.CouponActivity;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/** Cart and checkout jobs; its static helpers serve the product and payment tests too. */
public class CartTest extends ServerTest {
    /** The next started screen of this class, as the app opened it. */
    public static Intent started(Class<?> cls) {
        // Polls the app's queue of started activities, discarding intents for other classes ahead
        // of the first one for cls. peekNextStartedActivity leaves that matching intent queued,
        // and the final getNextStartedActivity removes it. A second call therefore waits for a new
        // launch.
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                    && !cls.getName().equals(i.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return i != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Row i of a list, laid out so its views can be tapped. */
    public static View row(RecyclerView list, int i) {
        // Measures and lays out the list at a fixed 1080 by 4000 pixels so view holders are bound.
        // A row that falls outside that height has no holder, and itemView would then be read from
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static List<?> rows(RecyclerView list) {
        // The adapter's backing list, so assertions see what the screen holds, including local
        // changes made before any reload.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * kv alternates names and values; only values are URL-encoded, as UTF-8. For example, post(u,
     * "uid", "1", "num", "2") sends uid=1&num=2. An odd count throws at kv[i + 1]. setDoOutput
     * makes the request a POST. The \A delimiter reads the whole reply as one token for
     * JSONObject.
     */
    public static JSONObject post(String url, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    /**
     * Resolves the path against the running server's base URL.
     */
    JSONObject call(String path, String... kv) throws Exception {
        return post(server.baseUrl() + path, kv);
    }

    /**
     * The id stored by the login, or an empty string if none is stored.
     */
    static String uid() {
        return (String) SharedPreferenceUtils.get(MyApplication.getInstance(), "id", "");
    }

    /** Saves an address of the logged-in user at this point; default 2 makes it the default one. */
    int address(String detail, String wd, String jd, int def) throws Exception {
        // The caller's coordinate strings go into wd and jd unchanged. The new address id is taken
        // from data.id in the reply.
        return call("user/saveAddress", "uid", uid(), "name", "张三", "phone", "13800000000", "city", "昭通市", "area", "昭阳区",
                "detailedAddress", detail, "defaultAddress", String.valueOf(def), "wd", wd, "jd", jd).getJSONObject("data").getInt("id");
    }

    String cartLine(int gid, int num) throws Exception {
        call("ShoppingCart/addShoppingCart", "uid", uid(), "gid", String.valueOf(gid), "num", String.valueOf(num));
        // Returns the id of the cart's first line, which is the new line only if the cart was
        // empty before; the tests that use the result start from an empty cart.
        return call("ShoppingCart/getShoppingCartList", "uid", uid()).getJSONArray("data").getJSONObject(0).getString("id");
    }

    SureActivity sure(String ids) {
        // Returns only once the total label has text, meaning the server's reply for the given
        // line ids has been shown.
        SureActivity sure = open(SureActivity.class, new Intent().putExtra("type", 5).putExtra("ids", ids));
        waitFor(() -> text(sure, R.id.tv_total_sure).length() > 0);
        return sure;
    }

    static AddOrderBean.DataBean order(Intent payfor) {
        // The placed order travels to PayforActivity as the serializable extra "data".
        return (AddOrderBean.DataBean) payfor.getSerializableExtra("data");
    }

    private CartActivity cart(int lines) {
        CartActivity cart = open(CartActivity.class, new Intent());
        // open returns before the list loads, so this waits until exactly the given number of rows
        // is present.
        waitFor(() -> rows(cart.findViewById(R.id.mRecyclerView)).size() == lines);
        return cart;
    }

    /** Job 32, on the cart tab: counts change on the server, the ticked rows are totalled locally, the ticked ones deleted. */
    @Test
    public void cartTabCountsTicksAndDeletes() throws Exception {
        login("13800000000", "123456");
        cartLine(2, 1);
        cartLine(3, 2);
        // An order placed by an earlier test leaves the tab's reload flag raised, and a second load then lands after the ticks.
        Const.cart_state = false;
        MainActivity main = open(MainActivity.class, new Intent());
        dialog(MyTopDialog.class); // main's version-update reply, so the latest dialog below is the cart's own
        click(main.findViewById(R.id.tv_cart));
        View cart = main.getSupportFragmentManager().findFragmentByTag(CartFragment.class.getName()).getView();
        RecyclerView list = cart.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list).size() == 2);
        // Lets pending work after the load finish before the rows are clicked.
        settle();

        click(row(list, 0).findViewById(R.id.tv_add));
        // The plus button waits for the server, so the row's count changes only once the reply
        // arrives.
        waitFor(() -> ((CartListBean.DataBean) rows(list).get(0)).getNum() == 2);
        click(row(list, 0).findViewById(R.id.iv_choice_item_cart));
        // Worked numbers: row 0 (goods 2) now has 2 pieces and totals 9.00, i.e. 4.50 each.
        // Ticking all adds row 1 (goods 3, 2 pieces) for 16.60, so 3.80 each. Lowering row 1 to 1
        // piece gives 9.00 + 3.80 = 12.80.
        assertEquals("￥9.00", text(cart, R.id.tv_totalprice_cart));
        click(cart.findViewById(R.id.iv_choice_cart));
        assertEquals("￥16.60", text(cart, R.id.tv_totalprice_cart));
        click(row(list, 1).findViewById(R.id.tv_less));
        waitFor(() -> "￥12.80".equals(text(cart, R.id.tv_totalprice_cart)));
        // Reading the server's list directly shows that the minus click was sent to the server,
        // not only applied locally.
        assertEquals(1, call("ShoppingCart/getShoppingCartList", "uid", "1").getJSONArray("data").getJSONObject(1).getInt("num"));

        // The edit toggle turns the settle button into delete. Delete opens a confirmation, and
        // only confirming removes the lines from both the screen and the server.
        click(cart.findViewById(R.id.tv_compile_sort));
        assertEquals("删除", text(cart, R.id.btn_closing_cart));
        click(cart.findViewById(R.id.btn_closing_cart));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除选中商品吗？", text(confirm, R.id.tv_hintshow));
        click(confirm.findViewById(R.id.tv_sure));
        waitFor(() -> rows(list).isEmpty());
        assertEquals(0, call("ShoppingCart/getShoppingCartList", "uid", "1").getJSONArray("data").length());
    }

    /** Job 32 rules: counts stay within 1..99 without asking the server, and nothing ticked settles nothing. */
    @Test
    public void cartKeepsCountsInBounds() throws Exception {
        login("13800000000", "123456");
        // The first line starts at 99, the upper bound. Its plus only shows a toast, and the
        // server still holds 99. The second line starts at 1, and its minus leaves it at 1.
        cartLine(2, 99);
        cartLine(3, 1);
        CartActivity cart = cart(2);
        RecyclerView list = cart.findViewById(R.id.mRecyclerView);
        click(row(list, 0).findViewById(R.id.tv_add));
        assertEquals("超出最大购买数量", ShadowToast.getTextOfLatestToast());
        click(row(list, 1).findViewById(R.id.tv_less));
        settle();
        assertEquals(1, ((CartListBean.DataBean) rows(list).get(1)).getNum());
        assertEquals(99, call("ShoppingCart/getShoppingCartList", "uid", "1").getJSONArray("data").getJSONObject(0).getInt("num"));

        // Nothing is ticked here, so the settle button only shows a toast.
        click(cart.findViewById(R.id.btn_closing_cart));
        assertEquals("没有选择商品", ShadowToast.getTextOfLatestToast());
    }

    /** Job 33: cart checkout shows goods, freight and total from the server and places the order for payment. */
    @Test
    public void checkoutPlacesOrder() throws Exception {
        login("13800000000", "123456");
        // A default address within range, so the confirmation page can show freight and accept the
        // order.
        address("昭阳大道1号", "27.34", "103.72", 2);
        cartLine(2, 2);
        CartActivity cart = cart(1);
        click(cart.findViewById(R.id.iv_choice_cart));
        click(cart.findViewById(R.id.btn_closing_cart));

        // Ticking all and settling starts SureActivity. Robolectric only records the intent, so
        // the test opens the screen from it.
        SureActivity sure = open(SureActivity.class, started(SureActivity.class));
        // 2 pieces at 4.50 make 9.00, plus 5.00 freight gives 14.00. The piece label counts one
        // line, although that line holds 2 pieces.
        waitFor(() -> "￥14.00".equals(text(sure, R.id.tv_total_sure)) && "共1件".equals(text(sure, R.id.tv_totalnumber_sure)));
        assertEquals("+￥5.00", text(sure, R.id.tv_sendprice_sure));
        assertEquals("共1件", text(sure, R.id.tv_totalnumber_sure));
        assertEquals("收货地址：昭阳区昭阳大道1号", text(sure, R.id.tv_address_sure));
        click(sure.findViewById(R.id.ll_goods_sure));
        GoodsListActivity goods = open(GoodsListActivity.class, started(GoodsListActivity.class));
        assertEquals(1, rows(goods.findViewById(R.id.mRecyclerView)).size());
        goods.finish();
        click(sure.findViewById(R.id.rl_sendtime_sure));
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_show_timeshow).contains("满49元免运费"));

        click(sure.findViewById(R.id.tv_update_sure));
        // Submitting hands the order to PayforActivity with pay 14.0, finishes SureActivity with
        // RESULT_OK, and empties the cart on the server.
        AddOrderBean.DataBean order = order(started(PayforActivity.class));
        assertEquals(14.0, order.getPay(), 0.001);
        assertTrue(sure.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sure).getResultCode());
        assertEquals(0, call("ShoppingCart/getShoppingCartList", "uid", "1").getJSONArray("data").length());
    }

    /** Job 34 and its rule: an out-of-range address blocks the order and can't be picked; a deliverable one is taken back. */
    @Test
    public void addressPickerTakesDeliverableAddress() throws Exception {
        login("13800000000", "123456");
        // The near address is saved as non-default (1) and the far one as default (2), so the page
        // opens on the out-of-range address.
        int near = address("昭阳大道1号", "27.34", "103.72", 1);
        int far = address("昆明某路2号", "25.04", "102.71", 2);
        SureActivity sure = sure(cartLine(2, 2));
        assertEquals(View.VISIBLE, sure.findViewById(R.id.tv_isstate_sure).getVisibility());
        click(sure.findViewById(R.id.tv_update_sure));
        assertEquals("当前地址超出配送范围", ShadowToast.getTextOfLatestToast());

        click(sure.findViewById(R.id.rl_address_sure));
        Intent pick = started(com.weldavex.ztlyy.ui.mine.AddressActivity.class);
        // The picker receives the currently chosen address id, which is the far one.
        assertEquals(far, pick.getIntExtra("id", 0));
        Activity addresses = open(com.weldavex.ztlyy.ui.mine.AddressActivity.class, pick);
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list).size() == 2);
        // Row 0 is refused as out of range and row 1 returns the near id, so the list shows the
        // far address first.
        click(row(list, 0));
        assertEquals("该地址超出配送范围", ShadowToast.getTextOfLatestToast());
        click(row(list, 1));
        assertTrue(addresses.isFinishing());
        assertEquals(near, shadowOf(addresses).getResultIntent().getIntExtra("id", 0));

        // Hands the picker's result back to SureActivity with the same request intent, as if the
        // picker had returned.
        shadowOf(sure).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitFor(() -> sure.findViewById(R.id.tv_isstate_sure).getVisibility() == View.GONE);
        assertEquals("收货地址：昭阳区昭阳大道1号", text(sure, R.id.tv_address_sure));
    }

    /** Job 35 and its rule: the best usable coupon comes first; none or another pick recomputes the total the order is charged. */
    @Test
    public void couponPickerRecomputesTotal() throws Exception {
        login("13800000000", "123456");
        address("昭阳大道1号", "27.34", "103.72", 2);
        SureActivity sure = sure(cartLine(6, 1));
        // Goods 6 costs 49.90 here, and the coupon picked first takes 5.00 off, giving 44.90.
        waitFor(() -> "￥44.90".equals(text(sure, R.id.tv_total_sure)));
        assertEquals("满30.00减5.00", text(sure, R.id.tv_eva_sure));

        click(sure.findViewById(R.id.rl_eva_sure));
        Intent pick = started(CouponActivity.class);
        CouponActivity coupons = open(CouponActivity.class, pick);
        // This button in the picker chooses no coupon, which puts the total back at 49.90.
        click(coupons.findViewById(R.id.tv_right_base));
        shadowOf(sure).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("无", text(sure, R.id.tv_eva_sure));
        assertEquals("￥49.90", text(sure, R.id.tv_total_sure));

        click(sure.findViewById(R.id.rl_eva_sure));
        pick = started(CouponActivity.class);
        // The picker receives the amount before any coupon, 49.9, as "money".
        assertEquals(49.9, pick.getDoubleExtra("money", 0), 0.001);
        CouponActivity coupons2 = open(CouponActivity.class, pick);
        // Each coupon tab is a fragment whose "state" argument is 0 or 1. With 49.9, one coupon
        // lands in each tab.
        RecyclerView usable = tab(coupons2, 0), unusable = tab(coupons2, 1);
        waitFor(() -> rows(usable).size() == 1 && rows(unusable).size() == 1);
        click(row(unusable, 0));
        assertEquals("当前订单不满足该优惠券的使用条件", ShadowToast.getTextOfLatestToast());
        click(row(usable, 0));
        shadowOf(sure).receiveResult(pick, shadowOf(coupons2).getResultCode(), shadowOf(coupons2).getResultIntent());
        // Choosing the usable coupon brings back 44.90, and the label now shows that coupon's own
        // wording.
        assertEquals("全场满30减5.0", text(sure, R.id.tv_eva_sure));
        assertEquals("￥44.90", text(sure, R.id.tv_total_sure));

        click(sure.findViewById(R.id.tv_update_sure));
        // The amount charged on the pay screen matches the total shown after the coupon change.
        assertEquals(44.9, order(started(PayforActivity.class)).getPay(), 0.001);
    }

    /** Job 35 rule: a coupon the server no longer offers after an address change leaves the total; the goods row waits for its list. */
    @Test
    public void addressChangeDropsSpentCoupon() throws Exception {
        login("13800000000", "123456");
        int home = address("昭阳大道1号", "27.34", "103.72", 2);
        SureActivity sure = sure(cartLine(6, 1));
        waitFor(() -> "￥44.90".equals(text(sure, R.id.tv_total_sure)));
        // Spends the page's current coupon (sure.cid) on a separate order placed through the
        // server. Re-selecting the same address then makes the page ask again, and the coupon no
        // longer comes back.
        call("addOrder", "uid", uid(), "code", "530602", "did", String.valueOf(home), "cid", String.valueOf(sure.cid), "gid", "2", "num", "7", "type", "5");
        click(sure.findViewById(R.id.rl_address_sure));
        // Returns RESULT_OK with the same address id without opening the picker.
        shadowOf(sure).receiveResult(started(com.weldavex.ztlyy.ui.mine.AddressActivity.class), Activity.RESULT_OK, new Intent().putExtra("id", home));
        waitFor(() -> "￥49.90".equals(text(sure, R.id.tv_total_sure)));
        assertEquals("无", text(sure, R.id.tv_eva_sure));

        // With the server stopped, the goods list never arrives. Two taps on the goods row, with a
        // settle between them, start no screen.
        server.stop();
        SureActivity offline = open(SureActivity.class, new Intent().putExtra("type", 5).putExtra("ids", "1"));
        click(offline.findViewById(R.id.ll_goods_sure));
        settle();
        click(offline.findViewById(R.id.ll_goods_sure));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Finds the coupon list whose fragment carries the given "state" argument.
     */
    private static RecyclerView tab(CouponActivity coupons, int state) {
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("state") == state) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // Fails the test by naming the state that no fragment carries.
        throw new AssertionError("no coupon tab " + state);
    }

    /** Job 33, enterprise user: cash on delivery is picked in the pay-way dialog and the order is accepted unpaid. */
    @Test
    public void enterpriseCashOnDelivery() throws Exception {
        // Registers an enterprise user (type 2) directly. server.approve must succeed before that
        // user can log in.
        call("user/PhoneRegistered", "phone", "13900001111", "password", "e14fcd72fc01736928c70c08a0328de5", "type", "2",
                "enterpriseName", "昭通饭店", "name", "李四", "code", "530602");
        assertTrue(server.approve("13900001111"));
        login("13900001111", "123456");
        address("昭阳大道1号", "27.34", "103.72", 2);
        SureActivity sure = sure(cartLine(2, 2));
        // Opens the pay-way dialog, picks the cash-on-delivery row and confirms, which changes the
        // page's pay-way label.
        click(sure.findViewById(R.id.rl_paychoose_sure));
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose.findViewById(R.id.rl_after_paychoose));
        click(choose.findViewById(R.id.tv_sure_paychoose));
        assertEquals("货到付款", text(sure, R.id.tv_paychoose_sure));
        click(sure.findViewById(R.id.tv_update_sure));
        // No pay screen follows. The success screen gets the pay way as "data" and the order
        // total, 14.0, as "money".
        Intent done = started(PaySuccessActivity.class);
        assertEquals("货到付款", done.getStringExtra("data"));
        assertEquals(14.0, done.getDoubleExtra("money", 0), 0.001);
        assertTrue(sure.isFinishing());
    }
}
