package com.weldavex.ztlyy.ui.mine.order;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.OrderInfoBean;
import com.weldavex.ztlyy.bean.OrderListBean;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.ui.mine.DistributionOrderDetailActivity;
import com.weldavex.ztlyy.ui.mine.EvaluateActivity;
import com.weldavex.ztlyy.ui.mine.OrderActivity;
import com.weldavex.ztlyy.ui.mine.OrderDetailActivity;
import com.weldavex.ztlyy.ui.mine.SendHistoryActivity;
import com.weldavex.ztlyy.ui.mine.adapter.EvaluateRecyclerAdapter;
import com.weldavex.ztlyy.ui.mine.adapter.OrderRecyclerAdapter;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyErcodeDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class OrdersTest extends ShopFlowTest {
    static RecyclerView list(OrderActivity a, int tab) {
        ((ViewPager) a.findViewById(R.id.viewpager_order)).setCurrentItem(tab);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("state") == tab) return f.getView().findViewById(R.id.mRecyclerView);
        throw new AssertionError("no tab " + tab);
    }

    static List<Integer> ids(RecyclerView rv) {
        List<Integer> out = new ArrayList<>();
        for (Object o : rows(rv)) out.add(((OrderListBean.DataBean) o).getId());
        return out;
    }

    static int state(RecyclerView rv, int id) {
        for (Object o : rows(rv)) if (((OrderListBean.DataBean) o).getId() == id) return ((OrderListBean.DataBean) o).getState();
        return -1;
    }

    static OrderDetailActivity detail(int id) {
        OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> d.findViewById(R.id.tv_touch2_orderdetail).getVisibility() == View.VISIBLE && !text(d, R.id.tv_ordernumber_orderdetail).isEmpty());
        return d;
    }

    /** Job 51: the orders screen opens on the tab asked for; each tab lists the server's orders of its state, an unpaid one counting down. */
    @Test
    public void browseOrders() {
        int unpaid = order(server, false), paid = order(server, true);
        OrderActivity a = open(OrderActivity.class, new Intent().putExtra("state", 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager_order)).getCurrentItem());
        RecyclerView toPay = list(a, 1);
        waitFor(() -> ids(toPay).equals(asList(unpaid)));
        assertTrue(((OrderListBean.DataBean) rows(toPay).get(0)).getTimeEndShow().matches("00:1[45]:\\d\\d"));
        RecyclerView allot = list(a, 2);
        waitFor(() -> ids(allot).equals(asList(paid)));
        RecyclerView all = list(a, 0);
        waitFor(() -> ids(all).equals(asList(paid, unpaid)));
    }

    /** Job 51 rule: an order cancelled from the unpaid tab leaves it, and the all tab shows it cancelled. */
    @Test
    public void cancelledOrderLeavesUnpaidTab() {
        int id = order(server, false);
        OrderActivity a = open(OrderActivity.class, new Intent().putExtra("state", 0));
        RecyclerView all = list(a, 0);
        waitFor(() -> ids(all).equals(asList(id)));
        RecyclerView toPay = list(a, 1);
        waitFor(() -> ids(toPay).equals(asList(id)));
        row(toPay, 0).findViewById(R.id.tv_touch1_order).performClick();
        dialog(MyDialog.class).findViewById(R.id.tv_sure).performClick();
        toast("订单取消成功");
        waitFor(() -> ids(toPay).isEmpty() && state(all, id) == 6);
    }

    /** Job 51 rule: an unpaid order whose time runs out leaves the unpaid tab, and the server cancels it too. */
    @Test
    public void expiredUnpaidOrder() {
        int id = order(server, false);
        RecyclerView before = list(open(OrderActivity.class, new Intent().putExtra("state", 1)), 1);
        waitFor(() -> ids(before).equals(asList(id)));
        server.deadline(id, 3000);
        RecyclerView toPay = list(open(OrderActivity.class, new Intent().putExtra("state", 1)), 1);
        waitFor(() -> ids(toPay).equals(asList(id)));
        waitFor(() -> ids(toPay).isEmpty());
        assertEquals(6, call(server, "user/UserOrderInfo", "id", String.valueOf(id)).getAsJsonObject("data").get("state").getAsInt());
    }

    /** Job 52: a delivering order's detail shows the rider, the map with the ride route, and its payment. */
    @Test
    public void orderDetailWhileDelivering() {
        int id = order(server, true);
        server.advance(id);
        server.advance(id);
        OrderDetailActivity d = detail(id);
        assertEquals("配送中", text(d, R.id.tv_state_orderstate));
        assertEquals("余额支付", text(d, R.id.tv_paymentshow_orderdetail));
        assertEquals("取货码", text(d, R.id.tv_touch2_orderdetail));
        assertTrue(text(d, R.id.tv_deliveryman_orderdetail).matches("配送员：.+师傅"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_distribution_map).getVisibility());
        waitFor(() -> d.findViewById(R.id.pb_mapview_plan).getVisibility() == View.GONE);
    }

    /** The user pulls the detail down; returns once it has reloaded. */
    static void pull(Activity a) throws Exception {
        SwipeRefreshLayout s = a.findViewById(R.id.mSwipeRefreshLayout_orderdetail);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        waitFor(() -> !s.isRefreshing());
    }

    static long timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    /** Job 52 rule: the detail stops asking for the rider's place once it is closed, however often it was pulled. */
    @Test
    public void detailPollingEndsWithScreen() throws Exception {
        long before = timers();
        OrderDetailActivity d = detail(order(server, false));
        pull(d);
        pull(d);
        closeScreens();
        waitFor(() -> timers() <= before);
    }

    /** Job 53 rule: once an unpaid order is cancelled on its detail, the countdown no longer writes over the cancel reason. */
    @Test
    public void cancelledDetailKeepsReason() {
        for (Class<? extends Activity> cls : asList(OrderDetailActivity.class, DistributionOrderDetailActivity.class)) {
            Activity d = open(cls, new Intent().putExtra("id", order(server, false)));
            waitFor(() -> "取消订单".equals(text(d, R.id.tv_touch1_orderdetail)));
            d.findViewById(R.id.tv_touch1_orderdetail).performClick();
            dialog(MyDialog.class).findViewById(R.id.tv_sure).performClick();
            waitFor(() -> text(d, R.id.tv_show_orderdetail).startsWith("取消原因"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(text(d, R.id.tv_show_orderdetail).startsWith("取消原因"));
        }
    }

    /** Job 53 rule: a detail left while an unpaid order counts down stops counting. */
    @Test
    public void leftDetailStopsCountdown() {
        Activity d = open(DistributionOrderDetailActivity.class, new Intent().putExtra("id", order(server, false)));
        waitFor(() -> text(d, R.id.tv_show_orderdetail).matches("00:1\\d:\\d\\d"));
        closeScreens();
        String left = text(d, R.id.tv_show_orderdetail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(d, R.id.tv_show_orderdetail));
    }

    /** Job 52 rule: a detail seen while the order waited for allocation, pulled again once it is delivered, offers rating. */
    @Test
    public void pulledDetailOffersRating() throws Exception {
        for (Class<? extends Activity> cls : asList(OrderDetailActivity.class, DistributionOrderDetailActivity.class)) {
            int id = order(server, true);
            Activity d = open(cls, new Intent().putExtra("id", id));
            waitFor(() -> !text(d, R.id.tv_ordernumber_orderdetail).isEmpty());
            assertEquals(View.GONE, d.findViewById(R.id.tv_touch2_orderdetail).getVisibility());
            for (int i = 0; i < 3; i++) server.advance(id);
            pull(d);
            assertEquals("评价", text(d, R.id.tv_touch2_orderdetail));
            assertEquals(View.VISIBLE, d.findViewById(R.id.tv_touch2_orderdetail).getVisibility());
        }
    }

    /** Job 53: an unpaid order's detail offers payment of that order; cancelled there, then deleted: gone from the server's list, the screen closed. */
    @Test
    public void cancelThenDeleteOrder() {
        int id = order(server, false);
        OrderDetailActivity d = detail(id);
        d.findViewById(R.id.tv_touch2_orderdetail).performClick();
        Intent pay = shadowOf(d).getNextStartedActivity();
        assertEquals(PayforActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(text(d, R.id.tv_ordernumber_orderdetail), ((AddOrderBean.DataBean) pay.getSerializableExtra("data")).getOrder());
        idle();
        assertEquals("取消订单", text(d, R.id.tv_touch1_orderdetail));
        d.findViewById(R.id.tv_touch1_orderdetail).performClick();
        dialog(MyDialog.class).findViewById(R.id.tv_sure).performClick();
        toast("订单取消成功");
        waitFor(() -> "删除订单".equals(text(d, R.id.tv_touch2_orderdetail)));
        d.findViewById(R.id.tv_touch2_orderdetail).performClick();
        dialog(MyDialog.class).findViewById(R.id.tv_sure).performClick();
        toast("订单删除成功");
        waitFor(d::isFinishing);
        assertEquals(0, call(server, "user/UserOrder", "uid", "1", "type", "0").getAsJsonArray("data").size());
    }

    /** Job 54: a member-pack order's delivery record lists each day's meal; once out for delivery its detail shows the pickup QR code. */
    @Test
    public void deliveryRecordAndPickupCode() {
        String bill = call(server, "user/open", "uid", "1", "code", "530602").getAsJsonObject("data").get("order").getAsString();
        server.paid(bill);
        int id = order(server, 4, 12, "0", true);
        OrderDetailActivity d = detail(id);
        assertEquals("配送记录", text(d, R.id.tv_touch2_orderdetail));
        d.findViewById(R.id.tv_touch2_orderdetail).performClick();
        SendHistoryActivity h = next(SendHistoryActivity.class);
        RecyclerView rv = h.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(rv).size() == 7);
        server.advance(id);
        OrderDetailActivity d2 = detail(id);
        assertEquals("取货码", text(d2, R.id.tv_touch2_orderdetail));
        d2.findViewById(R.id.tv_touch2_orderdetail).performClick();
        assertNotNull(dialog(MyErcodeDialog.class));
    }

    /** Job 55: a delivered order is rated row by row; the server keeps the rating under the goods. */
    @Test
    public void rateOrder() {
        int id = deliveredOrder();
        EvaluateActivity e = rate(id, "很新鲜");
        toast("评价成功");
        waitFor(e::isFinishing);
        JsonArray evas = call(server, "good/Evaluate", "pid", "2", "type", "1").getAsJsonArray("data");
        assertEquals("很新鲜", evas.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(3, evas.get(0).getAsJsonObject().get("score").getAsInt());
    }

    /** Job 55 rule: an order is rated only once; a second rating is refused with the server's message. */
    @Test
    public void ratingSentOnlyOnce() {
        int id = deliveredOrder();
        rate(id, "很新鲜");
        toast("评价成功");
        EvaluateActivity again = rate(id, "再评一次");
        toast("该订单已评价");
        assertTrue(!again.isFinishing());
        assertEquals(1, call(server, "good/Evaluate", "pid", "2", "type", "1").getAsJsonArray("data").size());
    }

    /** A list in the app with this adapter, as a screen sets it up. */
    static RecyclerView host(BaseQuickAdapter<?, ?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        return rv;
    }

    /** Job 55 rule: a rating row's view shown again for another item keeps the words typed for the first. */
    @Test
    public void reusedRatingRowKeepsWords() {
        EvaluateRecyclerAdapter a = new EvaluateRecyclerAdapter(R.layout.item_evaluate);
        RecyclerView rv = host(a);
        a.setNewData(new Gson().fromJson("[{id:2,name:'高原土豆'},{id:3,name:'新鲜菠菜'}]", new TypeToken<List<OrderInfoBean.DataBean.GoodsBean>>() {}.getType()));
        EditText words = row(rv, 0).findViewById(R.id.edt_show_eva);
        words.setText("很新鲜");
        a.bindViewHolder((BaseViewHolder) rv.findViewHolderForAdapterPosition(0), 1);
        words.setText("一般");
        assertEquals("很新鲜", a.getData().get(0).getEvaShow());
        assertEquals("一般", a.getData().get(1).getEvaShow());
    }

    /** Job 51 rule: an order row's view shown again for another order shows that order's buttons and none of the earlier pictures. */
    @Test
    public void reusedOrderRow() {
        OrderRecyclerAdapter a = new OrderRecyclerAdapter(R.layout.item_order, RuntimeEnvironment.getApplication());
        RecyclerView rv = host(a);
        a.setNewData(new Gson().fromJson("[{id:1,type:3,state:4,orderNum:'LY1',orderState:'已完成',img:[{img:'http://p/a.png'},{img:'http://p/b.png'},{img:'http://p/c.png'}]},"
                + "{id:2,type:1,state:1,orderNum:'LY2',orderState:'待付款',img:[{img:'http://p/d.png'},{img:'http://p/e.png'}]}]", new TypeToken<List<OrderListBean.DataBean>>() {}.getType()));
        View row = row(rv, 0);
        a.bindViewHolder((BaseViewHolder) rv.findViewHolderForAdapterPosition(0), 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_bottom_order).getVisibility());
        assertFalse(String.valueOf(((SimpleDraweeView) row.findViewById(R.id.iv_pic3_order)).getController()).contains("c.png"));
    }

    int deliveredOrder() {
        int id = order(server, true);
        for (int i = 0; i < 3; i++) server.advance(id);
        return id;
    }

    static EvaluateActivity rate(int id, String words) {
        EvaluateActivity e = open(EvaluateActivity.class, new Intent().putExtra("id", id));
        RecyclerView rv = e.findViewById(R.id.mRecyclerView_eva);
        waitFor(() -> rows(rv).size() == 1);
        View row = row(rv, 0);
        row.findViewById(R.id.tv_good_evaluate).performClick();
        ((EditText) row(rv, 0).findViewById(R.id.edt_show_eva)).setText(words);
        e.findViewById(R.id.btn_sure_eva).performClick();
        return e;
    }
}
