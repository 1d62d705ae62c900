/*
 * Loads goods for the id passed in and the current city, groups them by mark into an ordered map,
 * lists the group names on the left and shows the chosen group's goods on the right. showGroup
 * maps a left position to a key through the left adapter's data, so that data must always match
 * the keys of groups. setOnclick uses the adapters built in initView, and initView reads the title
 * set by initData, so the base class must call these in that order.
 */
package com.weldavex.ztlyy.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.ExclusiveBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.adapter.ExcLeftRecyclerAdater;
import com.weldavex.ztlyy.ui.home.adapter.ExcRightRecyclerAdater;
import com.weldavex.ztlyy.utils.ActivityCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

//会员专享页面：左侧分类，右侧该分类下的套餐商品
public class ExclusiveActivity extends MyBaseActivity {

    int id;
    String title;
    RecyclerView recyclerLeft, recyclerRight;
    TextView tvNodata;
    ExcLeftRecyclerAdater leftAdater;
    ExcRightRecyclerAdater rightAdater;
    //分类（mark）-> 商品
    LinkedHashMap<String, List<ExclusiveBean.DataBean>> groups = new LinkedHashMap<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_exclusive);
    }

    @Override
    public void initData() {
        // id defaults to 0 when the bundle lacks it. It is sent to the server as it is and is also
        // forwarded to ProductActivity.
        id = getBundleInt("id", 0);
        title = getBundleString("title");
    }

    @Override
    public void initView() {
        setTitleText(title == null ? "" : title);
        recyclerLeft = findViewById(R.id.recycler_left_exc);
        recyclerRight = findViewById(R.id.recycler_right_exc);
        tvNodata = findViewById(R.id.tv_nodata);
        leftAdater = new ExcLeftRecyclerAdater(R.layout.item_excleft);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        recyclerLeft.setAdapter(leftAdater);
        rightAdater = new ExcRightRecyclerAdater(R.layout.item_runon);
        recyclerRight.setLayoutManager(new LinearLayoutManager(this));
        recyclerRight.setAdapter(rightAdater);
        getCall();
    }

    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("code", cityCode);
        map.put("id", String.valueOf(id));
        // A success code sends the parsed list to setData. Any other code shows the server's msg
        // and leaves both lists as they were.
        HttpManager.getInstance().post(Api.getMembers, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                ExclusiveBean bean = new Gson().fromJson(s, ExclusiveBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void setData(List<ExclusiveBean.DataBean> list) {
        // The map is cleared first, so a repeated load replaces the groups instead of adding to
        // them.
        groups.clear();
        if (list != null) {
            for (ExclusiveBean.DataBean bean : list) {
                // Goods are grouped on the left by their type label (mark, shown in tv_type).
                String name = bean.getMark() == null || bean.getMark().isEmpty() ? title : bean.getMark();
                // For example, marks A, B, A and an empty mark with title T give group A (items 1
                // and 3), group B (item 2) and group T (item 4), in that first-seen order.
                if (!groups.containsKey(name)) {
                    groups.put(name, new ArrayList<ExclusiveBean.DataBean>());
                }
                groups.get(name).add(bean);
            }
        }
        // A null or empty list leaves no groups, so the no-data text shows and both lists end up
        // empty.
        tvNodata.setVisibility(groups.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // The highlight is reset to row 0 before the new names are set, so the redraw caused by
        // setNewData already marks the first group.
        leftAdater.setChooseOne(0);
        leftAdater.setNewData(new ArrayList<>(groups.keySet()));
        showGroup(0);
    }

    private void showGroup(int position) {
        List<String> names = leftAdater.getData();
        // An out-of-range position, as happens when there are no groups, gives an empty list
        // instead of an IndexOutOfBoundsException.
        rightAdater.setNewData(position < names.size() ? groups.get(names.get(position)) : new ArrayList<ExclusiveBean.DataBean>());
    }

    @Override
    public void setOnclick() {
        leftAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the group that is already chosen does nothing. Otherwise the highlight
                // moves, the whole left list redraws and the right list switches to that group.
                if (position != leftAdater.getChooseOne()) {
                    leftAdater.setChooseOne(position);
                    leftAdater.notifyDataSetChanged();
                    showGroup(position);
                }
            }
        });
        rightAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExclusiveBean.DataBean bean = (ExclusiveBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The product page receives type 4, this page's id, and the tapped item's id as
                // pid.
                bundle.putInt("type", 4);
                bundle.putInt("id", id);
                bundle.putInt("pid", bean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
    }

    @Override
    public void setResume() {

    }
}
