/*
 * Shows orders in six swipeable tabs, one OrderFragment per tab, with a SlidingTabLayout driven by
 * a ViewPager. initData reads the starting tab and builds the titles. setFrag, reached from
 * initView, needs those titles and the empty fragment list to exist already.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.adapter.FragPagerAdapter;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.ui.mine.fragment.OrderFragment;

import java.util.ArrayList;

public class OrderActivity extends MyBaseActivity {

    @BindView(R.id.tablayout_order)
    SlidingTabLayout tablayoutOrder;
    @BindView(R.id.viewpager_order)
    ViewPager viewpagerOrder;
    FragPagerAdapter fragPagerAdapter;
    /**
     * 这是最上面的导航头
     */
    ArrayList<String> titles;
    OrderFragment orderFragment;
    ArrayList<Fragment> fragments;
    int pageOne;//初始选中的标签页

    @Override
    public void setOnclick() {

    }

    @Override
    public void initData() {
        // The "state" extra picks the initial tab by index. When the extra is absent, the first
        // tab (0) opens.
        pageOne = getIntent().getIntExtra("state", 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The order of these six titles fixes each tab's index, and setFrag passes that index to
        // the tab's fragment.
        titles.add(getString(R.string.hint_all_order));
        titles.add(getString(R.string.hint_pay_order));
        titles.add(getString(R.string.hint_allocation_order));
        titles.add(getString(R.string.hint_distribution_order));
        titles.add(getString(R.string.hint_cancel_order));
        titles.add(getString(R.string.hint_aftersale_order));

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_order);
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_order);

        setFrag();

    }

    /**
     * The fragment for tab i gets "state" i, so index 0 pairs with the first title and 5 with the
     * last. The tab layout reads its tabs from the pager's adapter, so the adapter is set first.
     */
    private void setFrag() {
        for (int i = 0; i < titles.size(); i++) {
            orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("state", i);
            orderFragment.setArguments(bundle);
            fragments.add(orderFragment);
        }
        fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager());
        fragPagerAdapter.setList_title(titles);
        fragPagerAdapter.setList_fragment(fragments);
        viewpagerOrder.setAdapter(fragPagerAdapter);
        fragPagerAdapter.notifyDataSetChanged();
        tablayoutOrder.setViewPager(viewpagerOrder);
        // A limit of 5 with six pages keeps every other page alive from any position, so switching
        // tabs does not recreate fragments.
        viewpagerOrder.setOffscreenPageLimit(5);
        // ViewPager clamps an index outside 0 to 5 into that range.
        viewpagerOrder.setCurrentItem(pageOne);
    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
