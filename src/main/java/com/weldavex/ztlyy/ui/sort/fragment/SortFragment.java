/*
 * Shows a banner carousel and a three-column grid of top-level categories fetched from the server,
 * with a header whose layout depends on the stored user type. initView builds the grid and then
 * posts a step that turns the refresh spinner on and sends the banner and category requests.
 * Pull-to-refresh, the retry link and setResume repeat that same pair of requests; setResume does
 * so only when the stored ISTYPE value has changed. Only the category request's callbacks turn the
 * spinner off and show or hide the error panel. Grid taps open SortActivity, banner taps branch on
 * the entry's urlType, and the counts given to setMessageNum are forwarded when the message icon
 * is tapped.
 */
package com.weldavex.ztlyy.ui.sort.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyApplication;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.BannerBean;
import com.weldavex.ztlyy.bean.ClassifyOne;
import com.weldavex.ztlyy.control.GlideImageLoader;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.CityChooseActivity;
import com.weldavex.ztlyy.ui.home.MessageActivity;
import com.weldavex.ztlyy.ui.home.SearchActivity;
import com.weldavex.ztlyy.ui.mine.TopupActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.ui.sort.SortActivity;
import com.weldavex.ztlyy.ui.sort.adapter.SortRecyclerAdapter;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortFragment extends MyBaseFragment {
    @BindView(R.id.iv_search_sort)
    ImageView ivSearchSort;
    @BindView(R.id.mSwipeRefreshLayout_sort)
    SwipeRefreshLayout mSwipeRefreshLayoutSort;
    SortRecyclerAdapter mAdapter;
    @BindView(R.id.tv_nodata_sort)
    TextView tvNodataSort;
    @BindView(R.id.tv_call_sort)
    TextView tvCallSort;
    @BindView(R.id.rl_nodata_sort)
    RelativeLayout rlNodataSort;
    @BindView(R.id.mRecyclerView_sort)
    RecyclerView mRecyclerViewSort;
    @BindView(R.id.iv_mess_sure)
    ImageView ivMessSure;
    @BindView(R.id.tv_messageshow)
    TextView tvMessageshow;
    @BindView(R.id.tv_city_sure)
    TextView tvCitySure;
    @BindView(R.id.tv_search_sure)
    TextView tvSearchSure;
    @BindView(R.id.rl_one_sure)
    RelativeLayout rlOneSure;
    @BindView(R.id.ll_two_sure)
    LinearLayout llTwoSure;
    /**
     * Holds the category list from the last successful response.
     */
    List<ClassifyOne.DataBean> listOne;
    /**
     * Unread counts stored by setMessageNum and passed on to MessageActivity when the message icon
     * is tapped.
     */
    int noticeNum;
    int systemNum;
    /**
     * Snapshot of the stored ISTYPE preference. setResume compares the current value with it to
     * decide whether to reload.
     */
    int isHui;
    @BindView(R.id.banner_sort)
    Banner bannerSort;
    /**
     * Image URLs in the same order as the banner entries, so one carousel position indexes both
     * lists.
     */
    private ArrayList<String> list_path;
    Unbinder unbinder;

    /**
     * Inflates fragment_sort and binds the annotated views. The Unbinder kept here is released in
     * onDestroyView.
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Reads 0 when the preference has never been stored.
        isHui = (int) SharedPreferenceUtils.get(getContext(), Const.User.ISTYPE, 0);
        setRecycler();
        // Posted so the spinner is switched on after the view has been laid out. The retry link
        // reuses the same runnable pattern.
        mSwipeRefreshLayoutSort.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayoutSort.setRefreshing(true);
                getBannerCall();
                getCallOne();
            }
        });
    }

    /**
     * Requests banners of type 9 for the current city, calling updateUserToken before cityCode is
     * read. A non-success code only shows the server message, and stopping the spinner is left to
     * the category request.
     */
    private void getBannerCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(9));
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.banner, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                BannerBean bean = new Gson().fromJson(s, BannerBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    initBanner(bean.getData());
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    private void initBanner(final List<BannerBean.DataBean> list) {
        // An empty list hides the carousel with INVISIBLE, which keeps its space. Images set by an
        // earlier load are not touched.
        if (list.size() == 0) {
            bannerSort.setVisibility(View.INVISIBLE);
        } else {
            bannerSort.setVisibility(View.VISIBLE);
            // A fresh list is built on every load, one URL per entry, so positions line up with
            // the entries passed to setBanner.
            list_path = new ArrayList<String>();
            for (BannerBean.DataBean bean : list) {
                list_path.add(bean.getImgUrl());
            }
            setBanner(list_path, list);
        }
    }

    /**
     * Loads the top-level categories for the current user token and city. Unlike the banner call,
     * both its success and error callbacks stop the spinner and switch the error panel.
     */
    private void getCallOne() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        updateUserToken();
        map.put("uid", userToken);
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.classifyOne, map, new MyObserver(this) {
            @Override
            public void success(String s) {
                // Hides an error panel left from an earlier failed load before parsing, even if
                // the parsed code then turns out not to be a success.
                if (rlNodataSort.getVisibility() == View.VISIBLE) {
                    rlNodataSort.setVisibility(View.GONE);
                }
                // Stops the spinner whatever the response code is; the null check guards the swipe
                // view field.
                if (mSwipeRefreshLayoutSort != null) {
                    if (mSwipeRefreshLayoutSort.isRefreshing()) {
                        mSwipeRefreshLayoutSort.setRefreshing(false);
                    }
                }
                ClassifyOne bean = new Gson().fromJson(s, ClassifyOne.class);
                if (bean.getCode() == Api.SUCCESS) {
                    listOne = bean.getData();
                    // Replaces the grid's entire content with the new list.
                    mAdapter.setNewData(listOne);
                } else {
                    // On a non-success code the grid keeps its earlier content and only the
                    // message is shown.
                    showToast(bean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                // After the base observer's handling, this stops the spinner and shows the error
                // panel with the failure message. It also underlines the retry text, which
                // setOnclick wires to reload.
                super.onError(code, msg);
                if (mSwipeRefreshLayoutSort != null) {
                    if (mSwipeRefreshLayoutSort.isRefreshing()) {
                        mSwipeRefreshLayoutSort.setRefreshing(false);
                    }
                }
                rlNodataSort.setVisibility(View.VISIBLE);
                tvNodataSort.setText(msg);
                tvCallSort.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            }
        });
    }


    private void setData(ArrayList<String> mData) {
        if (page == 1) {
            mAdapter.setEnableLoadMore(false);
        }
        if ((mData != null ? mData.size() : 0) < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void setRecycler() {
        mAdapter = new SortRecyclerAdapter(R.layout.item_sort);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerViewSort.setLayoutManager(manager);
        mRecyclerViewSort.setAdapter(mAdapter);
        // Pull-to-refresh turns the spinner on itself, so only the two requests are sent;
        // getCallOne turns the spinner off.
        mSwipeRefreshLayoutSort.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBannerCall();
                getCallOne();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is cast back to ClassifyOne.DataBean. Its id is passed as
                // sort_one and its name as title to SortActivity.
                ClassifyOne.DataBean dataBean = (ClassifyOne.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("sort_one", dataBean.getId());
                bundle.putString("title", dataBean.getName());
                ActivityCollector.getActivityCollector().toOtherActivity(SortActivity.class, bundle);
            }
        });
    }

    public void setShow() {
        // Type 1 and any unknown value show the first header. Type 2 shows the second header,
        // filled with the stored cityName, or an empty string when none is saved. For example, a
        // stored TYPE of 0 takes the last branch and shows rlOneSure.
        int userType = (int) SharedPreferenceUtils.get(MyApplication.getInstance(), Const.User.TYPE, 0);

        if (userType == 1) {
            rlOneSure.setVisibility(View.VISIBLE);
            llTwoSure.setVisibility(View.GONE);
        } else if (userType == 2) {
            rlOneSure.setVisibility(View.GONE);
            llTwoSure.setVisibility(View.VISIBLE);
            String city = (String) SharedPreferenceUtils.get(getContext(), "cityName", "");
            tvCitySure.setText(city);
        } else {
            rlOneSure.setVisibility(View.VISIBLE);
            llTwoSure.setVisibility(View.GONE);
        }
    }

    /**
     * Stores both counts for the message tap and shows the badge unconditionally, even when both
     * counts are 0.
     */
    public void setMessageNum(int noticeNum, int systemNum) {
        this.noticeNum = noticeNum;
        this.systemNum = systemNum;
        tvMessageshow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResume() {
        // Reloads only when ISTYPE has changed since the last check. With isHui 0 and a stored 1,
        // isHui becomes 1 and both requests are sent, but the spinner is not switched on here.
        // setShow runs on every call, so header changes always apply.
        int nowIsType = (int) SharedPreferenceUtils.get(getContext(), Const.User.ISTYPE, 0);
        if (nowIsType != isHui) {
            isHui = nowIsType;
            getBannerCall();
            getCallOne();
        }
        setShow();
    }

    @Override
    public void setOnclick() {
        // The retry link repeats initView's posted sequence: spinner on, then both requests.
        tvCallSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwipeRefreshLayoutSort.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayoutSort.setRefreshing(true);
                        getBannerCall();
                        getCallOne();
                    }
                });
            }
        });
    }

    /**
     * Auto-play follows the fragment's visible lifetime: it starts here and stops in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        bannerSort.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerSort.stopAutoPlay();
    }

    /**
     * Releases the ButterKnife bindings; the bound view fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both lists come from initBanner in matching order, so a click position picks the entry that
     * supplied the tapped image.
     */
    private void setBanner(List<String> list_path, final List<BannerBean.DataBean> dataBeen) {
        bannerSort.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerSort.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerSort.setImages(list_path);
        //设置banner动画效果
        bannerSort.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        bannerSort.isAutoPlay(true);
        //设置轮播时间
        bannerSort.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerSort.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        bannerSort.start();
        bannerSort.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes dataBeen directly. A urlType of 2 opens urlHtml with an
                // ACTION_VIEW intent, 3 opens WebActivity with type 888 plus the URL and title, 4
                // opens TopupActivity, and any other value does nothing.
                BannerBean.DataBean dataBean = dataBeen.get(position);
                Intent intent = new Intent();
                switch (dataBean.getUrlType()) {
                    case 2:
                        intent.setData(Uri.parse(dataBean.getUrlHtml()));
                        intent.setAction(Intent.ACTION_VIEW);
                        getActivity().startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("type", 888);
                        intent.putExtra("url", dataBean.getUrlHtml());
                        intent.putExtra("title", dataBean.getTitle());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                        break;
                    case 4:
                        ActivityCollector.getActivityCollector().toOtherActivity(TopupActivity.class);
                        break;
                }
            }
        });

    }

    @OnClick(R.id.iv_search_sort)
    public void onViewClicked() {
        ActivityCollector.getActivityCollector().toOtherActivity(SearchActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_city_sure, R.id.tv_search_sure, R.id.iv_mess_sure, R.id.bt_city_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city_sure:
                // Opens city selection with request code 1011.
                ActivityCollector.getActivityCollector().toOtherActivity(CityChooseActivity.class, 1011);
                break;
            case R.id.tv_search_sure:
                ActivityCollector.getActivityCollector().toOtherActivity(SearchActivity.class);
                break;
            case R.id.iv_mess_sure:
                // The token is refreshed first. An empty token sends the user to LoginActivity
                // with request code 1009. Otherwise the badge is hidden and the stored counts go
                // to MessageActivity as sort_one and sort_two, with request code 1014.
                updateUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1009);
                } else {
                    tvMessageshow.setVisibility(View.INVISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("sort_one", noticeNum);
                    bundle.putInt("sort_two", systemNum);
                    ActivityCollector.getActivityCollector().toOtherActivity(MessageActivity.class, bundle, 1014);
                }

                break;
        }
    }
}
