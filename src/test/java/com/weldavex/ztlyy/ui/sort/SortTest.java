/*
 * Walks the category browsing path: the sort tab on the main screen, the two-column category
 * screen, the popup that switches the top level, the goods list of a third-level category and a
 * search started from it. Each step clicks a view and then waits with waitFor until a list has the
 * expected number of rows, because the rows only appear once loading has finished. An intent that
 * a click starts is taken with started() and checked for its extras. The next screen is then
 * opened by hand from that same intent, so each screen is built from exactly what the one before
 * it sent.
 */
package com.weldavex.ztlyy.ui.sort;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.home.HomeFlowTest;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.SearchActivity;
import com.weldavex.ztlyy.ui.home.SearchOverActivity;
import com.weldavex.ztlyy.ui.sort.fragment.SortFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Inherits main, open, started, next, login, settle, waitFor and the row and text readers from
 * HomeFlowTest.
 */
public class SortTest extends HomeFlowTest {

    /** Job 39: the sort tab shows its banner and the top-level categories; a tile opens its category. */
    @Test
    public void sortTabShowsBannerAndCategories() {
        MainActivity main = main();
        main.findViewById(R.id.tv_sort).performClick();
        // Lets the tab switch finish, so the fragment is attached before it is looked up by its
        // tag.
        settle();
        // SortFragment is found under its full class name as the tag.
        View sort = main.getSupportFragmentManager().findFragmentByTag(SortFragment.class.getName()).getView();
        // Four top-level category tiles are expected.
        waitFor(() -> rows(sort, R.id.mRecyclerView_sort) == 4);
        ViewPager banner = (ViewPager) ((ViewGroup) sort.findViewById(R.id.banner_sort)).getChildAt(0);
        // The banner's first child is its ViewPager; the wait ends once the adapter is set and
        // holds one page.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertEquals("粮油调味", text(row(sort, R.id.mRecyclerView_sort, 2), R.id.tv_name_sort));
        row(sort, R.id.mRecyclerView_sort, 2).performClick();
        Intent i = started(SortActivity.class);
        // Row 2 opens the screen with sort_one 3, the third tile's id, and passes its name along
        // as the screen title.
        assertEquals(3, i.getIntExtra("sort_one", 0));
        assertEquals("粮油调味", i.getStringExtra("title"));
    }

    /** Job 40: second level on the left, third on the right, the title menu switches the top level (one without second levels empties both); a third-level item lists its goods, and a search from there stays in that category. */
    @Test
    public void drillsDownToGoods() {
        // Builds the same extras a tile click sends, as checked in the first test, here for top
        // level 1.
        Intent in = new Intent().putExtra("sort_one", 1).putExtra("title", "蔬菜水果");
        SortActivity sort = open(SortActivity.class, in);
        View root = sort.getWindow().getDecorView();
        // The left column holds the two second levels of top level 1, and the right column already
        // shows two third levels before any click.
        waitFor(() -> rows(root, R.id.mRecyclerView_left) == 2 && rows(root, R.id.mRecyclerView_right) == 2);
        assertEquals("叶菜类", text(row(root, R.id.mRecyclerView_right, 0), R.id.tv_name_classifythree));
        // Choosing the second left entry replaces the right column with its single third level.
        row(root, R.id.mRecyclerView_left, 1).performClick();
        waitFor(() -> rows(root, R.id.mRecyclerView_right) == 1);
        row(root, R.id.mRecyclerView_right, 0).performClick();
        Intent cat = started(CategoryActivity.class);
        assertEquals("苹果梨", cat.getStringExtra("title"));
        // sort_two and sort_three carry the ids of the chosen second and third level, 12 and 121
        // here.
        assertEquals(12, cat.getIntExtra("sort_two", 0));
        assertEquals(121, cat.getIntExtra("sort_three", 0));

        // The goods screen is opened from the very intent the click produced.
        CategoryActivity category = open(CategoryActivity.class, cat);
        View goods = category.getWindow().getDecorView();
        waitFor(() -> rows(goods, R.id.mRecyclerView) == 2);
        assertEquals("昭通苹果", text(row(goods, R.id.mRecyclerView, 0), R.id.tv_name_searchover));
        row(goods, R.id.mRecyclerView, 0).performClick();
        // The first goods row leads to the product with pid 1.
        assertEquals(1, started(ProductActivity.class).getIntExtra("pid", 0));
        // The add button is pressed only after login, and the wait ends on the success toast text.
        login("13800000000", "123456");
        row(goods, R.id.mRecyclerView, 0).findViewById(R.id.iv_add_searchover).performClick();
        waitFor(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        category.findViewById(R.id.iv_search_category).performClick();
        // next() returns the SearchActivity that the search icon started.
        SearchActivity search = next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_search_search)).setText("土豆");
        // An Enter key-up on the field submits the search; 土豆 is expected to find nothing here, so
        // the no-data view becomes visible.
        search.findViewById(R.id.edt_search_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View found = next(SearchOverActivity.class).getWindow().getDecorView();
        waitFor(() -> found.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        // Back on the SortActivity from the start, whose title opens the list of the four top
        // levels.
        sort.findViewById(R.id.tv_title_sort).performClick();
        waitFor(() -> rows(root, R.id.mRecyclerView_pop_sort) == 4);
        row(root, R.id.mRecyclerView_pop_sort, 1).performClick();
        // The title, the right column's row count and its first name are awaited together, since
        // checking one alone could pass before the others have changed.
        waitFor(() -> "肉禽蛋品".equals(text(root, R.id.tv_title_sort)) && rows(root, R.id.mRecyclerView_right) == 1
                && "鲜肉".equals(text(row(root, R.id.mRecyclerView_right, 0), R.id.tv_name_classifythree)));
        assertEquals("猪牛羊肉", text(row(root, R.id.mRecyclerView_left, 0), R.id.tv_show_excleft));
        // A top level without second-level entries keeps nothing of the one before.
        sort.findViewById(R.id.tv_title_sort).performClick();
        row(root, R.id.mRecyclerView_pop_sort, 3).performClick();
        waitFor(() -> "乳品饮料".equals(text(root, R.id.tv_title_sort)) && rows(root, R.id.mRecyclerView_left) == 0);
        assertEquals(0, rows(root, R.id.mRecyclerView_right));
    }
}
