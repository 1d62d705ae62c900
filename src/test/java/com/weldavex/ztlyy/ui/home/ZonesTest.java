package com.weldavex.ztlyy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.PrefecurreBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.home.fragment.PresellIngFragment;
import com.weldavex.ztlyy.ui.home.fragment.PresellMeFragment;
import com.weldavex.ztlyy.ui.other.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class ZonesTest extends HomeFlowTest {

    /** Opens the home prefecture at this position; zones of 昭通 come in order seckill, presell, discount, member pack. */
    private static Intent zone(MainActivity main, int position, Class<? extends Activity> cls) {
        row(home(main).getView(), R.id.recycler_prefecture_home, position).performClick();
        return started(cls);
    }

    private static Intent assertProduct(int type, int id, int pid) {
        Intent p = started(ProductActivity.class);
        assertEquals(type, p.getIntExtra("type", 0));
        assertEquals(id, p.getIntExtra("id", 0));
        assertEquals(pid, p.getIntExtra("pid", 0));
        return p;
    }

    /** The remainder the presale product page shows, opened from a row's intent. */
    private static String presaleLeft(Intent product) {
        ProductActivity p = open(ProductActivity.class, product);
        waitFor(() -> p.findViewById(R.id.tv_end_presell) != null);
        return text(p, R.id.tv_end_presell);
    }

    /** Job 18: the flash sale lists its goods under the time left, and a row opens the product as type 1. */
    @Test
    public void flashSaleListsGoodsWithCountdown() {
        Intent i = zone(main(), 0, RunOnActivity.class);
        assertEquals(1, i.getIntExtra("id", 0));
        RunOnActivity run = open(RunOnActivity.class, i);
        View root = run.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        assertEquals("限时抢购", text(root, R.id.tv_title_runon));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_endtiem_runon).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("23", text(root, R.id.tv_hour_runon));
        assertEquals("昭通苹果", text(row(root, R.id.mRecyclerView, 0), R.id.tv_name));
        row(root, R.id.mRecyclerView, 0).performClick();
        assertProduct(1, 1, 1);
    }

    /** Rule of job 18: the flash-sale countdown stops at 00:00:00 when the sale ends. */
    @Test
    public void flashSaleCountdownStopsAtZero() {
        View root = open(RunOnActivity.class, new Intent().putExtra("id", 1).putExtra("title", "限时抢购")).getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        assertEquals("00:00:00", text(root, R.id.tv_hour_runon) + ":" + text(root, R.id.tv_min_runon) + ":" + text(root, R.id.tv_second_runon));
    }

    private static PrefecurreBean.DataBean tile(int type, long end) {
        return new Gson().fromJson("{\"type\":" + type + ",\"name\":\"专区\",\"mark\":\"说明\",\"endTime\":" + end + "}", PrefecurreBean.DataBean.class);
    }

    private static String clock(View tile) {
        return text(tile, R.id.tv_hour_home) + ":" + text(tile, R.id.tv_min_home) + ":" + text(tile, R.id.tv_second_home);
    }

    /** Rule of job 18 on the home tab: each flash-sale tile counts to its own end and stops at zero; a tile bound again for another zone drops its countdown. */
    @Test
    @SuppressWarnings("unchecked")
    public void prefectureTilesCountDownApart() {
        View home = home(main()).getView();
        int list = R.id.recycler_prefecture_home;
        BaseQuickAdapter<PrefecurreBean.DataBean, ?> tiles = (BaseQuickAdapter<PrefecurreBean.DataBean, ?>) ((RecyclerView) home.findViewById(list)).getAdapter();
        long now = System.currentTimeMillis();
        tiles.setNewData(Arrays.asList(tile(1, now + 3600500), tile(1, now + 1500), tile(1, now + 10800500), tile(3, 0)));
        row(home, list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:59:57", clock(row(home, list, 0)));
        assertEquals("00:00:00", clock(row(home, list, 1)));
        assertEquals("02:59:57", clock(row(home, list, 2)));

        tiles.setNewData(Arrays.asList(tile(3, 0), tile(3, 0), tile(3, 0), tile(3, 0)));
        String[] shown = new String[4];
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, row(home, list, i).findViewById(R.id.tv_smool_home).getVisibility());
            assertEquals(View.GONE, row(home, list, i).findViewById(R.id.ll_time_home).getVisibility());
            shown[i] = clock(row(home, list, i));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], clock(row(home, list, i)));
        }
    }

    /** Rule of the lists: a page shorter than 10 rows ends paging, so no further page is asked for. */
    @Test
    public void pagingStopsOnAShortPage() {
        DiscountActivity dis = open(DiscountActivity.class, zone(main(), 2, DiscountActivity.class));
        View root = dis.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        assertEquals("没有更多数据了", ((TextView) row(root, R.id.mRecyclerView, 2)).getText().toString());
        settle();
        assertEquals(1, dis.page);
    }

    /** Rule of jobs 18-19: a sale whose end time has passed is refused on the home tab. */
    @Test
    public void endedSaleIsRefused() {
        adCode = "530621";
        MainActivity main = main();
        assertEquals(1, rows(home(main).getView(), R.id.recycler_prefecture_home));
        row(home(main).getView(), R.id.recycler_prefecture_home, 0).performClick();
        assertEquals("当前活动已结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Job 19: the presale shows its running goods; "mine" asks a visitor to log in, then lists the user's presale orders; the product page's remainder agrees with the list's. */
    @Test
    public void presaleShowsRunningGoodsAndMine() throws Exception {
        MainActivity main = main();
        Intent i = zone(main, 1, PresellActivity.class);
        assertTrue(i.getLongExtra("time", 0) > System.currentTimeMillis());
        PresellActivity pre = open(PresellActivity.class, i);
        View ing = pre.getSupportFragmentManager().findFragmentByTag(PresellIngFragment.class.getName()).getView();
        waitFor(() -> rows(ing, R.id.mRecyclerView) == 1);
        assertEquals("剩余50份达成", text(row(ing, R.id.mRecyclerView, 0), R.id.tv_endshow_presell));
        row(ing, R.id.mRecyclerView, 0).performClick();
        assertEquals("50", presaleLeft(assertProduct(2, 2, 6)));

        pre.findViewById(R.id.tv_me_presell).performClick();
        assertEquals(1009, shadowOf(pre).getNextStartedActivityForResult().requestCode);
        login("13800000000", "123456");
        String did = String.valueOf(call(main, Api.updateAddress, "uid", "1", "name", "张三", "phone", "13800000000", "city", "昭通市",
                "area", "昭阳区", "detailedAddress", "1号", "defaultAddress", "2", "wd", "27.34", "jd", "103.72").getInt("id"));
        call(main, Api.addOrder, "uid", "1", "code", "530602", "gid", "6", "num", "1", "aid", "2", "type", "2", "did", did);

        pre.findViewById(R.id.tv_me_presell).performClick();
        settle();
        View me = pre.getSupportFragmentManager().findFragmentByTag(PresellMeFragment.class.getName()).getView();
        waitFor(() -> rows(me, R.id.mRecyclerView) == 1);
        View mine = row(me, R.id.mRecyclerView, 0);
        assertEquals("预售中", text(mine, R.id.tv_add));
        assertEquals("剩余49份达成", text(mine, R.id.tv_endshow_presell));
        mine.findViewById(R.id.rl_pro_me).performClick();
        assertEquals("49", presaleLeft(assertProduct(2, 2, 6)));
    }

    /** Job 20: the discount zone lists its goods, and a row opens the product as type 3. */
    @Test
    public void discountZoneListsGoods() {
        Intent i = zone(main(), 2, DiscountActivity.class);
        assertEquals("超级折扣", i.getStringExtra("title"));
        View root = open(DiscountActivity.class, i).getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        assertEquals("8折", text(row(root, R.id.mRecyclerView, 0), R.id.tv_dis));
        row(root, R.id.mRecyclerView, 1).performClick();
        assertProduct(3, 3, 5);
    }

    /** Job 21: the member zone groups its packs by kind on the left, and a pack opens the product as type 4. */
    @Test
    public void memberZoneListsPacksByKind() {
        Intent i = zone(main(), 3, ExclusiveActivity.class);
        View root = open(ExclusiveActivity.class, i).getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.recycler_left_exc) == 2);
        assertEquals("蔬菜套餐", text(row(root, R.id.recycler_left_exc, 0), R.id.tv_show_excleft));
        assertEquals(1, rows(root, R.id.recycler_right_exc));
        row(root, R.id.recycler_left_exc, 1).performClick();
        assertEquals("每周肉蛋套餐", text(row(root, R.id.recycler_right_exc, 0), R.id.tv_name));
        row(root, R.id.recycler_right_exc, 0).performClick();
        assertProduct(4, 4, 13);
    }
}
