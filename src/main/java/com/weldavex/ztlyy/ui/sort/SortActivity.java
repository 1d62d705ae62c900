/*
 * Shows a three-level product category browser: a drop-down menu of first-level categories, a left
 * list of second-level categories for the current first-level id, and a three-column grid of
 * third-level items for the chosen second-level entry. Control runs from initData, which takes ids
 * and the title from the launching bundle, to initView, which builds the three adapters and
 * requests the second-level list; that response picks the entry at choosePosition and requests its
 * third-level items. The fields sortId, sortTwoId and choosePosition hold the current selection.
 * The request builders, the click handlers and the bundles passed to other screens all read them.
 * isOpen and listOne track the drop-down's state and its lazily loaded data.
 */
package com.weldavex.ztlyy.ui.sort;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.ClassifyOne;
import com.weldavex.ztlyy.bean.ClassifyThree;
import com.weldavex.ztlyy.bean.ClassifyTwo;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.home.SearchActivity;
import com.weldavex.ztlyy.ui.sort.adapter.SortLeftRecyclerAdapter;
import com.weldavex.ztlyy.ui.sort.adapter.SortPopRecyclerAdapter;
import com.weldavex.ztlyy.ui.sort.adapter.SortRightRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.HashMap;
import java.util.List;

public class SortActivity extends MyBaseActivity {

    @BindView(R.id.tv_left_sort)
    TextView tvLeftSort;
    @BindView(R.id.tv_title_sort)
    TextView tvTitleSort;
    @BindView(R.id.iv_state_sort)
    ImageView ivStateSort;
    @BindView(R.id.iv_shopping_sort)
    ImageView ivShoppingSort;
    @BindView(R.id.iv_search_sort)
    ImageView ivSearchSort;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.mRecyclerView_left)
    RecyclerView mRecyclerViewLeft;
    @BindView(R.id.mRecyclerView_right)
    RecyclerView mRecyclerViewRight;
    @BindView(R.id.mRecyclerView_pop_sort)
    RecyclerView mRecyclerViewPopSort;
    @BindView(R.id.rl_pop_sort)
    RelativeLayout rlPopSort;
    @BindView(R.id.tv_number_cart)
    TextView tvNumberCart;
    //分类级别id
    int sortId;
    //二级分类id
    int sortTwoId;
    //二级子类选择
    int choosePosition;
    //标题显示
    String titleShow;
    //弹出菜单是否打开
    boolean isOpen;
    //一级列表数据
    List<ClassifyOne.DataBean> listOne;

    /**
     * The adapters are created in initView before any request is made, since every response
     * callback writes into them.
     */
    SortLeftRecyclerAdapter leftRecyclerAdapter;
    SortPopRecyclerAdapter popRecyclerAdapter;
    SortRightRecyclerAdapter rightRecyclerAdapter;
    //购物车数量
    int shopNumber;

    @Override
    public void initData() {
        // A missing "sort_one" falls back to 0, which is then sent as the oid of the second-level
        // request and handed to the drop-down adapter through setSortId.
        sortId = getBundleInt("sort_one", 0);
        titleShow = getBundleString("title");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sort);
    }

    @Override
    public void initView() {
        showTitle(false);
        // The adapters must exist before initCallView, because the second-level response fills the
        // left adapter and may clear the right one; setPopRecycler also reads sortId, so initData
        // has to have run first.
        setLeftRecycler();
        setRightRecycler();
        setPopRecycler();
        initCallView();
    }

    private void initCallView() {
        // This runs again after a drop-down pick, so the title and the left list follow the newly
        // chosen first-level category.
        tvTitleSort.setText(titleShow);
        getCallTwo();
    }

    private void getCallTwo() {
        // The user token and cityCode go with every category request here, and oid names the
        // first-level category.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("code", cityCode);
        map.put("oid", String.valueOf(sortId));
        HttpManager.getInstance().post(Api.classifyTwo, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                ClassifyTwo twoData = new Gson().fromJson(s, ClassifyTwo.class);
                if (twoData.getCode() == Api.SUCCESS) {
                    // An empty list empties the left list and the right grid and clears
                    // sortTwoId, so nothing of the previous category stays.
                    if (twoData.getData().size() > 0) {
                        // The entry at choosePosition becomes the selected second-level id; for
                        // example, with choosePosition 2 the third entry's id is stored and its
                        // third-level items are requested. After a drop-down pick choosePosition
                        // is 0, so the first entry is used.
                        sortTwoId = twoData.getData().get(choosePosition).getId();
                        leftRecyclerAdapter.setNewData(twoData.getData());
                        getCallThree();
                    } else {
                        sortTwoId = 0;
                        leftRecyclerAdapter.setNewData(twoData.getData());
                        rightRecyclerAdapter.setNewData(null);
                    }
                } else {
                    // On a non-success code the lists keep their previous contents and only the
                    // server message is shown.
                    showToast(twoData.getMsg());
                }
            }
        });
    }

    private void setPopRecycler() {
        popRecyclerAdapter = new SortPopRecyclerAdapter(R.layout.item_pop_sort);
        // The adapter receives the current first-level id, and gets it again in the click handler
        // after it changes, before redrawing.
        popRecyclerAdapter.setSortId(sortId);
        mRecyclerViewPopSort.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewPopSort.setAdapter(popRecyclerAdapter);
        popRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyOne.DataBean dataBean = (ClassifyOne.DataBean) adapter.getItem(position);
                sortId = dataBean.getId();
                titleShow = dataBean.getName();
                popRecyclerAdapter.setSortId(sortId);
                popRecyclerAdapter.notifyDataSetChanged();
                // Resetting to 0 makes the next second-level response select its first entry,
                // since the old position belongs to another category's list.
                choosePosition = 0;
                leftRecyclerAdapter.setChoosePosition(choosePosition);
                // The menu is open when one of its items is tapped, so this toggle closes it
                // before the new category loads.
                setPop();
                initCallView();
            }
        });
    }

    private void setRightRecycler() {
        rightRecyclerAdapter = new SortRightRecyclerAdapter(R.layout.item_classifythree);
        // Three columns; each cell opens CategoryActivity with its own id and name, together with
        // the current first- and second-level ids.
        mRecyclerViewRight.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerViewRight.setAdapter(rightRecyclerAdapter);
        rightRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyThree.DataBean dataBean = (ClassifyThree.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", dataBean.getName());
                bundle.putInt("sort_one",sortId);
                bundle.putInt("sort_two",sortTwoId);
                bundle.putInt("sort_three", dataBean.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(CategoryActivity.class, bundle);
            }
        });
    }

    private void setLeftRecycler() {
        leftRecyclerAdapter = new SortLeftRecyclerAdapter(R.layout.item_excleft);
        leftRecyclerAdapter.setChoosePosition(choosePosition);
        mRecyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewLeft.setAdapter(leftRecyclerAdapter);
        leftRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already selected does nothing, so it sends no repeat
                // request.
                if (position != choosePosition) {
                    ClassifyTwo.DataBean dataBean = (ClassifyTwo.DataBean) adapter.getItem(position);
                    choosePosition = position;
                    sortTwoId = dataBean.getId();
                    leftRecyclerAdapter.setChoosePosition(choosePosition);
                    leftRecyclerAdapter.notifyDataSetChanged();
                    getCallThree();
                }
            }
        });
    }

    private void getCallThree() {
        // The third-level request shows a dialog; tid carries the selected second-level id.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("code", cityCode);
        map.put("tid", String.valueOf(sortTwoId));
        HttpManager.getInstance().post(Api.classifyThree, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                ClassifyThree threeData = new Gson().fromJson(s, ClassifyThree.class);
                if (threeData.getCode() == Api.SUCCESS) {
                    // The grid is replaced as a whole with the new items.
                    rightRecyclerAdapter.setNewData(threeData.getData());
                } else {
                    showToast(threeData.getMsg());
                }
            }
        });
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {
        // The cart count is read from shared preferences under "shopNumber", defaulting to 0.
        shopNumber = (int) SharedPreferenceUtils.get(this,"shopNumber",0);
        if(shopNumber > 0){
            tvNumberCart.setVisibility(View.VISIBLE);
            tvNumberCart.setText(String.valueOf(shopNumber));
        }else {
            // INVISIBLE rather than GONE keeps the badge's space in the title bar layout.
            tvNumberCart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked to the five views in the @OnClick
        // list, so the content view has to be present by now.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_left_sort, R.id.tv_title_sort, R.id.iv_shopping_sort, R.id.iv_search_sort, R.id.rl_pop_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_sort:
                //返回
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            // The title and the overlay both toggle the menu, so tapping outside its list closes
            // it again.
            case R.id.tv_title_sort:
                //类别
                setPop();
                break;
            case R.id.iv_shopping_sort:
                //购物车
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
                break;
            case R.id.iv_search_sort:
                //搜索
                Bundle bundle = new Bundle();
                bundle.putInt("sort_one",sortId);
                bundle.putInt("sort_two",sortTwoId);
                ActivityCollector.getActivityCollector().toOtherActivity(SearchActivity.class,bundle);
                break;
            case R.id.rl_pop_sort:
                setPop();
                break;
        }
    }

    //打开或关闭弹出菜单
    private void setPop() {
        // The first-level list is fetched only on the first open, and later opens reuse listOne. A
        // failed fetch leaves listOne null, so the next tap tries again.
        if (isOpen) {
            closePopSort();
        } else {
            if (listOne == null) {
                getCallOne();
            } else {
                openPopsort();
            }
        }
    }

    //关闭
    private void closePopSort() {
        // isOpen turns false at once, but the overlay stays visible until the exit animation ends
        // and onAnimationEnd hides it; meanwhile fillAfter holds the list at the animation's end
        // state.
        isOpen = false;
        ivStateSort.setImageResource(R.drawable.triangle_down);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_top_out);
        animation.setFillAfter(true);
        mRecyclerViewPopSort.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlPopSort.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //打开
    private void openPopsort() {
        isOpen = true;
        ivStateSort.setImageResource(R.drawable.triangle_up);
        // The overlay is made visible before the enter animation starts, so that the animation can
        // be seen.
        rlPopSort.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_top_enter);
        animation.setFillAfter(true);
        mRecyclerViewPopSort.startAnimation(animation);
    }


    private void getCallOne() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.classifyOne, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                ClassifyOne oneData = new Gson().fromJson(s, ClassifyOne.class);
                if (oneData.getCode() == Api.SUCCESS) {
                    // The list is cached so that later opens skip this request.
                    listOne = oneData.getData();
                    popRecyclerAdapter.setNewData(listOne);
                    // A second response, for example from a repeated tap before the first one
                    // arrived, finds the menu already open and leaves it as it is.
                    if (!isOpen) {
                        openPopsort();
                    }
                } else {
                    showToast(oneData.getMsg());
                }
            }
        });
    }
}
