/*
 * Opens the product page against the test server with type, id and pid extras and checks what a
 * user sees and can do there. It covers the detail fields, the sold-out state, the review list and
 * its paging, the sale countdown, sharing, and the quantity dialog's limits. It also covers
 * buying, adding to the cart and the member-pack route. Some tests set up server state directly
 * with the `post` and `ShopFlowTest` helpers, such as addresses, orders and reviews, before
 * driving the screens. The CartTest helpers are reused to read intents and list rows.
 */
package com.weldavex.ztlyy.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.weldavex.ztlyy.ui.cart.CartTest.post;
import static com.weldavex.ztlyy.ui.cart.CartTest.row;
import static com.weldavex.ztlyy.ui.cart.CartTest.rows;
import static com.weldavex.ztlyy.ui.cart.CartTest.started;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.cart.SureActivity;
import com.weldavex.ztlyy.ui.home.EvaDetailActivity;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.mine.order.ShopFlowTest;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.view.CustomShareDialog;
import com.weldavex.ztlyy.view.MyProDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ProductActivityTest extends ServerTest {
    /**
     * The buy button only turns visible once the server's detail has been applied, so waiting for
     * it means the assertions that follow read loaded data rather than layout defaults.
     */
    private static ProductActivity product(int type, int id, int pid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra("type", type).putExtra("id", id).putExtra("pid", pid);
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_buy_product).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Tapping buy opens the quantity dialog rather than buying. The cast assumes this dialog is
     * the latest one shown.
     */
    private static MyProDialog quantityDialog(ProductActivity activity) {
        click(activity.findViewById(R.id.btn_buy_product));
        return (MyProDialog) ShadowDialog.getLatestDialog();
    }

    /** Job 26: a product page shows the server's name, per-type price block, review count and first review. */
    @Test
    public void showsProductDetail() {
        // Type 5 with id 0 gives the normal-goods block, whose button reads 加入购物车.
        ProductActivity activity = product(5, 0, 1);
        assertEquals("昭通苹果", text(activity, R.id.tv_name_pro));
        assertEquals("5斤装/箱", text(activity, R.id.tv_choose_product));
        assertEquals("商品评价(2)", text(activity, R.id.tv_evanumber_product));
        assertEquals("李女士", text(activity, R.id.tv_evaname_product));
        assertEquals("好评", text(activity, R.id.tv_evapoint_product));
        assertEquals("加入购物车", text(activity, R.id.btn_buy_product));

        // Each `product` call opens its own page, and each one is checked only for the field its
        // type adds.
        ProductActivity seckill = product(1, 1, 1);
        assertEquals("该商品每人限购2件", text(seckill, R.id.tv_hint_product));
        // The regex fixes only the wording around the send time, which comes from the server.
        assertTrue(text(product(2, 2, 6), R.id.tv_sendtime_pro).matches("现在下单，商品于.+统一发货"));
        assertEquals("8折", text(product(3, 3, 7), R.id.tv_zhe_pro));
    }

    /** Job 26 rule: sold out by inventory (normal goods) or by surplus (an ended flash sale) blocks buying. */
    @Test
    public void soldOutBlocksBuying() {
        // The two pages are a normal product with pid 8 and an ended flash sale with pid 11. In
        // both, the button and the spec row must stop taking taps.
        for (ProductActivity activity : new ProductActivity[]{product(5, 0, 8), product(1, 5, 11)}) {
            assertEquals("已售罄", text(activity, R.id.btn_buy_product));
            assertFalse(activity.findViewById(R.id.btn_buy_product).isClickable());
            assertFalse(activity.findViewById(R.id.ll_choose_product).isClickable());
        }
    }

    /** Job 27: all reviews opens the review list of the product's kind (flash sale type 1 asks kind 2). */
    @Test
    public void allReviewsListsReviewsOfTheKind() {
        ProductActivity activity = product(1, 1, 1);
        click(activity.findViewById(R.id.tv_alleva_product));
        Intent intent = started(EvaDetailActivity.class);
        EvaDetailActivity eva = Robolectric.buildActivity(EvaDetailActivity.class, intent).setup().get();
        RecyclerView list = eva.findViewById(R.id.mRecyclerView);
        // Waits until the adapter holds the one review that the title then counts.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        assertEquals("商品评价(1)", text(eva, R.id.tv_title_base));
        assertEquals("昭通苹果", text(eva, R.id.tv_goodsname_evadetail));
    }

    /** Job 27 rule: reviews come ten to a page, and scrolling to the end of a full page adds the next page. */
    @Test
    public void reviewsLoadPageByPage() {
        // Posts eleven reviews of product 2. Each one gets a new order, moved on three steps,
        // before its review is sent. That makes one full page of ten plus one more.
        for (int i = 0; i < 11; i++) {
            int order = ShopFlowTest.order(server, true);
            for (int k = 0; k < 3; k++) {
                server.advance(order);
            }
            ShopFlowTest.call(server, "good/getEvaluate", "uid", "1", "oid", String.valueOf(order), "mark", "[{\"id\":2,\"content\":\"好\"}]");
        }
        EvaDetailActivity eva = Robolectric.buildActivity(EvaDetailActivity.class, new Intent().putExtra("id", 2).putExtra("type", 5)).setup().get();
        RecyclerView list = eva.findViewById(R.id.mRecyclerView);
        // The first request fills exactly one page.
        waitFor(() -> rows(list).size() == 10);
        // Going to row index 10 reaches the end of the full first page, which is what asks for
        // page two.
        row(list, 10);
        waitFor(() -> rows(list).size() > 10);
        // Lets any further request finish, so the count of 11 shows that page two added only the
        // one remaining review.
        settle();
        assertEquals(11, rows(list).size());
    }

    /** Job 26 rule: a sale's countdown ends with its page. */
    @Test
    public void closedSalePageStopsCounting() {
        Intent intent = new Intent().putExtra("type", 1).putExtra("id", 1).putExtra("pid", 1);
        // A controller is kept instead of the activity so the test can drive the lifecycle down to
        // destroy.
        ActivityController<ProductActivity> page = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        waitFor(() -> page.get().findViewById(R.id.btn_buy_product).getVisibility() == View.VISIBLE);
        TextView second = page.get().findViewById(R.id.tv_second_pro);
        // The page is destroyed before the text is read. Moving the main looper three seconds
        // would change a countdown that was still running, so the same text afterwards shows the
        // timer stopped.
        page.pause().stop().destroy();
        String left = second.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, second.getText().toString());
    }

    /** Job 28: share opens the platform sheet and a platform shares through Umeng, closing the sheet. */
    @Test
    public void shareGoesThroughPlatformSheet() {
        ProductActivity activity = product(5, 0, 1);
        click(activity.findViewById(R.id.tv_share_pro));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof CustomShareDialog);
        assertTrue(sheet.isShowing());
        // Tapping the WeChat icon shares through Umeng, and the sheet must close afterwards.
        click(sheet.findViewById(R.id.iv_wx_share));
        settle();
        assertFalse(sheet.isShowing());
    }

    /** Job 29: buying needs a login; then the bought count is checked and the order page opens with the pick. */
    @Test
    public void buyNowOpensOrderPage() {
        ProductActivity visitor = product(1, 1, 1);
        // A visitor's buy from the dialog opens login instead of the order page.
        click(quantityDialog(visitor).findViewById(R.id.btn_buy_dialog_product));
        assertNotNull(started(LoginActivity.class));

        login("13800000000", "123456");
        ProductActivity activity = product(1, 1, 1);
        MyProDialog dialog = quantityDialog(activity);
        // One tap on the plus raises the quantity from 1 to 2, which is the number expected in the
        // extras.
        click(dialog.findViewById(R.id.tv_add_dialog_product));
        click(dialog.findViewById(R.id.btn_buy_dialog_product));
        Intent sure = started(SureActivity.class);
        assertEquals(1, sure.getIntExtra("type", 0));
        assertEquals(2, sure.getIntExtra("number", 0));
        assertEquals(1, sure.getIntExtra("pid", 0));
        assertEquals(1, sure.getIntExtra("id", 0));
    }

    /** Job 29 rule: the dialog stops at the per-person limit and at the stock, each with its message. */
    @Test
    public void quantityStopsAtLimitAndStock() {
        // For pid 4 the first tap on the plus is already refused and the count stays 1, so the
        // per-person limit here is 1.
        MyProDialog limited = quantityDialog(product(1, 1, 4));
        click(limited.findViewById(R.id.tv_add_dialog_product));
        assertEquals("超出限购数", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(limited, R.id.tv_number_dialog_product));
        limited.dismiss();

        MyProDialog stock = quantityDialog(product(5, 0, 10));
        // Starting from 1, nineteen taps reach 20 and the twentieth is refused, so this product's
        // stock is 20.
        for (int i = 0; i < 20; i++) {
            click(stock.findViewById(R.id.tv_add_dialog_product));
        }
        assertEquals("超出商品库存", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(stock, R.id.tv_number_dialog_product));
    }

    /** Job 29 rule: what the user already bought counts against the limit, with the server's count. */
    @Test
    public void boughtCountRefusesOverLimit() throws Exception {
        login("13800000000", "123456");
        // Saves an address straight through the server API, because `addOrder` needs its id.
        String did = post(server.baseUrl() + "user/saveAddress", "uid", "1", "name", "张三", "phone", "13800000000", "city", "昭通市",
                "area", "昭阳区", "detailedAddress", "1号", "defaultAddress", "2", "wd", "27.34", "jd", "103.72")
                .getJSONObject("data").getString("id");
        String[] order = {"uid", "1", "did", did, "gid", "1", "num", "1", "aid", "1", "type", "1"};
        // Code 0 means the server took the order, so the user has now bought one unit of good 1.
        assertEquals(0, post(server.baseUrl() + "addOrder", order).getInt("code"));

        ProductActivity activity = product(1, 1, 1);
        MyProDialog dialog = quantityDialog(activity);
        // Asks for 2 with one already bought against a limit of 2, so the server allows only one
        // more.
        click(dialog.findViewById(R.id.tv_add_dialog_product));
        click(dialog.findViewById(R.id.btn_buy_dialog_product));
        waitFor(() -> "该商品限购，您只能购买1件".equals(ShadowToast.getTextOfLatestToast()));

        // A second order makes two bought, the whole limit, so even a single unit is refused with
        // the limit message.
        assertEquals(0, post(server.baseUrl() + "addOrder", order).getInt("code"));
        click(quantityDialog(activity).findViewById(R.id.btn_buy_dialog_product));
        waitFor(() -> "该商品每人限购2件".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Job 30: normal goods go to the cart with the picked quantity, and the cart badge follows. */
    @Test
    public void addsToCartFromProduct() throws Exception {
        login("13800000000", "123456");
        ProductActivity activity = product(5, 0, 2);
        MyProDialog dialog = quantityDialog(activity);
        assertEquals("加入购物车", text(dialog, R.id.btn_buy_dialog_product));
        // Two taps take the quantity from 1 to 3. The badge reads 1 because it counts cart lines,
        // while the line's `num` is 3.
        click(dialog.findViewById(R.id.tv_add_dialog_product));
        click(dialog.findViewById(R.id.tv_add_dialog_product));
        click(dialog.findViewById(R.id.btn_buy_dialog_product));
        waitFor(() -> "1".equals(text(activity, R.id.tv_cart_number_base)));
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        // Reads the cart back from the server, so the stored line is checked and not just the
        // toast.
        JSONObject line = post(server.baseUrl() + "ShoppingCart/getShoppingCartList", "uid", "1").getJSONArray("data").getJSONObject(0);
        assertEquals(2, line.getInt("gid"));
        assertEquals(3, line.getInt("num"));
    }

    /** Job 31: a member pack asks a non-member to join: membership page with the server's price, then its payment. */
    @Test
    public void memberPackLeadsToMembership() {
        login("13800000000", "123456");
        ProductActivity activity = product(4, 4, 12);
        // For a user who is not a member, buying a member pack shows the join dialog instead of
        // going on.
        click(quantityDialog(activity).findViewById(R.id.btn_buy_dialog_product));
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("开通会员", text(join, R.id.tv_hinttitle));
        click(join.findViewById(R.id.tv_sure));

        Intent intent = started(WebActivity.class);
        // Type 6 makes the web screen show the membership page.
        assertEquals(6, intent.getIntExtra("type", 0));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The price text starts as a layout default and is only replaced once the server's price
        // arrives.
        waitFor(() -> text(web, R.id.tv_price_openmember).startsWith("￥99.00"));
        click(web.findViewById(R.id.tv_price_openmember));
        Intent pay = started(PayforActivity.class);
        // Membership payment is opened with type 3.
        assertEquals(3, pay.getIntExtra("type", 0));
    }
}
