/*
 * Drives the home tab's event, cart and search screens through Robolectric using the HomeFlowTest
 * helpers. Each test builds the main screen or opens a screen from an intent and clicks its views.
 * It then checks the intent the app started with started() and its extras, using waitFor until the
 * server's replies fill the lists. Search history is read from the "searchList" preference: one
 * string with entries joined by ",,,m,,,", stored oldest first and shown newest first.
 */
package com.weldavex.ztlyy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EventSearchTest extends HomeFlowTest {

    /**
     * Types the query and sends both a down and an up Enter key event, so the search runs
     * whichever key action the screen reacts to.
     */
    private static void search(SearchActivity s, String query) {
        EditText edit = s.findViewById(R.id.edt_search_search);
        edit.setText(query);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Job 22: a boutique row opens its event page with its banner and goods; a row opens the product as type 5. */
    @Test
    public void boutiqueRowOpensEventList() {
        // row() lays the list out before returning the view holder, so the first boutique row
        // exists to be clicked.
        row(home(main()).getView(), R.id.recycler_boutique_home, 0).performClick();
        Intent i = started(EventActivity.class);
        assertEquals("新鲜果蔬", i.getStringExtra("title"));
        // The event screen is built from the very intent the app started, so it receives the same
        // title and extras.
        View root = open(EventActivity.class, i).getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 5);
        assertEquals("新鲜果蔬", text(root, R.id.tv_title_event));
        // The banner's first child is its ViewPager, and a page count of 1 means the event has one
        // banner image.
        ViewPager banner = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner_event)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        row(root, R.id.mRecyclerView, 1).performClick();
        Intent p = started(ProductActivity.class);
        assertEquals(5, p.getIntExtra("type", 0));
        assertEquals(2, p.getIntExtra("pid", 0));
    }

    /** Job 23: the quick add asks a visitor to log in; logged in, it fills the cart and the badges follow the server's count. */
    @Test
    public void quickAddPutsGoodsInCart() {
        MainActivity main = main();
        View home = home(main).getView();
        // Each boutique row holds its own inner list of goods; this is the first item of the first
        // boutique's list.
        View goods = row(row(home, R.id.recycler_boutique_home, 0), R.id.mRecyclerView_botique, 0);
        goods.findViewById(R.id.iv_add_item_botique).performClick();
        // A visitor's quick add opens the login screen instead of adding anything.
        started(LoginActivity.class);

        login("13800000000", "123456");
        // The main screen is paused and resumed, as it would be when the login screen closes over
        // it.
        mainScreen.pause().resume();
        goods.findViewById(R.id.iv_add_item_botique).performClick();
        TextView badge = main.findViewById(R.id.tv_number_carthome);
        // The badge must show the server's count of 1 and be visible; a hidden badge with the
        // right text fails.
        waitFor(() -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());

        row(home, R.id.recycler_boutique_home, 0).performClick();
        EventActivity event = next(EventActivity.class);
        View root = event.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 5);
        row(root, R.id.mRecyclerView, 1).findViewById(R.id.iv_add_searchover).performClick();
        // The second add raises the server's count to 2, which the event page's own cart number
        // shows.
        waitFor(() -> "2".equals(text(root, R.id.tv_number_cart)));
        // The stored "shopNumber" preference follows the same count.
        assertEquals(2, SharedPreferenceUtils.get(event, "shopNumber", 0));
    }

    /** Job 24: a search by name lists the goods of the city, remembers the query, and a row opens the product. */
    @Test
    public void searchFindsGoodsByName() {
        home(main()).getView().findViewById(R.id.tv_search_home).performClick();
        SearchActivity s = next(SearchActivity.class);
        search(s, "苹果");
        Intent i = started(SearchOverActivity.class);
        assertEquals("苹果", i.getStringExtra("search"));
        // No history was stored before, so the preference holds just this one query with no
        // separator.
        assertEquals("苹果", pref("searchList", ""));
        View root = open(SearchOverActivity.class, i).getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 1);
        assertEquals("昭通苹果", text(row(root, R.id.mRecyclerView, 0), R.id.tv_name_searchover));
        row(root, R.id.mRecyclerView, 0).performClick();
        assertEquals(1, started(ProductActivity.class).getIntExtra("pid", 0));
    }

    /** Rule of job 24: searches run again from the results screen join the history, once each, with no history stored before. */
    @Test
    public void searchesFromResultsJoinHistory() {
        // Opened straight from an intent, so no history exists before these searches.
        SearchOverActivity over = open(SearchOverActivity.class, new Intent().putExtra("search", "苹果"));
        EditText edit = over.findViewById(R.id.edt_search_searchover);
        for (String query : new String[]{"苹果", "菠菜", "苹果"}) {
            edit.setText(query);
            // Only a key-up Enter is sent here, and the history asserted below shows that this is
            // enough to run the search on this screen.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
        // Trace: "苹果" is stored, "菠菜" is appended after it, and the second "苹果" is not added again
        // and keeps its first place.
        assertEquals("苹果,,,m,,,菠菜", pref("searchList", ""));
    }

    /** Rules of job 24: an empty query is refused; the history keeps the ten newest, shown newest first, and can be deleted. */
    @Test
    public void searchHistoryKeepsTenAndRefusesEmpty() {
        StringBuilder ten = new StringBuilder("q0");
        // Builds q0 through q9 with the separator, giving ten entries with q0 the oldest.
        for (int n = 1; n < 10; n++) ten.append(",,,m,,,q").append(n);
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "searchList", ten.toString());
        SearchActivity s = open(SearchActivity.class, new Intent());
        ViewGroup tags = s.findViewById(R.id.flow_search);
        assertEquals(10, tags.getChildCount());
        // The first tag is q9, the last stored, so tags are shown newest first.
        assertEquals("q9", ((TextView) tags.getChildAt(0)).getText().toString());

        search(s, "");
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        // The empty query is refused with a toast and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        search(s, "菠菜");
        started(SearchOverActivity.class);
        // Trace: appending "菠菜" gives eleven entries, and the oldest (q0) is dropped, so q1 is
        // first and "菠菜" last.
        String[] kept = ((String) pref("searchList", "")).split(",,,m,,,");
        assertEquals(10, kept.length);
        assertEquals("q1", kept[0]);
        assertEquals("菠菜", kept[9]);

        s.findViewById(R.id.iv_del_search).performClick();
        // Deleting needs the confirm dialog; the history is kept until it is accepted.
        sure("确定要删除搜索历史吗？");
        assertEquals("", pref("searchList", "x"));
        assertEquals(0, tags.getChildCount());
    }
}
