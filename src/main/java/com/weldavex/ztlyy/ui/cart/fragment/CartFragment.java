/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list, where the user can tick
 * items, change quantities, and then check out or delete the ticked items. Loading runs from
 * getCall through the cart list request to setData, which fills CartRecyclerAdapter. Each
 * selection or quantity change then recomputes or adjusts priceTotal and redraws it through
 * setPriceTotal. The check flags and quantities live on the adapter's DataBean objects, and
 * cartList only points at that list. setRecycler must run before any load, since getCall does
 * nothing while the adapter is null.
 */
package com.weldavex.ztlyy.ui.cart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.CartListBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.SureActivity;
import com.weldavex.ztlyy.ui.cart.adapter.CartRecyclerAdapter;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.view.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CartFragment extends MyBaseFragment {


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
    Unbinder unbinder;

    /**
     * True while in edit mode; it decides whether the bottom button deletes the ticked items or
     * opens checkout.
     */
    boolean isCompile;
    /**
     * Mirrors the selected state of ivChoiceCart; it is reset to false on every first-page load
     * and after a delete.
     */
    boolean isAllChoose;

    CartRecyclerAdapter cartRecyclerAdapter;
    /**
     * Only a reference to the adapter's current data, fetched again before each use, so changes
     * made through it change the list on screen.
     */
    List<CartListBean.DataBean> cartList;
    /**
     * Sum of money times num over the ticked items. For example, ticked items at 3.5 x 2 and 10 x
     * 1 give 17.0. Quantity changes adjust it by one unit price instead of summing again.
     */
    double priceTotal;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void initView() {
        setRecycler();

        // The first load is posted so it runs after the layout is attached, which lets the refresh
        // spinner show while the list is fetched.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getCall();//获得购物车列表信息
            }
        });

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when the shared flag is raised, and clears the flag first so
        // each raise causes exactly one reload.
        if (Const.cart_state) {
            Const.cart_state = false;
            page = 1;
            getCall();//获得购物车列表信息
        }
    }

    /**
     * 从第一页重新加载购物车列表
     */
    public void setGetCall() {
        page = 1;
        getCall();
    }

    /**
     * Requests one page of up to 100 cart items for the current user and hands the parsed list to
     * setData. Load-more is disabled while page 1 is fetched. A non-success code shows the server
     * message, and on error the spinner is stopped if it is still running.
     */
    private void getCall() {
        if (cartRecyclerAdapter == null) {
            return;
        }
        if (page == 1) {
            cartRecyclerAdapter.setEnableLoadMore(false);
        }

        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // Refreshes userToken before it is read into the request, so the request carries the
        // current user.
        updateUserToken();
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", String.valueOf(100));
        HttpManager.getInstance().post(Api.getCartList, map, new MyObserver(CartFragment.this) {
            @Override
            public void success(String respose) {
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                CartListBean bean = new Gson().fromJson(respose, CartListBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    setData(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Page 1 replaces the list, shows either the empty text or the bottom bar, and clears
     * selection and total, since the new items carry their own check flags. Later pages are
     * appended, and an empty later page steps page back so the next load asks for the same page
     * again. A null list counts as size 0.
     */
    private void setData(List<CartListBean.DataBean> list) {
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }

        if (page == 1) {
            if (size == 0) {//显示没有数据文字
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
            if (size > 0) {
                cartRecyclerAdapter.addData(list);
            } else {
                page--;
            }
        }

        // Runs after both branches, so load-more is marked ended after every response.
        cartRecyclerAdapter.loadMoreEnd(false);
    }

    private void setRecycler() {
        cartRecyclerAdapter = new CartRecyclerAdapter(R.layout.item_cart);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(cartRecyclerAdapter);

        // Tapping a row opens its product page, passing type 5 and the item's gid as pid.
        cartRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartListBean.DataBean bean = (CartListBean.DataBean) adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putInt("pid", bean.getGid());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });

        cartRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartListBean.DataBean bean = (CartListBean.DataBean) adapter.getItem(position);
                int num = bean.getNum();
                // Quantity stays within 1 to 99: add is refused with a toast at 99, and less is
                // ignored at 1. A request goes out only when the bound allows it.
                switch (view.getId()) {
                    case R.id.tv_add:
                        if (num >= 99) {
                            showToast("超出最大购买数量");
                            return;
                        }
                        updateAdapter(bean, position, true);
                        break;
                    case R.id.tv_less:
                        if (num > 1) {
                            updateAdapter(bean, position, false);
                        }
                        break;
                    case R.id.iv_choice_item_cart:
                        if (bean.isCheck()) {
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(true);
                        }
                        // After the toggle, the total and the all-selected state are rebuilt over
                        // the whole list. Both are applied on the last pass of the loop, once
                        // every item has been seen.
                        cartRecyclerAdapter.setData(position, bean);
                        cartList = cartRecyclerAdapter.getData();
                        priceTotal = 0;
                        boolean isCheckAll = true;//全选
                        for (int i = 0; i < cartList.size(); i++) {
                            bean = cartList.get(i);
                            if (bean.isCheck()) {//选中
                                priceTotal += bean.getMoney() * bean.getNum();
                            } else {
                                isCheckAll = false;
                            }

                            if (i == cartList.size() - 1) {
                                setPriceTotal();
                                if (isCheckAll) {
                                    isAllChoose = true;
                                    ivChoiceCart.setSelected(true);
                                } else {
                                    isAllChoose = false;
                                    ivChoiceCart.setSelected(false);
                                }
                            }
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh runs the same cart request as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCall();
            }
        });
    }

    //增加或减少选择的产品数量
    private void updateAdapter(CartListBean.DataBean dataBean, int position, boolean isAdd) {
        // Sends a change of one unit for this cart row to the add or less endpoint. Only after
        // success does the local num change by one, and, if the row is ticked, priceTotal moves by
        // one unit price. For example, a ticked item at 4.0 raised from 2 to 3 adds 4.0.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", String.valueOf(dataBean.getId()));//购物车主键id
        map.put("num", "1");//数量
        String url = isAdd ? Api.addCartNum : Api.lessCartNum;
        HttpManager.getInstance().post(url, map, new MyObserver(this) {
            @Override
            public void success(String respose) {
                BaseBean bean = new Gson().fromJson(respose, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {//请求正确
                    cartList = cartRecyclerAdapter.getData();
                    if (isAdd) {
                        dataBean.setNum(dataBean.getNum() + 1);//刷新adapter数量
                        if (dataBean.isCheck()) {
                            priceTotal = priceTotal + dataBean.getMoney();
                        }
                    } else {
                        dataBean.setNum(dataBean.getNum() - 1);//刷新adapter数量
                        if (dataBean.isCheck()) {
                            priceTotal = priceTotal - dataBean.getMoney();
                        }
                    }
                    // Writes the changed bean back at its position so the row redraws with the new
                    // num.
                    cartRecyclerAdapter.setData(position, dataBean);
                    setPriceTotal();
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Builds the currency sign plus MyUtils.doubleTwo(priceTotal) and enlarges by 1.5x everything
     * between the sign and the last two characters. If doubleTwo returned "12.50", the text is
     * "￥12.50" with length 6; the span covers indexes 1 to 4, so "12." is enlarged and "50" is
     * not.
     */
    private void setPriceTotal() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("￥" + MyUtils.getInstans().doubleTwo(priceTotal));
        ssb.setSpan(new RelativeSizeSpan(1.5f), 1, ssb.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTotalpriceCart.setText(ssb);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by ButterKnife, so the views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens here, after the base class has built the view, so the @BindView fields
        // and click handlers are attached to that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_back_cart, R.id.tv_compile_sort, R.id.iv_choice_cart, R.id.btn_closing_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_cart:
                ActivityCollector.getActivityCollector().finishActivity();
                break;
            case R.id.tv_compile_sort:
                // Toggles edit mode and swaps the header and bottom-button labels to match.
                if (isCompile) {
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
                if (isAllChoose) {//已经全选，取消全选
                    isAllChoose = false;
                    ivChoiceCart.setSelected(false);
                } else {
                    isAllChoose = true;
                    ivChoiceCart.setSelected(true);
                }
                // Ticks or unticks every item to match the new all-selected state. The total
                // becomes the full sum when ticking all and 0 when clearing.
                cartList = cartRecyclerAdapter.getData();
                priceTotal = 0;
                for (int i = 0; i < cartList.size(); i++) {//全选
                    if (isAllChoose) {
                        cartList.get(i).setCheck(true);
                        priceTotal += cartList.get(i).getMoney() * cartList.get(i).getNum();
                    } else {
                        cartList.get(i).setCheck(false);
                    }
                }
                setPriceTotal();//合计
                cartRecyclerAdapter.replaceData(cartList);
                break;
            case R.id.btn_closing_cart:
                // Splits the list into ticked ids and unticked rows. Ticked ids 3 and 7 build
                // "3,7,", which is trimmed to "3,7" below. The unticked rows become the list kept
                // after a delete. With nothing ticked, it stops with a toast.
                cartList = cartRecyclerAdapter.getData();
                List<CartListBean.DataBean> lastList = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < cartList.size(); i++) {
                    CartListBean.DataBean dataBean = cartList.get(i);
                    if (dataBean.isCheck()) {//已经选中
                        ids.append(dataBean.getId());
                        ids.append(",");
                    } else {
                        lastList.add(dataBean);
                    }
                }
                if (StringUtils.isEmpty(ids.toString())) {
                    showToast("没有选择商品");
                    return;
                }
                String delIdshow = ids.substring(0, ids.length() - 1);
                // In edit mode the ticked ids are deleted after confirmation; otherwise they go to
                // the checkout screen with type 5.
                if (isCompile) {//编辑
                    if (!StringUtils.isEmpty(delIdshow)) {
                        showMyDelDialog(delIdshow, lastList);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 5);//购物车结算
                    bundle.putString("ids", delIdshow);
                    ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);
                }
                break;
        }
    }

    MyDialog myDialog;

    /**
     * Dismisses any dialog still showing before creating a new one, so only one confirmation is
     * open at a time. Confirming closes it and sends the delete.
     */
    private void showMyDelDialog(String delIdshow, List<CartListBean.DataBean> lastList) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(getContext());
        myDialog.show();
        myDialog.setHintText("确定要删除选中商品吗？");
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                getDelCall(delIdshow, lastList);
            }
        });
    }

    /**
     * Deletes all the given cart ids in one request. On success the remaining rows replace the
     * list, and the empty text shows if none are left. Selection and total are reset, and an
     * "addCart" broadcast is sent.
     */
    private void getDelCall(String delIdshow, List<CartListBean.DataBean> lastList) {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", delIdshow);
        HttpManager.getInstance().post(Api.lessCartAll, map, new MyObserver(this) {
            @Override
            public void success(String respose) {
                BaseBean bean = new Gson().fromJson(respose, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {//请求正确
                    cartRecyclerAdapter.replaceData(lastList);
                    if (lastList.size() == 0) {
                        tvNodataCart.setVisibility(View.VISIBLE);
                        llBottomCart.setVisibility(View.INVISIBLE);
                    }
                    isAllChoose = false;
                    ivChoiceCart.setSelected(false);
                    priceTotal = 0;
                    setPriceTotal();//合计
                    BroadcastManager.getInstance(getContext()).sendBroadcast("addCart");
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }
}
