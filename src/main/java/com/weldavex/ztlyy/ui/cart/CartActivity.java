/*
 * Shows the signed-in user's cart in a swipe-to-refresh list and keeps a running total of the
 * ticked lines. The user can tick items, change quantities, and delete or check out the ticked
 * items. Data flows from the cart-list request through setData into CartRecyclerAdapter; the
 * selection, quantity and delete handlers then read the adapter's own list back with getData and
 * change its rows in place. priceTotal, isAllChoose and isCompile are shared screen state: each
 * handler that changes selections or quantities recomputes or adjusts priceTotal and then calls
 * setPriceTotal to redraw it. Quantity changes and deletions are sent to the server first and
 * applied locally only on a success code.
 */
package com.weldavex.ztlyy.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.CartListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.adapter.CartRecyclerAdapter;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartActivity extends MyBaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate; clicks on four of them reach
     * onViewClicked.
     */
    @BindView(R.id.tv_compile_sort)
    TextView tvCompileSort;
    @BindView(R.id.tv_nodata_cart)
    TextView tvNodataCart;
    @BindView(R.id.iv_choice_cart)
    ImageView ivChoiceCart;
    @BindView(R.id.tv_totalprice_cart)
    TextView tvTotalpriceCart;
    @BindView(R.id.btn_closing_cart)
    Button btnClosingCart;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_back_cart)
    TextView tvBackCart;
    @BindView(R.id.ll_bottom_cart)
    LinearLayout llBottomCart;

    /**
     * Created in setRecycler, which initView runs before the first load, because getCall and
     * setData both call into it.
     */
    CartRecyclerAdapter cartRecyclerAdapter;
    //数据集合
    List<CartListBean.DataBean> cartList;
    //总价格
    double priceTotal;
    //总数量
    int buyNumber;
    //是否处于编辑状态
    boolean isCompile;
    //是否被全选
    boolean isAllChoose;


    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_cart);
    }


    @Override
    public void initView() {
        showTitle(false);
        // The back text is shown here; its click in onViewClicked finishes the activity.
        tvBackCart.setVisibility(View.VISIBLE);
        // The adapter must exist before getCall, which calls setEnableLoadMore on it.
        setRecycler();
        // Posting defers the first load until the refresh layout is attached, so the spinner
        // turned on here is shown while the request runs.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();

            }
        });

    }

    //获取购物车

    private void getCall() {
        // Load-more is switched off for a first-page load; setData calls loadMoreEnd after each
        // result.
        if (page == 1) cartRecyclerAdapter.setEnableLoadMore(false);
        // Without a token no request is sent; setResume is where the user is sent to login.
        if (StringUtils.isEmpty(userToken)) {
            return;
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // Asks for up to 100 rows per page, so a cart of at most 100 items arrives in one page.
        map.put("pageSize", String.valueOf(100));
        HttpManager.getInstance().post(Api.getCartList, map, new MyObserver(CartActivity.this) {
            @Override
            public void success(String json) {
                // Only a first-page load started the spinner, so only that one stops it here.
                if (page == 1) mSwipeRefreshLayout.setRefreshing(false);
                CartListBean bean = new Gson().fromJson(json, CartListBean.class);
                // A code other than Api.SUCCESS leaves the list as it was and only shows the
                // server message.
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());

                }
            }
        });
    }

    //设置适配器在刷新视图
    private void setData(List<CartListBean.DataBean> list) {
        //刷新适配器
        int dataCount = 0;
        // A null list counts as zero rows and takes the empty branch below.
        if (list != null) dataCount = list.size();
        // First page: replace all rows, show either the empty text or the bottom bar, and reset
        // select-all and the total to zero.
        if (page == 1) {
            if (dataCount == 0) {
                tvNodataCart.setVisibility(View.VISIBLE);
                llBottomCart.setVisibility(View.INVISIBLE);
            } else {
                tvNodataCart.setVisibility(View.INVISIBLE);
                llBottomCart.setVisibility(View.VISIBLE);
            }
            cartRecyclerAdapter.setNewData(list);
            isAllChoose = false;
            ivChoiceCart.setSelected(false);
            priceTotal = 0;
            setPriceTotal();

        } else {
            if (dataCount > 0) {
                cartRecyclerAdapter.addData(list);
            } else {
                // A later page that came back empty rolls page back, so the next load asks for the
                // same page number again.
                page--;
            }
        }
        // Runs after every result, marking the adapter's load-more as finished.
        cartRecyclerAdapter.loadMoreEnd(false);
    }

    private void setRecycler() {
        cartRecyclerAdapter = new CartRecyclerAdapter(R.layout.item_cart);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this));
        mRecyclerView.setAdapter(cartRecyclerAdapter);
        cartRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the product page with type 5 and the row's goods id (gid), not its cart
                // id.
                CartListBean.DataBean dataBean = (CartListBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putInt("pid", dataBean.getGid());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);

            }
        });
        cartRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartListBean.DataBean dataBean = (CartListBean.DataBean) adapter.getItem(position);
                // Quantity before any change; the add and less cases keep it within 1 to 99.
                int num = dataBean.getNum();
                switch (view.getId()) {
                    case R.id.iv_choice_item_cart:
                        if (dataBean.isCheck()) {
                            dataBean.setCheck(false);
                        } else {
                            dataBean.setCheck(true);
                        }
                        cartRecyclerAdapter.setData(position, dataBean);
                        // getData returns the adapter's own list, so the loop sees the flag just
                        // flipped.
                        cartList = cartRecyclerAdapter.getData();
                        // The total is rebuilt from scratch as the sum of money × num over ticked
                        // rows. For example, rows (10.0, 2, ticked) and (5.0, 1, unticked) give
                        // 20.0 and leave select-all off.
                        priceTotal = 0;
                        boolean chooseAll = true;
                        for (int i = 0; i < cartList.size(); i++) {
                            CartListBean.DataBean data = cartList.get(i);
                            if (data.isCheck()) {
                                priceTotal += data.getMoney() * data.getNum();
                            } else {
                                chooseAll = false;
                            }
                            // The label and the select-all icon are updated once, after the sum
                            // over all rows is complete.
                            if (i == cartList.size() - 1) {//循环到最后一条时
                                setPriceTotal();
                                if (chooseAll) {//全部选中
                                    isAllChoose = true;
                                    ivChoiceCart.setSelected(true);
                                } else {
                                    isAllChoose = false;
                                    ivChoiceCart.setSelected(false);
                                }
                            }

                        }
                        break;
                    case R.id.tv_add:
                        //如果超过最大购买数量就不继续加了
                        if (num >= 99) {
                            showToast("超出最大购买数量");
                            return;
                        }
                        updateAdapter(dataBean, position, true);
                        break;
                    case R.id.tv_less:
                        // At 1 the minus press is ignored, so this screen never sets a quantity
                        // below 1.
                        if (num > 1)//大于1才-
                            updateAdapter(dataBean, position, false);
                        break;
                }
            }
        });
        //设置刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCall();

            }
        });
    }

    //修改购买数量
    private void updateAdapter(CartListBean.DataBean dataBean, int position, boolean isAdd) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));
        // The server is told to move by one unit; the direction comes from which url is chosen
        // below.
        map.put("num", "1");
        String url;
        if (isAdd) {
            url = Api.addCartNum;
        } else {
            url = Api.lessCartNum;
        }
        HttpManager.getInstance().post(url, map, new MyObserver(CartActivity.this) {

            @Override
            public void success(String json) {
                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                // Local state changes only after the server confirms the step.
                if (baseBean.getCode() == Api.SUCCESS) {
                    cartList = cartRecyclerAdapter.getData();
                    //更新adapter
                    if (isAdd) {
                        // Adjusts the total by one unit price instead of recomputing it. For
                        // example, a ticked row with money 8.5 going from 3 to 4 adds 8.5, while
                        // an unticked row leaves the total unchanged.
                        dataBean.setNum(dataBean.getNum() + 1);
                        if (dataBean.isCheck())
                            priceTotal += dataBean.getMoney();
                    } else {
                        dataBean.setNum(dataBean.getNum() - 1);
                        if (dataBean.isCheck())
                            priceTotal -= dataBean.getMoney();

                    }
                    // Writes the row back at its position so the adapter redraws it.
                    cartRecyclerAdapter.setData(position, dataBean);
                    setPriceTotal();

                } else {
                    showToast(baseBean.getMsg());
                }
            }
        });
    }

    //未登录时跳转登录页并关闭当前页
    @Override
    public void setResume() {
        // Without a token the login screen opens with request code 1012 and this activity is
        // finished.
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1012);
            ActivityCollector.getActivityCollector().finishActivity();
            return;
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void setOnclick() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // CartActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_compile_sort, R.id.iv_choice_cart, R.id.btn_closing_cart, R.id.tv_back_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_compile_sort:
                // Edit mode only relabels the header and the bottom button; the button's action is
                // decided later from isCompile.
                if (isCompile) {//编辑完成
                    isCompile = false;
                    tvCompileSort.setText(getResources().getString(R.string.tv_complie_cart));
                    btnClosingCart.setText(getResources().getString(R.string.tv_closing));
                } else {
                    isCompile = true;
                    tvCompileSort.setText(getResources().getString(R.string.tv_over));
                    btnClosingCart.setText(getResources().getString(R.string.tv_delete));
                }

                break;
            case R.id.iv_choice_cart:
                // Select-all toggles, then every row's flag is set to match it.
                if (isAllChoose) {//如果全部选中
                    isAllChoose = false;
                    ivChoiceCart.setSelected(false);
                } else {
                    isAllChoose = true;
                    ivChoiceCart.setSelected(true);
                }
                cartList = cartRecyclerAdapter.getData();
                // When selecting all, the total becomes the sum of money × num over every row;
                // when clearing, it stays 0.
                priceTotal = 0;
                for (int i = 0; i < cartList.size(); i++) {
                    if (isAllChoose) {
                        cartList.get(i).setCheck(true);
                        priceTotal += cartList.get(i).getMoney() * cartList.get(i).getNum();
                    } else {
                        cartList.get(i).setCheck(false);
                    }

                }
                setPriceTotal();
                // Redraws all rows with their new flags.
                cartRecyclerAdapter.replaceData(cartList);
                break;
            case R.id.btn_closing_cart:
                // Ticked rows' ids go into both id strings, and unticked rows go into
                // delBeanLeave, which becomes the list shown after a successful delete.
                cartList = cartRecyclerAdapter.getData();
                List<CartListBean.DataBean> delBeanLeave = new ArrayList<>();
                StringBuilder delIds = new StringBuilder();
                StringBuilder ids = new StringBuilder();

                for (int i = 0; i < cartList.size(); i++) {
                    CartListBean.DataBean data = cartList.get(i);
                    if (data.isCheck()) {

                        ids.append(data.getId()).append(",");
                        delIds.append(data.getId()).append(",");

                    } else {
                        delBeanLeave.add(data);
                    }

                }

                // No ticked row leaves the strings empty, so the handler stops here before
                // trimming.
                if (StringUtils.isEmpty(delIds.toString())) {
                    showToast("没有选择商品");
                    return;
                }
                // Drops the trailing comma: ids 3 and 7 give "3,7," and then "3,7".
                delIds = new StringBuilder(delIds.substring(0, delIds.length() - 1));
                // In edit mode the button deletes after a confirmation; otherwise it opens
                // SureActivity with the ids and request 1001, and an OK result reloads the cart.
                if (isCompile) {//编辑状态
                    if (!StringUtils.isEmpty(delIds.toString())) {
                        showMyDelDialog(delIds.toString(), delBeanLeave);
                    }
                } else {
                    ids = new StringBuilder(ids.substring(0, ids.length() - 1));
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);
                    bundle.putString("ids", ids.toString());
                    ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle, 1001);
                }

                break;
            case R.id.tv_back_cart:
                ActivityCollector.getActivityCollector().finishActivity();

                break;
        }
    }

    /**
     * A single confirmation dialog; a new one replaces any that is still showing.
     */
    MyDialog myDialog;

    //删除选中商品的确认对话框
    private void showMyDelDialog(final String delIdshow, final List<CartListBean.DataBean> cartList) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(CartActivity.this);
        myDialog.show();
        myDialog.setHintText("确定要删除选中商品吗？");
        // Only the right button is wired here; it closes the dialog and then sends the delete.
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                getDelCall(delIdshow, cartList);
            }
        });

    }

    //删除
    private void getDelCall(String ids, final List<CartListBean.DataBean> cartList) {

        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("ids", ids);
        // On success the adapter shows only the rows that were not ticked, so no reload is needed.
        HttpManager.getInstance().post(Api.lessCartAll, map, new MyObserver(CartActivity.this) {
            @Override
            public void success(String json) {
                BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    cartRecyclerAdapter.replaceData(cartList);
                    // If every row was deleted, show the empty text and hide the bottom bar.
                    if (cartList.size() == 0) {
                        tvNodataCart.setVisibility(View.VISIBLE);
                        llBottomCart.setVisibility(View.INVISIBLE);
                    }
                    // Nothing is ticked after a deletion, so select-all and the total go back to
                    // zero.
                    isAllChoose = false;
                    ivChoiceCart.setSelected(false);
                    priceTotal = 0;
                    setPriceTotal();
                    // Announces the change through the "addCart" broadcast.
                    BroadcastManager.getInstance(CartActivity.this).sendBroadcast("addCart");
                } else {
                    showToast(bean.getMsg());
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the checkout request; on OK the list reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {//更新购物车列表
            page = 1;
            getCall();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            // 1012 is the login request from setResume; the reload is posted so the spinner shows
            // on the attached layout.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    page = 1;
                    getCall();

                }
            });

        }
    }
    //设置结算价格样式

    private void setPriceTotal() {
        SpannableStringBuilder prices = new SpannableStringBuilder();
        prices.append("￥" + MyUtils.getInstans().doubleTwo(priceTotal));
        // The currency sign is at index 0, and the last two characters stay normal size. If
        // doubleTwo returned "12.50", the text "￥12.50" has length 6, so indices 1 to 4 enlarge
        // "12." and leave "50" as is.
        prices.setSpan(new RelativeSizeSpan(1.5f), 1, prices.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第一个（start）是开始索引，第二个（end）是结束索引
        tvTotalpriceCart.setText(prices);

    }
}
