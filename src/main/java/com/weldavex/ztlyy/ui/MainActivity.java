/*
 * Runs the app's main screen, where four bottom tabs swap the home, sort, cart and mine fragments
 * inside one FrameLayout through switchfragment, and indexShow records the tab on show. On start
 * it follows an optional launch URL and picks the first tab from the stored user type. It also
 * sends network calls for visitor logging, message counts, the cart count, a phone number and a
 * version check; their results go into SharedPreferences or are passed to the fragments. Local
 * broadcasts and activity results from login and the message screens trigger refreshes and tab
 * changes. The version check can offer an APK download, which runs on a worker thread and installs
 * only when the package name and signatures match the installed app.
 */
package com.weldavex.ztlyy.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.netstatus.NetUtils;
import cn.sinata.xldutils.utils.StringUtils;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AppVersion;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.NewMessageBean;
import com.weldavex.ztlyy.bean.PhoneBean;
import com.weldavex.ztlyy.bean.ShopNumberBean;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.fragment.CartFragment;
import com.weldavex.ztlyy.ui.home.fragment.HomeFragment;
import com.weldavex.ztlyy.ui.mine.fragment.MineFragment;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.ui.sort.fragment.SortFragment;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SDUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyTopDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * userToken and cityCode are not declared here, so they come from MyBaseActivity, as do the
 * header, dialog and toast helpers used below.
 */
public class MainActivity extends MyBaseActivity {


    @BindView(R.id.frame_home)
    FrameLayout frameHome;
    @BindView(R.id.tv_number_carthome)
    TextView tvNumberCarthome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    HomeFragment homeFragment;
    SortFragment sortFragment;
    CartFragment cartFragment;
    MineFragment mineFragment;
    int state;
    /**
     * Time of the last back press in milliseconds; onBackPressed compares it against the current
     * time.
     */
    private long clickTime = 0;
    /**
     * Index of the tab on show: 0 home, 1 sort, 2 cart, 3 mine. It starts at 0, so setHome returns
     * at once until another tab has been chosen, and setfrag shows home first without checking it.
     */
    int indexShow;
    /**
     * 通知消息数
     */
    int noticeNum;
    /**
     * 系统消息数
     */
    int systemNum;
    /**
     * Set by the "exitMain" broadcast and cleared in setResume, so the switch back to home waits
     * until the activity resumes.
     */
    boolean isToHome;
    /**
     * Stored user type from initView: 1 opens home first, 2 hides the home tab and opens sort.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick tab handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Reads the launch extras. urlType 1 opens the URL in WebActivity, 2 hands it to any app that
     * handles ACTION_VIEW, and 0 or any other value opens nothing.
     */
    @Override
    public void initData() {
        urlType = getBundleInt("urlType", 0);
        if (urlType != 0) {
            urlHtml = getBundleString("url");
            Intent intent = new Intent();
            switch (urlType) {
                case 1:
                    intent.putExtra("type", 888);
                    intent.putExtra("url", urlHtml);
                    intent.putExtra("title", "广告页面");
                    ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                    break;
                case 2:
                    Uri uri = Uri.parse(urlHtml);
                    intent.setData(uri);
                    intent.setAction(Intent.ACTION_VIEW);
                    // Started directly rather than through ActivityCollector, so the system picks
                    // the handler for the URI.
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void setOnclick() {

    }

    /**
     * A visitor (empty token) gets the home tab and a visitor log call. A logged-in user gets a
     * tab chosen by stored type, and a type that is neither 1 nor 2, such as the default 0, shows
     * no fragment here. The phone, broadcast and version calls run in both cases.
     */
    @Override
    public void initView() {
        showTitle(false);
        if (StringUtils.isEmpty(userToken)) {
            setfrag();
            getVisitorCall();
        } else {
            type = (int) SharedPreferenceUtils.get(this, Const.User.TYPE, 0);
            if (type == 1) {
                setfrag();
            } else if (type == 2) {
                tvHome.setVisibility(View.GONE);
                setSort();
            }
            getMessageCall();
            getCartNumberCallMain();
        }
        getPhoneCall();
        initBradCast();
        checkedSersion();
    }

    /**
     * Posts the stored device "uuid" (empty if never saved) and cityCode to Api.logbook; the
     * response is ignored.
     */
    private void getVisitorCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();

        map.put("equipment", (String) SharedPreferenceUtils.get(MainActivity.this, "uuid", ""));
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.logbook, map, new MyObserver(this) {
            @Override
            public void success(String data) {

            }
        });
    }

    /**
     * 初始化广播接收者
     */
    private void initBradCast() {
        // Registers three named local receivers; onDestroy unregisters the same three names, so
        // any new action needs a matching destroy there.
        BroadcastManager.getInstance(this).addAction("newMessage", new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                getMessageCall();
            }
        });
        BroadcastManager.getInstance(this).addAction("exitMain", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only raises the flag; setResume does the tab change later.
                isToHome = true;
            }
        });
        BroadcastManager.getInstance(this).addAction("addCart", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getCartNumberCallMain();
            }
        });
    }


    /**
     * Requests the cart count and caches it under "shopNumber", the key updateNumber reads. For
     * example, a count of 3 shows "3" on the badge, while 0 hides it with INVISIBLE so the tab
     * keeps its layout space. Non-success codes leave both cache and badge untouched.
     */
    public void getCartNumberCallMain() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.ShoppingCart, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                ShopNumberBean bean = new Gson().fromJson(data, ShopNumberBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    int number = bean.getData().getNum();
                    SharedPreferenceUtils.put(MainActivity.this, "shopNumber", number);
                    if (number > 0) {
                        tvNumberCarthome.setVisibility(View.VISIBLE);
                        tvNumberCarthome.setText(String.valueOf(number));
                    } else {
                        tvNumberCarthome.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    private void getMessageCall() {
        // Visitors have no messages, and the "newMessage" receiver can call this at any time, so
        // it returns before any request when there is no token.
        if (userToken == null || userToken.isEmpty()) {
            return;
        }
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.Informed, map, new MyObserver(MainActivity.this) {
            @Override
            public void success(String data) {
                NewMessageBean bean = new Gson().fromJson(data, NewMessageBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // The two counts are kept in fields so onActivityResult can zero one of them
                    // and resend the pair without a new request.
                    noticeNum = bean.getData().getPtNum();
                    systemNum = bean.getData().getXtNum();
                    // Only fragments already created get the counts; setHome and setSort call this
                    // again after creating theirs.
                    if (homeFragment != null) {
                        homeFragment.setMessageNum(noticeNum, systemNum);
                    }
                    if (sortFragment != null) {
                        sortFragment.setMessageNum(noticeNum, systemNum);
                    }
                }
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        boolean isGone = (boolean) SharedPreferenceUtils.get(this, "isGone", false);
        if (isGone) {
            SharedPreferenceUtils.put(this, "isGone", false);
            tvHome.setVisibility(View.GONE);
            setSort();
        }
    }

    /**
     * Saves the returned zyphone value under "phoneZ" on success; other codes leave the old value.
     */
    private void getPhoneCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getPhone, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                PhoneBean bean = new Gson().fromJson(data, PhoneBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    String phone = bean.getData().getZyphone();
                    SharedPreferenceUtils.put(MainActivity.this, "phoneZ", phone);
                }
            }
        });
    }


    @Override
    public void setResume() {
        if (isToHome) {
            isToHome = false;
            tvHome.setVisibility(View.VISIBLE);
            updateUserToken();
            setHome();
        }
        updateUserToken();
        if (!StringUtils.isEmpty(userToken)) {
            getCartNumberCall();
        }
        // Shows the cached count at once, before any network reply arrives.
        updateNumber();
    }

    /**
     * Same badge rule as getCartNumberCallMain, but it reads the cached "shopNumber" value (0 if
     * never saved).
     */
    private void updateNumber() {
        int number = (int) SharedPreferenceUtils.get(this, "shopNumber", 0);
        if (number > 0) {
            tvNumberCarthome.setVisibility(View.VISIBLE);
            tvNumberCarthome.setText(String.valueOf(number));
        } else {
            tvNumberCarthome.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receivers added in initBradCast, by the same action names.
        BroadcastManager.getInstance(this).destroy("newMessage");
        BroadcastManager.getInstance(this).destroy("exitMain");
        BroadcastManager.getInstance(this).destroy("addCart");
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms exit. For example, a press at 5000 ms shows the toast and
        // stores 5000; a second press at 5600 ms gives 600 < 1000 and exits, but at 6200 ms it
        // gives 1200 and shows the toast again. With clickTime starting at 0, the first press
        // always shows the toast.
        if (System.currentTimeMillis() - clickTime < 1000) {
            super.onBackPressed();
        } else {
            showToast(getString(R.string.app_name) + "：" + getString(R.string.hint_exit));
            clickTime = System.currentTimeMillis();
        }
    }


    /**
     * Fragment now shown, which switchfragment compares against and hides.
     */
    private Fragment mCurrentFragment;

    /**
     * Opening path for the home tab. It does not touch indexShow, which relies on its default 0,
     * and its phone callback does not check the token, unlike the one in setHome. tvHome is
     * selected only when the fragment is first created.
     */
    private void setfrag() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setUserVisibleHint(true);
            homeFragment.setPhoneShowDialog(new HomeFragment.PhoneShow() {
                @Override
                public void showPhone() {
                    showMyPhoneDialog();
                }
            });
            tvHome.setSelected(true);
        }
        switchfragment(homeFragment);
    }

    /**
     * Fragments are hidden and shown rather than replaced, so each keeps its state across tab
     * changes; a fragment is added once, tagged with its class name. commitAllowingStateLoss lets
     * the switch run from onRestart or onActivityResult without the IllegalStateException a plain
     * commit throws after state is saved. Asking for the current fragment does nothing.
     */
    private void switchfragment(Fragment targetFragment) {
        if (mCurrentFragment == targetFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.frame_home, targetFragment, targetFragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        mCurrentFragment = targetFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1009 is the request code the cart and mine tabs use to open LoginActivity. After
                // login the stored type picks the tab, and the tab the user tapped is not opened.
                case 1009:
                    // This local type shadows the field, so the field keeps its value from
                    // initView.
                    int type = (int) SharedPreferenceUtils.get(this, Const.User.TYPE, 0);
                    if (type == 1) {
                        tvHome.setVisibility(View.VISIBLE);
                        setHome();
                        showHuiDialog(this);
                    } else if (type == 2) {
                        tvHome.setVisibility(View.GONE);
                        setSort();
                    }
                    break;
                case 1008:
                    tvHome.setVisibility(View.VISIBLE);
                    updateUserToken();
                    setHome();
                    break;
                // With RESULT_OK, 1014 clears the system count; with result code 1 (handled below)
                // it clears the notice count. Both paths resend the pair to the fragments that
                // exist.
                case 1014:
                    systemNum = 0;
                    if (homeFragment != null) {
                        homeFragment.setMessageNum(noticeNum, systemNum);
                    }
                    if (sortFragment != null) {
                        sortFragment.setMessageNum(noticeNum, systemNum);
                    }
                    break;
                case 1011:
                    if (homeFragment != null) {
                        // Passes this result to the home fragment, since it was started from
                        // there.
                        homeFragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        } else if (resultCode == 1) {
            switch (requestCode) {
                case 1014:
                    noticeNum = 0;
                    if (homeFragment != null) {
                        homeFragment.setMessageNum(noticeNum, systemNum);
                    }
                    if (sortFragment != null) {
                        sortFragment.setMessageNum(noticeNum, systemNum);
                    }
                    break;
            }
        }
    }

    MyTopDialog myDialog;

    /**
     * Any earlier dialog is dismissed first. It is shown only while the stored ISTYPE is still 0,
     * its default, so a saved choice stops it. The left button saves choice 2 and the right button
     * saves choice 1 through updateUserCall.
     */
    protected void showHuiDialog(final Context context) {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        int isType = (int) SharedPreferenceUtils.get(context, Const.User.ISTYPE, 0);
        if (isType != 0) {
            return;
        }
        myDialog = new MyTopDialog(context);
        myDialog.show();
        myDialog.setHintTitle(context.getString(R.string.hint_wen));
        // Colors the last two characters, so the string needs at least two; a 10-character string
        // gets the span from 8 to 10.
        SpannableString style = new SpannableString(getString(R.string.hint_hui1_home));
        style.setSpan(new ForegroundColorSpan(context.getResources().
                        getColor(R.color.textColorB1)),
                style.length() - 2, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        myDialog.setHintText(style);
        myDialog.setHintTvTwo(context.getString(R.string.hint_hui2_home));
        TextView left = myDialog.getLeftButton();
        left.setText(context.getString(R.string.hint_hui_yes_home));
        left.setTextColor(context.getResources().getColor(R.color.green));
        myDialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserCall(2);
                myDialog.dismiss();
            }
        });
        myDialog.setRightButton(context.getString(R.string.hint_hui_no_home), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserCall(1);
                myDialog.dismiss();
            }
        });
    }

    /**
     * Without a token the choice is only written locally. With one, it is sent to Api.updateUser
     * and stored only on a success code, so a failed request leaves ISTYPE at 0 and the dialog can
     * appear again. After a success with no stored phone, the phone dialog follows.
     */
    protected void updateUserCall(final int isType) {
        updateUserToken();
        if (StringUtils.isEmpty(userToken)) {
            // 未登录时只保存在本地
            SharedPreferenceUtils.put(this, Const.User.ISTYPE, isType);
            return;
        }
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("id", userToken);
        map.put("isType", String.valueOf(isType));
        HttpManager.getInstance().post(Api.updateUser, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    SharedPreferenceUtils.put(MainActivity.this, Const.User.ISTYPE, isType);
                    if (homeFragment != null) {
                        homeFragment.updateIsHui();
                    }
                    String phone = (String) SharedPreferenceUtils.get(MainActivity.this, Const.User.PHONE, "");
                    if (StringUtils.isEmpty(phone)) {
                        updateUserToken();
                        if (!StringUtils.isEmpty(userToken)) {
                            showMyPhoneDialog();
                        }
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.tv_home, R.id.tv_sort, R.id.tv_cart, R.id.tv_mine})
    public void onViewClicked(View view) {
        // Home and sort switch directly. Cart and mine need a token, and without one they open
        // LoginActivity with request code 1009, whose result is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.tv_home:
                setHome();
                break;
            case R.id.tv_sort:
                setSort();
                break;
            case R.id.tv_cart:
                updateUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1009);
                    return;
                } else {
                    // The count is refreshed before the indexShow check, so tapping the cart tab
                    // while it is already shown still updates the badge.
                    getCartNumberCallMain();
                    if (indexShow == 2) {
                        return;
                    }
                    indexShow = 2;
                    showHeader(true);
                    setBlcakShow(true);
                    tvHome.setSelected(false);
                    tvSort.setSelected(false);
                    tvCart.setSelected(true);
                    tvMine.setSelected(false);

                    if (cartFragment == null) {
                        cartFragment = new CartFragment();
                        cartFragment.setUserVisibleHint(true);
                    }
                    switchfragment(cartFragment);
                    // Called on every entry to the cart tab, after the switch has added the
                    // fragment.
                    cartFragment.setGetCall();
                    getCartNumberCall();
                }
                break;
            case R.id.tv_mine:
                updateUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class, 1009);
                    return;
                } else {
                    if (indexShow != 3) {
                        indexShow = 3;
                        showHeader(false);
                        setBlcakShow(false);
                        tvHome.setSelected(false);
                        tvSort.setSelected(false);
                        tvCart.setSelected(false);
                        tvMine.setSelected(true);
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            mineFragment.setUserVisibleHint(true);
                        }
                        switchfragment(mineFragment);
                    }
                    // Runs even when mine is already shown, so each tap reloads user info.
                    getCall();
                }
                break;
        }
    }

    /**
     * Fetches the user profile and mirrors it into SharedPreferences through updateUser; other
     * codes change nothing.
     */
    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.getUserInfo, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                UserBean bean = new Gson().fromJson(data, UserBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    updateUser(bean.getData());
                }
            }
        });
    }

    private void updateUser(UserBean.DataBean data) {
        SharedPreferenceUtils.put(this, "id", String.valueOf(data.getId()));

        SharedPreferenceUtils.put(this, "age", data.getAge());
        SharedPreferenceUtils.put(this, Const.User.ISMEMBER, data.getIsMember());
        SharedPreferenceUtils.put(this, Const.User.IMG, data.getImg());
        SharedPreferenceUtils.put(this, Const.User.ISSTATE, data.getIsState());
        SharedPreferenceUtils.put(this, Const.User.ISTYPE, data.getIsType());
        SharedPreferenceUtils.put(this, Const.User.MEMBER, data.getMember());
        SharedPreferenceUtils.put(this, Const.User.NAME, data.getName());
        SharedPreferenceUtils.put(this, Const.User.PASSWORD, data.getPassword());
        SharedPreferenceUtils.put(this, Const.User.PAYPASSWORD, data.getPayPassword());
        SharedPreferenceUtils.put(this, Const.User.PHONE, data.getPhone());
        SharedPreferenceUtils.put(this, Const.User.QQSID, data.getQqSid());
        SharedPreferenceUtils.put(this, Const.User.SEX, data.getSex());
        SharedPreferenceUtils.put(this, Const.User.TYPE, data.getType());
        SharedPreferenceUtils.put(this, Const.User.WXSID, data.getWxSid());
        SharedPreferenceUtils.put(this, Const.User.DATEOFBIRTH, data.getDateOfBirth());
        SharedPreferenceUtils.put(this, "tuiSong", data.getTuiSong());
        // Balances are stored as doubleTwo strings. For example, user money 10.5 plus benefactor
        // money 2.25 gives a total of 12.75.
        double totalMoney = data.getUserMoney() + data.getBenefactorMoney();
        SharedPreferenceUtils.put(this, Const.User.totalMoney, MyUtils.getInstans().doubleTwo(totalMoney));
        SharedPreferenceUtils.put(this, Const.User.USERMONEY, MyUtils.getInstans().doubleTwo(data.getUserMoney()));
        SharedPreferenceUtils.put(this, Const.User.benefactorMoney, MyUtils.getInstans().doubleTwo(data.getBenefactorMoney()));
        // The enterprise keys are written only for type 2, so for other types they keep whatever
        // values they held before.
        if (data.getType() == 2) {
            SharedPreferenceUtils.put(this, "enterpriseName", data.getEnterpriseName());
            SharedPreferenceUtils.put(this, Const.User.notLim, MyUtils.getInstans().doubleTwo(data.getNotLim()));
            SharedPreferenceUtils.put(this, Const.User.orderMoney, MyUtils.getInstans().doubleTwo(data.getOrderMoney()));
            SharedPreferenceUtils.put(this, Const.User.orderNum, data.getOrderNum());
        }
    }

    private void setSort() {
        // Returns early when sort is already shown. Otherwise it updates header and selection,
        // creates the fragment lazily, and refreshes the message counts the fragment displays.
        if (indexShow == 1) {
            return;
        }
        indexShow = 1;
        showHeader(true);
        setBlcakShow(true);
        tvHome.setSelected(false);
        tvSort.setSelected(true);
        tvCart.setSelected(false);
        tvMine.setSelected(false);

        if (sortFragment == null) {
            sortFragment = new SortFragment();
            sortFragment.setUserVisibleHint(true);
        }
        switchfragment(sortFragment);
        getMessageCall();
    }

    private void setHome() {
        // Same pattern as setSort for index 0. The phone callback here skips the dialog for
        // visitors.
        if (indexShow == 0) {
            return;
        }
        indexShow = 0;
        showHeader(true);
        setBlcakShow(true);
        tvHome.setSelected(true);
        tvSort.setSelected(false);
        tvCart.setSelected(false);
        tvMine.setSelected(false);

        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.setPhoneShowDialog(new HomeFragment.PhoneShow() {
                @Override
                public void showPhone() {
                    if (StringUtils.isEmpty(userToken)) {
                        return;
                    }
                    showMyPhoneDialog();
                }
            });
            homeFragment.setUserVisibleHint(true);
        }
        switchfragment(homeFragment);
        getMessageCall();
    }



    private void downLoadApk(String url) {
        // An empty URL only shows a toast. Otherwise the APK goes to "sdh.apk" in the SD cache
        // directory, which is created if missing.
        if (url == null || url.isEmpty()) {
            showToast("未获取到最新安装包路径，请稍后再试");
            return;
        }
        File file = new File(SDUtils.getSDCardCacheDir(this));
        if (!file.exists()) {
            file.mkdirs();
        }
        this.file = new File(file, "sdh.apk");
        try {
            // createNewFile returns false when the file already exists, and the old file is then
            // deleted before the download writes a new one.
            boolean isDelete = this.file.createNewFile();
            if (!isDelete) {
                this.file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (NetUtils.isNetworkConnected(this)) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // An empty format hides the numeric count beside the bar.
            dialog.setProgressNumberFormat("");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            new Thread(new DownloadApk(dialog, this.file, url, this)).start();
        } else {
            showToast("网络连接失败，请检查网络。");
        }
    }

    /**
     * Launch extras saved by initData.
     */
    String urlHtml;
    int urlType;
    /**
     * Download target set by downLoadApk and passed to DownloadApk.
     */
    File file = null;

    private void installApk(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW).addCategory(Intent
                .CATEGORY_DEFAULT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setDataAndType(FileProvider.getUriForFile
                    (context, context.getPackageName() + ".fileprovider", file),
                    "application/vnd.android.package-archive").setFlags(Intent
                    .FLAG_GRANT_READ_URI_PERMISSION).setFlags(Intent
                    .FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Request code 100 has no case in onActivityResult.
        startActivityForResult(install, 100);
    }

    /**
     * Returns false when the archive can't be parsed or names another package. Otherwise it
     * returns true only when the archive has at least one signature and its signature array equals
     * the installed app's, compared element by element. A missing installed package also gives
     * false.
     */
    private boolean isSameAppAndSigner(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private MyTopDialog myTopDialog;

    private void showMyDialog(final AppVersion.DataBean data) {
        if (myTopDialog != null && myTopDialog.isShowing()) {
            myTopDialog.dismiss();
        }
        // Closing ends the process with System.exit(0) when the version type is 2; any other type
        // just dismisses. The right button starts the download.
        myTopDialog = new MyTopDialog(this, false);
        myTopDialog.show();
        myTopDialog.setHintTitle("版本更新");
        myTopDialog.setHintText(data.getContent());
        myTopDialog.setLeftButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTopDialog.dismiss();
                if (data.getType() == 2) {
                    System.exit(0);
                }
            }
        });
        myTopDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTopDialog.dismiss();
                downLoadApk(data.getDownloadUrl());
            }
        });
    }

    private void checkedSersion() {
        // Sends the version code as a string. Both Api.SUCCESS and 200 count as success, and no
        // dialog appears when data is null or its type is 0.
        HashMap map = HttpManager.getInstance().getMap();
        map.put("appVersion", MyUtils.getInstans().getVersionCode(getApplicationContext()) + "");
        HttpManager.getInstance().post(Api.checkedVersion, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                AppVersion bean = new Gson().fromJson(data, AppVersion.class);
                if (bean.getCode() == Api.SUCCESS || bean.getCode() == 200) {
                    if (bean.getData() != null && bean.getData().getType() != 0) {
                        showMyDialog(bean.getData());
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });

    }

    /**
     * Runs on its own thread. It streams the response body into the file in 1024-byte chunks and
     * advances the dialog by the running total, then installs the file or deletes it after the
     * signer check.
     */
    private class DownloadApk implements Runnable {
        InputStream is;
        File file;
        String url;
        Context context;
        private ProgressDialog dialog;
        FileOutputStream fos;

        public DownloadApk(ProgressDialog dialog, File file, String url, Context context) {
            this.dialog = dialog;
            this.file = file;
            this.url = url;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                Response response = new OkHttpClient().newCall(new Request.Builder()
                        .get()
                        .url(url)
                        .build()).execute();
                if (response.isSuccessful()) {
                    long max = response.body().contentLength();
                    // contentLength is -1 when the server sends no length, and the cast to int
                    // keeps only lengths up to Integer.MAX_VALUE.
                    dialog.setMax((int) max);
                    fos = new FileOutputStream(file);
                    is = response.body().byteStream();
                    byte[] buf = new byte[1024];
                    int len = 0;
                    int total = 0;
                    // A 2500-byte body is read as 1024, 1024 and 452 bytes, so total ends at 2500.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();
                        total += len;
                        dialog.setProgress(total);
                    }
                    // Closed and nulled before the check, so verification reads the complete file
                    // and the finally block does not close it again.
                    fos.close();
                    fos = null;
                    if (isSameAppAndSigner(context, file)) {
                        installApk(context, file);
                    } else {
                        file.delete();
                    }
                } else {
                    // A failed response is closed without writing, and the dialog is dismissed
                    // below.
                    response.close();
                }
            } catch (IOException e) {
                // 下载失败时只关闭流并关闭进度框
            } finally {
                // Closes whatever streams an IOException left open.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            // Reached after a normal finish or a caught IOException, so the non-cancelable dialog
            // is always dismissed on those paths.
            dialog.dismiss();
        }
    }
}
