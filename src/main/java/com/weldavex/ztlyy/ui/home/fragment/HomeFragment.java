/*
 * Drives a storefront home screen whose content is all keyed by a city code. On start it loads the
 * stored city, takes a one-shot location fix and asks the server whether the located area is
 * served. Depending on the answer, it keeps the city, offers to switch, or falls back to the city
 * the server returns. updateAllCall then sends four independent requests for the top banner, a
 * four-item category grid, the promotion zones and the recommended events, and each response fills
 * its own view. The fields cityCode, cityName and isGpsShow carry this state across the location
 * callback, the dialogs and the result of the city picker, and the "cityCode" and "cityName" prefs
 * persist the city between launches.
 */
package com.weldavex.ztlyy.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Utils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.BannerBean;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.CityCodeBean;
import com.weldavex.ztlyy.bean.HomeBoutiqueBean;
import com.weldavex.ztlyy.bean.PrefecurreBean;
import com.weldavex.ztlyy.control.GlideImageLoader;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.home.CityChooseActivity;
import com.weldavex.ztlyy.ui.home.DiscountActivity;
import com.weldavex.ztlyy.ui.home.EventActivity;
import com.weldavex.ztlyy.ui.home.ExclusiveActivity;
import com.weldavex.ztlyy.ui.home.MessageActivity;
import com.weldavex.ztlyy.ui.home.PresellActivity;
import com.weldavex.ztlyy.ui.home.ProductActivity;
import com.weldavex.ztlyy.ui.home.RunOnActivity;
import com.weldavex.ztlyy.ui.home.SearchActivity;
import com.weldavex.ztlyy.ui.home.adapter.HomeBouRecyclerAdapter;
import com.weldavex.ztlyy.ui.home.adapter.HomePrefectureRecyclerAdater;
import com.weldavex.ztlyy.ui.home.adapter.HomeSortRecyclerAdater;
import com.weldavex.ztlyy.ui.mine.TopupActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.ui.sort.SortActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyTopDialog;
import com.weldavex.ztlyy.view.ScrollInterceptScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the home tab. The base class calls createView, setOnclick, initView and onVisibleToUser,
 * so the work starts there rather than in the usual lifecycle methods.
 */
public class HomeFragment extends MyBaseFragment {


    @BindView(R.id.tv_city_home)
    TextView tvCityHome;
    @BindView(R.id.tv_search_home)
    TextView tvSearchHome;
    @BindView(R.id.iv_mess_home)
    ImageView ivMessHome;
    @BindView(R.id.banner_home)
    Banner bannerHome;
    @BindView(R.id.recycler_sort_home)
    RecyclerView recyclerSortHome;
    @BindView(R.id.recycler_prefecture_home)
    RecyclerView recyclerPrefectureHome;
    @BindView(R.id.tv_messageshow)
    TextView tvMessageshow;
    @BindView(R.id.view_isshow_home)
    View viewIsshowHome;
    @BindView(R.id.recycler_boutique_home)
    RecyclerView recyclerBoutiqueHome;
    @BindView(R.id.scrollview_home)
    ScrollInterceptScrollView scrollviewHome;
    @BindView(R.id.mSwipeRefreshLayout_home)
    SwipeRefreshLayout mSwipeRefreshLayoutHome;
    @BindView(R.id.iv_totop_home)
    ImageView ivTotopHome;

    HomeSortRecyclerAdater homeSortRecyclerAdater;
    HomePrefectureRecyclerAdater prefectureRecyclerAdater;
    HomeBouRecyclerAdapter boutiqueRecyclerAdater;
    /**
     * Count of promotion zones in the last response; setPrefectureShow picks the zone layout from
     * it.
     */
    int showNumber;//数量
    /**
     * Unread notice and system message counts received through setMessageNum, passed on to the
     * message screen when the bell is tapped.
     */
    int noticeNum;
    int systemNum;
    Unbinder unbinder;
    /**
     * Image URLs for the top banner. They are built in the same order as the banner data list, so
     * a tapped position indexes both lists alike.
     */
    List<String> list_path;
    Unbinder unbinder1;
    PhoneShow phoneShowDialog;
    MyTopDialog myTopDialog;
    /**
     * Last seen value of the stored user type; updateIsHui compares against it to decide whether
     * the content must be reloaded.
     */
    int isHui = 0;
    /**
     * Created in initLocation and released in onDestroyView.
     */
    AMapLocationClient mLocationClient = null;
    /**
     * Code sent as "code" with every content request; changed by the location fix, the server city
     * check, the switch dialog and the city picker.
     */
    String cityCode = "";
    String cityName = "";

    @Override
    public void setResume() {
    }

    /**
     * Inflates the layout and binds the annotated views, keeping the binding handle in unbinder
     * for onDestroyView.
     */
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setOnclick() {
    }

    /**
     * Runs each time the tab becomes visible. It refreshes the token first, so a login or logout
     * elsewhere is seen before updateIsHui decides whether to reload.
     */
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        updateUserToken();
        updateIsHui();
    }

    /**
     * Both adapters are built before the location fix starts, because the fix callback can reach
     * updateAllCall and the responses call setNewData on them.
     */
    @Override
    public void initView() {
        setSortRecycler();
        setBoutiqueRecycler();
        // The stored city is loaded up front, so a failed fix or an empty adCode still requests
        // content for the last chosen city rather than for an empty code.
        cityCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
        cityName = (String) SharedPreferenceUtils.get(getContext(), "cityName", "");
        isHui = (int) SharedPreferenceUtils.get(getContext(), Const.User.ISTYPE, 0);
        tvCityHome.setText(cityName);
        // The location fix and the content load happen in the fix callback, so nothing is
        // requested until it arrives.
        initLocation();

        // A pull to refresh reloads all four sections. The spinner is turned off by the banner
        // success handler or by any request's onError.
        mSwipeRefreshLayoutHome.setOnRefreshListener(() -> updateAllCall());
        // The back-to-top button appears only once the scroll offset passes 300 px. An offset of
        // exactly 300 still hides it.
        scrollviewHome.setOnObservableScrollViewListener((scrollX, scrollY, oldx, oldy) -> {
            if (scrollY > 300) {//滚动距离 >300时显示
                ivTotopHome.setVisibility(View.VISIBLE);
            } else {
                ivTotopHome.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Requests a single high-accuracy fix. setOnceLocationLatest takes the best fix from a short
     * window, and the listener runs once with the result.
     */
    private void initLocation() {
        //初始化定位

        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocation -> {
            // A null result or a non-zero error code skips straight to updateAllCall with the city
            // code read in initView.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    LogUtil.e("定位", aMapLocation.getPoiName() + "  " + aMapLocation.getAddress() + "-->" + aMapLocation.toString() + "-time->" + aMapLocation.getTime());
                    //可在其中解析amapLocation获取相应内容。
                    String cityGps = aMapLocation.getCity() + aMapLocation.getDistrict();
                    // The adCode is kept in prefs only once the server check takes a city. An empty
                    // code skips the check, and like a failed fix loads the stored city.
                    cityCode = aMapLocation.getAdCode();
                    // Read before the branch, because it is needed only when the fix has no
                    // adCode.
                    String storedCityCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
                    // With an adCode, the district-level name is saved as "cityGps". Loading is
                    // then left to the server check in setCityShow, which is why this path returns
                    // before updateAllCall.
                    if (!cityCode.isEmpty()) {
                        SharedPreferenceUtils.put(getContext(), "cityGps", cityGps);
                        setCityShow(cityCode);
                        return;
                    }
                    cityCode = storedCityCode;
                }
            }
            // Reached on a failed fix, a null result or an empty adCode. Each case loads content
            // for the stored city.
            updateAllCall();
        });
        //声明定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

//设置定位模式为Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
//获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
    }

    /**
     * Checks connectivity before asking the server about the city. Offline, it offers a retry
     * dialog instead of failing.
     */
    private void setCityShow(String cityCode) {
        if (!Utils.isNetworkAvailable(getContext())) {
            MyTopDialog myTopDialog = new MyTopDialog(getContext());
            myTopDialog.show();
            myTopDialog.setHintText("网络异常,是否再次尝试?");
            // Retry re-enters this method, so repeated taps while still offline keep offering the
            // same dialog.
            myTopDialog.setRightButton(view -> {
                myTopDialog.dismiss();
                setCityShow(cityCode);
            });
            // Declining just closes the dialog, and no content request is sent on this path.
            myTopDialog.setLeftButton(view -> myTopDialog.dismiss());
            return;
        }
        // Online, getCityCall decides the city and starts the content load.
        getCityCall(cityCode);
    }

    /**
     * Asks the server whether adCode is a served city. HomeFragment.this.cityCode, which the
     * location callback has already set to the adCode, is compared against the city code the
     * server returns.
     */
    private void getCityCall(String cityCode) {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The parameter shadows the field, so the adCode sent here can differ from
        // HomeFragment.this.cityCode when called from onActivityResult.
        map.put("adCode", cityCode);
        HttpManager.getInstance().post(Api.cityIsOpen, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                LogUtil.e("HomeFragment", "-->" + result);
                CityCodeBean cityCodeBean = new Gson().fromJson(result, CityCodeBean.class);
                // A non-success code only shows the server message, and the sections keep whatever
                // they last showed.
                if (cityCodeBean.getCode() == Api.SUCCESS) {
                    CityCodeBean.DataBean dataBean = cityCodeBean.getData();
                    // isCity 1 means the area is served. isCity 0 means it is not served and the
                    // server returns a fallback city to use instead.
                    if (dataBean.getIsCity() == 1) {//当前开通了
                        // When the server confirms the same code as the field, that city is
                        // persisted and shown, and everything reloads without asking.
                        if (HomeFragment.this.cityCode.equals(dataBean.getCityCode())) {
                            updateAllCall();
                            SharedPreferenceUtils.put(getContext(), "cityName", dataBean.getName());
                            SharedPreferenceUtils.put(getContext(), "cityCode", dataBean.getCityCode());
                            tvCityHome.setText(cityName = dataBean.getName());
                        } else {
                            // A different code after a city pick (isGpsShow set in
                            // onActivityResult) is adopted silently. The flag is cleared first, so
                            // later location checks go back to asking through showNowCityDialog.
                            if (isGpsShow) {
                                isGpsShow = false;
                                SharedPreferenceUtils.put(getContext(), "cityName", dataBean.getName());
                                SharedPreferenceUtils.put(getContext(), "cityCode", dataBean.getCityCode());
                                HomeFragment.this.cityCode = dataBean.getCityCode();
                                tvCityHome.setText(cityName = dataBean.getName());
                                updateAllCall();
                                return;
                            }
                            // A located city that differs from the server's answer is offered as a
                            // choice, and loading waits for the user's answer.
                            showNowCityDialog(dataBean.getName(), dataBean.getCityCode());
                        }

                    } else if (dataBean.getIsCity() == 0) {//当前没有开通
                        // The fallback city is persisted and loaded before the notice dialog
                        // appears, so content is already on its way while the user reads it.
                        SharedPreferenceUtils.put(getContext(), "cityName", dataBean.getName());
                        SharedPreferenceUtils.put(getContext(), "cityCode", dataBean.getCityCode());
                        HomeFragment.this.cityCode = dataBean.getCityCode();
                        tvCityHome.setText(cityName = dataBean.getName());
                        updateAllCall();
                        showMyDialog();
                    }
                } else {
                    // Shown for a non-success code; a failed request goes to MyObserver's error
                    // handling, which this observer does not override.
                    showToast(cityCodeBean.getMsg());
                }
            }
        });
    }

    /**
     * Closes any earlier top dialog first, so repeated checks never stack two dialogs sharing the
     * myTopDialog field.
     */
    private void showNowCityDialog(String name, String cityCode) {
        if (myTopDialog != null && myTopDialog.isShowing()) {
            myTopDialog.dismiss();
        }
        myTopDialog = new MyTopDialog(getContext());
        myTopDialog.show();
        myTopDialog.setHintText("您当前定位在" + name);
        myTopDialog.setHintTvTwo("是否切换到该城市？");
        // Confirming persists the name and code, updates the fields and header, and reloads
        // everything. Declining (left button or back) loads the stored city instead.
        myTopDialog.setLeftButton(view -> myTopDialog.cancel());
        // The left button calls cancel() while the right one calls dismiss(). Android fires the
        // OnCancelListener only on cancel, so confirming does not also trigger this stored-city
        // reload.
        myTopDialog.setOnCancelListener(dialog -> {
            HomeFragment.this.cityCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
            updateAllCall();
        });
        myTopDialog.setRightButton(view -> {
            myTopDialog.dismiss();
            SharedPreferenceUtils.put(getContext(), "cityName", name);
            SharedPreferenceUtils.put(getContext(), "cityCode", cityCode);
            HomeFragment.this.cityCode = cityCode;
            HomeFragment.this.cityName = name;
            tvCityHome.setText(cityName);
            updateAllCall();
        });
    }

    /**
     * Fires the four section requests in parallel; their responses arrive in any order, and each
     * one updates only its own view.
     */
    private void updateAllCall() {
        getBannerCall();
        getOneBannerCall();
        getPrefectureCall();
        getBoutiqueCall();
    }

    /**
     * 精品推荐
     */
    private void getBoutiqueCall() {
        // Loads the first page of four recommended events for the city. The page number comes from
        // the inherited page field, and the uid lets the server tailor results to the user.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        updateUserToken();
        map.put("code", cityCode);
        map.put("uid", userToken);
        map.put("pageNum", String.valueOf(page));
        // A fixed page size of 4 means the home list shows at most four events; no paging happens
        // on this screen.
        map.put("pageSize", String.valueOf(4));
        HttpManager.getInstance().post(Api.homeBouti, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                HomeBoutiqueBean homeBoutiqueBean = new Gson().fromJson(result, HomeBoutiqueBean.class);
                if (homeBoutiqueBean.getCode() == Api.SUCCESS) {
                    boutiqueRecyclerAdater.setNewData(homeBoutiqueBean.getData());
                } else {
                    showToast(homeBoutiqueBean.getMsg());
                }
            }

            // Only the failure path stops the refresh spinner here. On success, the banner request
            // is what stops it.
            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayoutHome != null && mSwipeRefreshLayoutHome.isRefreshing()) {
                    mSwipeRefreshLayoutHome.setRefreshing(false);
                }
            }
        });


    }

    /**
     * Loads the promotion zones for the city; setPrefectureShow then picks the grid shape from how
     * many come back.
     */
    private void getPrefectureCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.homePre, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                PrefecurreBean prefecurreBean = new Gson().fromJson(result, PrefecurreBean.class);
                if (prefecurreBean.getCode() == Api.SUCCESS) {
                    setPrefectureShow(prefecurreBean.getData());
                } else {
                    showToast(prefecurreBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayoutHome != null && mSwipeRefreshLayoutHome.isRefreshing()) {
                    mSwipeRefreshLayoutHome.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Reuses the banner endpoint with type 4 to get the entries for the category grid. Those
     * entries are BannerBean items, so the grid clicks read oneId and title from them.
     */
    private void getOneBannerCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(4));
        updateUserToken();
        map.put("code", cityCode);
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.banner, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BannerBean bannerBean = new Gson().fromJson(result, BannerBean.class);
                if (bannerBean.getCode() == Api.SUCCESS) {
                    homeSortRecyclerAdater.setNewData(bannerBean.getData());
                } else {
                    showToast(bannerBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayoutHome != null && mSwipeRefreshLayoutHome.isRefreshing()) {
                    mSwipeRefreshLayoutHome.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Tells the user the located area is not served and that the fallback city has been loaded;
     * both buttons only close it.
     */
    private void showMyDialog() {
        if (myTopDialog != null && myTopDialog.isShowing()) {
            myTopDialog.dismiss();
        }
        myTopDialog = new MyTopDialog(getContext());
        myTopDialog.show();
        myTopDialog.setHintText("当前城市暂未开通");
        myTopDialog.setHintTvTwo("已为您切换到默认城市昭通");
        myTopDialog.setLeftButton("关闭", view -> myTopDialog.dismiss());
        myTopDialog.setRightButton(view -> myTopDialog.dismiss());
    }

    /**
     * Fetches type 1 banners for the top carousel and shows the loading dialog for the whole
     * refresh.
     */
    private void getBannerCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(1));
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.banner, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                // Stopped on success as well as on error, so a pull to refresh ends once the
                // banner response arrives, even if the other three are still pending.
                if (mSwipeRefreshLayoutHome != null && mSwipeRefreshLayoutHome.isRefreshing()) {
                    mSwipeRefreshLayoutHome.setRefreshing(false);
                }
                BannerBean bannerBean = new Gson().fromJson(result, BannerBean.class);
                if (bannerBean.getCode() == Api.SUCCESS) {
                    initBanner(bannerBean.getData());
                } else {
                    showToast(bannerBean.getMsg());
                }
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                if (mSwipeRefreshLayoutHome != null && mSwipeRefreshLayoutHome.isRefreshing()) {
                    mSwipeRefreshLayoutHome.setRefreshing(false);
                }
            }
        });

    }

    /**
     * An empty list hides the carousel with INVISIBLE rather than GONE, so the layout keeps its
     * space.
     */
    private void initBanner(List<BannerBean.DataBean> list) {
        if (list.size() == 0) {
            bannerHome.setVisibility(View.INVISIBLE);
            return;
        }
        bannerHome.setVisibility(View.VISIBLE);
        // Rebuilt on every load, so the image list never mixes URLs from an earlier response.
        list_path = new ArrayList<>();
        for (BannerBean.DataBean dataBean : list) {
            list_path.add(dataBean.getImgUrl());
        }
        setBanner(list_path, list);

    }

    /**
     * Configures and starts the carousel with circle indicators, Glide loading and 3000 ms
     * autoplay. The click listener captures data, so each click maps the position to the matching
     * banner entry.
     */
    private void setBanner(List<String> list_path, final List<BannerBean.DataBean> data) {
        bannerHome.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        bannerHome.setImageLoader(new GlideImageLoader());
        bannerHome.setImages(list_path);
        bannerHome.setBannerAnimation(Transformer.Default);
        bannerHome.isAutoPlay(true);
        bannerHome.setDelayTime(3000);
        bannerHome.setIndicatorGravity(BannerConfig.CENTER);
        bannerHome.start();
        bannerHome.setOnBannerListener(position -> {
            BannerBean.DataBean dataBean = data.get(position);
            Intent intent = new Intent();
            // urlType decides the target: 2 opens the link in an external app through ACTION_VIEW,
            // 3 opens it in the in-app WebActivity with type 888 and the banner title, and 4 opens
            // the top-up screen.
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
                // Any other urlType leaves the tap with no effect.
                default:
            }
        });
    }

    //分类四个 ----------------------------------------------------
    private void setSortRecycler() {
        // Sets up a four-column grid of category shortcuts filled by getOneBannerCall. A tap opens
        // SortActivity with the entry's oneId as "sort_one" and its title.
        homeSortRecyclerAdater = new HomeSortRecyclerAdater(R.layout.item_sort_home);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerSortHome.setLayoutManager(gridLayoutManager);
        recyclerSortHome.setAdapter(homeSortRecyclerAdater);
        homeSortRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                BannerBean.DataBean item = (BannerBean.DataBean) adapter.getItem(position);
                bundle.putInt("sort_one", item.getOneId());
                bundle.putString("title", item.getTitle());
                ActivityCollector.getActivityCollector().toOtherActivity(SortActivity.class, bundle);
            }
        });
    }


    //切换的布局------------------------------------------------
    private void setPrefectureShow(List<PrefecurreBean.DataBean> data) {
        // Chooses the zone layout by count: 1 gives a full-width row, 2 or 4 a two-column grid (a
        // 2x2 block for four), and 3 a three-column row. The divider view shows only in the
        // two-column case.
        showNumber = data.size();
        if (showNumber == 1) {
            prefectureRecyclerAdater = new HomePrefectureRecyclerAdater(R.layout.item_one_home);
            recyclerPrefectureHome.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerPrefectureHome.setBackgroundResource(R.color.f6);
            viewIsshowHome.setVisibility(View.GONE);
        } else if (showNumber == 2 || showNumber == 4) {
            prefectureRecyclerAdater = new HomePrefectureRecyclerAdater(R.layout.item_two_home);
            recyclerPrefectureHome.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerPrefectureHome.setBackgroundResource(R.color.white);
            viewIsshowHome.setVisibility(View.VISIBLE);
        } else if (showNumber == 3) {
            prefectureRecyclerAdater = new HomePrefectureRecyclerAdater(R.layout.item_three_home);
            recyclerPrefectureHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerPrefectureHome.setBackgroundResource(R.color.white);
            viewIsshowHome.setVisibility(View.GONE);
        }
        // For counts of 0 or 5 and above no new adapter is made. If an earlier load created one,
        // it receives the new data with its earlier layout; otherwise nothing is shown.
        if (prefectureRecyclerAdater != null) {
            recyclerPrefectureHome.setAdapter(prefectureRecyclerAdater);
            prefectureRecyclerAdater.setNewData(data);
            prefectureRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PrefecurreBean.DataBean item = (PrefecurreBean.DataBean) adapter.getItem(position);
                    // type selects the zone screen: 1 is a time-limited sale, 2 a presale, 3 and 4
                    // open their own screens, and other values do nothing.
                    int type = item.getType();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    bundle.putString("title", item.getName());
                    if (type == 1) {
                        // End times are compared as epoch milliseconds. A zone whose end time is
                        // now or past only shows an "ended" toast and opens nothing.
                        long l = item.getEndTime() - System.currentTimeMillis();
                        if (l <= 0) {
                            showToast("当前活动已结束");
                            return;
                        }
                        ActivityCollector.getActivityCollector().toOtherActivity(RunOnActivity.class, bundle);

                    } else if (type == 2) {//预售
                        long long1 = item.getEndTime();
                        if (long1 - System.currentTimeMillis() <= 0) {
                            showToast("当前活动已结束");
                            return;
                        }//活动是否结束
                        // The presale screen also receives the end time as "time".
                        bundle.putLong("time", long1);
                        ActivityCollector.getActivityCollector().toOtherActivity(PresellActivity.class, bundle);
                    } else if (type == 3) {//爆品
                        // Types 3 and 4 have no end time check, so they open regardless of time.
                        ActivityCollector.getActivityCollector().toOtherActivity(DiscountActivity.class, bundle);
                    } else if (type == 4) {
                        ActivityCollector.getActivityCollector().toOtherActivity(ExclusiveActivity.class, bundle);
                    }
                }
            });
        }
    }

    //精品推荐-------------------------------------------------------------------------------------
    private void setBoutiqueRecycler() {
        // Each list row is an event with nested goods. Row taps and nested taps go through
        // separate listeners.
        boutiqueRecyclerAdater = new HomeBouRecyclerAdapter(getContext(), R.layout.item_botique);
        recyclerBoutiqueHome.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap on a nested product opens ProductActivity with type 5 and the product id as "pid".
        boutiqueRecyclerAdater.setOnItemClickerForBouri(new HomeBouRecyclerAdapter.OnItemClickerForBouri() {
            @Override
            public void setOnItemClickListenerForBouri(BaseQuickAdapter adapter, View view, int position) {
                HomeBoutiqueBean.DataBean.GoodsBean item = (HomeBoutiqueBean.DataBean.GoodsBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putInt("pid", item.getId());
                ActivityCollector.getActivityCollector().toOtherActivity(ProductActivity.class, bundle);
            }
        });
        boutiqueRecyclerAdater.setOnItemChildClickListenerForBouri(new HomeBouRecyclerAdapter.OnItemChildClickerForBouri() {
            @Override
            public void setOnItemChildClickListenerForBouri(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button inside a product cell adds to the cart, always with a
                // quantity of 1; other child views are ignored.
                if (view.getId() == R.id.iv_add_item_botique) {
                    HomeBoutiqueBean.DataBean.GoodsBean item = (HomeBoutiqueBean.DataBean.GoodsBean) adapter.getItem(position);
                    int id = item.getId();
                    addCartCall(id, 1);
                }
            }
        });
        recyclerBoutiqueHome.setAdapter(boutiqueRecyclerAdater);
        // A tap on the event row itself opens EventActivity with the event id and name.
        boutiqueRecyclerAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBoutiqueBean.DataBean item = (HomeBoutiqueBean.DataBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                bundle.putString("title", item.getName());
                ActivityCollector.getActivityCollector().toOtherActivity(EventActivity.class, bundle);
            }
        });
    }

    /**
     * The host screen sets this callback; addCartCall uses it to ask the user for a phone number.
     */
    public PhoneShow getPhoneShowDialog() {
        return phoneShowDialog;
    }

    public void setPhoneShowDialog(PhoneShow phoneShowDialog) {
        this.phoneShowDialog = phoneShowDialog;
    }

    /**
     * Implemented by the host so the fragment can request the phone prompt without knowing how it
     * is shown.
     */
    public interface PhoneShow {
        void showPhone();
    }

    /**
     * Adding to the cart is gated in order: without a token it opens login, and without a stored
     * phone it asks the host for a phone prompt. Only then is the request sent.
     */
    private void addCartCall(int id, int num) {
        updateUserToken();
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            return;
        }
        String phone = (String) SharedPreferenceUtils.get(getContext(), Const.User.PHONE, "");
        if (StringUtils.isEmpty(phone)) {
            // With no callback set, a missing phone silently cancels the add.
            if (phoneShowDialog != null) {
                phoneShowDialog.showPhone();
            }
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("gid", String.valueOf(id));
        map.put("num", String.valueOf(num));
        HttpManager.getInstance().post(Api.addCart, map, new MyObserver(this) {
            @Override
            public void success(String result) {
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    showToast("添加购物车成功");
                    // Broadcasts "addCart" after a successful add, so other screens listening for
                    // it can refresh.
                    BroadcastManager.getInstance(getContext()).sendBroadcast("addCart");
                } else {
                    showToast(bean.getMsg());
                }
            }
        });

    }

    /**
     * Stores both counts for the message screen and shows the badge when either is non-zero. The
     * null checks cover calls made while no view is bound.
     */
    public void setMessageNum(int notice, int systems) {
        this.noticeNum = notice;
        this.systemNum = systems;
        if (notice == 0 && systems == 0) {
            if (tvMessageshow != null) {
                tvMessageshow.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvMessageshow != null) {
                tvMessageshow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Carousel autoplay follows onStart and onStop, so it does not cycle while the screen is
        // hidden.
        bannerHome.startAutoPlay();
    }

    /**
     * Reloads all content only when the stored user type has changed since the last check, for
     * example after login as another kind of user; otherwise it does nothing.
     */
    public void updateIsHui() {
        int userIsType = (int) SharedPreferenceUtils.get(getContext(), Const.User.ISTYPE, 0);
        if (userIsType != isHui) {
            isHui = userIsType;
            updateAllCall();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopAutoPlay();
    }

    /**
     * Set only after a city pick, so the next server check adopts its answer without a dialog;
     * cleared once it is used.
     */
    boolean isGpsShow;

    @OnClick({R.id.tv_city_home, R.id.tv_search_home, R.id.iv_mess_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city_home:
                // Request code 1011 brings the pick back to onActivityResult.
                ActivityCollector.getActivityCollector().toOtherActivity(CityChooseActivity.class, 1011);
                break;
            case R.id.tv_search_home:
                ActivityCollector.getActivityCollector().toOtherActivity(SearchActivity.class);
                break;
            case R.id.iv_mess_home:
                updateUserToken();
                // The message screen needs a login. Without a token it opens login with request
                // code 1009 instead.
                if (StringUtils.isEmpty(HomeFragment.this.userToken)) {
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1009);
                    return;
                }
                // The badge is hidden before navigating; it shows again only when setMessageNum
                // later reports a non-zero count.
                tvMessageshow.setVisibility(View.INVISIBLE);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("sort_one", noticeNum);
                bundle1.putInt("sort_two", systemNum);
                ActivityCollector.getActivityCollector().toOtherActivity(MessageActivity.class, bundle1, 1014);
                break;
        }
    }

    @OnClick(R.id.iv_totop_home)
    public void onViewClicked() {
        // Scrolls the whole home content back to the top.
        scrollviewHome.fullScroll(View.FOCUS_UP);
    }

    /**
     * Binds the fields to the view the base class returns and keeps this handle in unbinder1;
     * onDestroyView releases it along with unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, inflate);
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fix still on its way would otherwise reach the unbound views.
        mLocationClient.stopLocation();
        // After stopLocation, the client is released, and a new one is created only when
        // initLocation runs again with the next view.
        mLocationClient.onDestroy();
        // Both handles are released, because views were bound twice, once in createView and once
        // in onCreateView.
        unbinder1.unbind();
        this.unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed city pick is handled. The picked name and code are read from prefs, and
        // the name is shown at once while the server confirms the code.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            String pickedName = (String) SharedPreferenceUtils.get(getContext(), "cityName", "");
            String pickedCode = (String) SharedPreferenceUtils.get(getContext(), "cityCode", "");
            tvCityHome.setText(pickedName);
            // Set before the request, so getCityCall switches to the server's city without showing
            // the switch dialog.
            isGpsShow = true;
            getCityCall(pickedCode);
        }
    }

}
