/*
 * Shows the member's account balance above three tabbed pages of transaction lists, and refreshes
 * that balance after a top-up. The balance text always comes from the shared-preferences key
 * Const.User.totalMoney. The page is set up once in initView: setFrag builds one AccountFragment
 * per tab title, using the lists that initData has already created. When a "topupOver" broadcast
 * arrives, getCall re-fetches the user profile and updateUser rewrites the stored profile before
 * reading the balance back into the view. The receiver is registered in initView and removed by
 * name in onDestroy.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.adapter.FragPagerAdapter;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.UserBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.fragment.AccountFragment;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.BroadcastManager;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description  账户余额界面
 */

public class AccountActivity extends MyBaseActivity {
    @BindView(R.id.tv_balance_account)
    TextView tvBalanceAccount;
    @BindView(R.id.tv_show_account)
    TextView tvShowAccount;
    @BindView(R.id.tablayout_account)
    SlidingTabLayout tablayoutAccount;
    @BindView(R.id.viewpager_account)
    ViewPager viewpagerAccount;
    @BindView(R.id.btn_topup_account)
    Button btnTopupAccount;
    /**
     * Tab titles in display order; setFrag creates one fragment per entry, so this list's size
     * fixes the page count.
     */
    ArrayList<String> titles;
    ArrayList<Fragment> fragments;
    /**
     * Holds only the last fragment created by the setFrag loop; the adapter gets every page from
     * the fragments list.
     */
    AccountFragment accountFragment;
    FragPagerAdapter fragPagerAdapter;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    /**
     * Formatted balance string as stored in preferences, or "" when nothing has been stored yet.
     */
    String moneyShow;

    @Override
    public void initData() {
        // setFrag adds to this list and reads titles, so both lists must exist before initView
        // runs.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.tv_all_account));
        titles.add(getString(R.string.tv_income_account));
        titles.add(getString(R.string.tv_expend_account));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_account);
    }

    @Override
    public void initView() {
        moneyShow = (String) SharedPreferenceUtils.get(AccountActivity.this
                , Const.User.totalMoney, "");
        tvBalanceAccount.setText(moneyShow);

        // Member type as last saved by updateUser: 1 shows the personal layout, 2 the enterprise
        // layout. With any other value neither branch runs, so the title and the visibility of the
        // two views stay as the layout defines them.
        int type = (int) SharedPreferenceUtils.get(AccountActivity.this, Const.User.TYPE, 0);
        if (type == 1) {//个人会员
            setTitleText(R.string.title_account);
            rlAccount.setVisibility(View.VISIBLE);
            btnTopupAccount.setVisibility(View.VISIBLE);
        } else if (type == 2) { //企业会员
            setTitleText(R.string.tv_has_purchase);
            rlAccount.setVisibility(View.GONE);
            btnTopupAccount.setVisibility(View.GONE);
        }

        setRightText(R.string.tv_right_account);

        setFrag();

        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title button opens the top-up detail list; the topup button below
                // is wired separately through onViewClicked.
                ActivityCollector.getActivityCollector().toOtherActivity(TopupDetailActivity.class);

            }
        });

        setBroadCast();
    }

    private void setBroadCast() {
        // getCall runs each time a "topupOver" action is delivered while this activity exists;
        // onDestroy removes the action under the same key.
        BroadcastManager.getInstance(this).addAction("topupOver", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getCall();
            }
        });
    }

    /**
     * Posts the user token as "uid" to Api.getUserInfo. Only a reply whose code equals Api.SUCCESS
     * reaches updateUser, so any other reply leaves the stored profile and the shown balance
     * unchanged.
     */
    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.getUserInfo, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                UserBean userBean = new Gson().fromJson(json, UserBean.class);
                if (userBean.getCode() == Api.SUCCESS) {
                    updateUser(userBean.getData());
                }
            }
        });
    }

    /**
     * Copies every profile field from the server reply into shared preferences, so other screens
     * that read these keys see the refreshed values. The balance view is updated last, from the
     * stored value.
     */
    private void updateUser(UserBean.DataBean data) {
        SharedPreferenceUtils.put(AccountActivity.this, "id", String.valueOf(data.getId()));
        SharedPreferenceUtils.put(AccountActivity.this, "age", data.getAge());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.ISMEMBER, data.getIsMember());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.IMG, data.getImg());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.ISSTATE, data.getIsState());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.ISTYPE, data.getIsType());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.MEMBER, data.getMember());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.NAME, data.getName());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.PASSWORD, data.getPassword());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.PAYPASSWORD, data.getPayPassword());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.PHONE, data.getPhone());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.QQSID, data.getQqSid());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.SEX, data.getSex());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.TYPE, data.getType());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.WXSID, data.getWxSid());
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.DATEOFBIRTH, data.getDateOfBirth());
        SharedPreferenceUtils.put(AccountActivity.this, "tuiSong", data.getTuiSong());
        // The shown total is personal money plus benefactor money, e.g. 10.5 + 2.25 = 12.75, which
        // is passed through doubleTwo before storing.
        double totalMoney = data.getUserMoney() + data.getBenefactorMoney();
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.totalMoney, MyUtils.getInstans().doubleTwo(totalMoney));
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.USERMONEY, MyUtils.getInstans().doubleTwo(data.getUserMoney()));
        SharedPreferenceUtils.put(AccountActivity.this, Const.User.benefactorMoney, MyUtils.getInstans().doubleTwo(data.getBenefactorMoney()));
        // The enterprise-only figures are written only for type 2, so for other types any earlier
        // values under these keys are left as they were.
        if (data.getType() == 2) {
            SharedPreferenceUtils.put(AccountActivity.this, "enterpriseName", data.getEnterpriseName());
            SharedPreferenceUtils.put(AccountActivity.this, Const.User.notLim, MyUtils.getInstans().doubleTwo(data.getNotLim()));
            SharedPreferenceUtils.put(AccountActivity.this, Const.User.orderMoney, MyUtils.getInstans().doubleTwo(data.getOrderMoney()));
            SharedPreferenceUtils.put(AccountActivity.this, Const.User.orderNum, data.getOrderNum());
        }

        // The balance is read back from preferences rather than taken from totalMoney, so the view
        // shows exactly the string that was stored.
        moneyShow = (String) SharedPreferenceUtils.get(AccountActivity.this
                , Const.User.totalMoney, "");
        tvBalanceAccount.setText(moneyShow);
    }

    /**
     * Each fragment gets a "state" argument equal to its tab index, 0, 1 or 2 in title order, and
     * the fragment uses it to pick its list.
     */
    private void setFrag() {
        for (int i = 0; i < titles.size(); i++) {
            accountFragment = new AccountFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("state", i);
            accountFragment.setArguments(bundle);
            fragments.add(accountFragment);
        }
        fragPagerAdapter = new FragPagerAdapter(getSupportFragmentManager());
        fragPagerAdapter.setList_title(titles);
        fragPagerAdapter.setList_fragment(fragments);
        viewpagerAccount.setAdapter(fragPagerAdapter);
        fragPagerAdapter.notifyDataSetChanged();
        // The tab strip is attached after the adapter is set, so it can read the page titles from
        // the adapter.
        tablayoutAccount.setViewPager(viewpagerAccount);

        // A limit of 2 with three pages keeps every page alive from any position, because no page
        // is more than two steps from another.
        viewpagerAccount.setOffscreenPageLimit(2);
        viewpagerAccount.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).destroy("topupOver");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the topup click through AccountActivity_ViewBinding,
        // which looks views up in the window's decor view. The layout therefore has to be in place
        // by this point.
        ButterKnife.bind(this);
    }

    @Override
    public void setResume() {

    }

    @Override
    public void setOnclick() {

    }

    @OnClick(R.id.btn_topup_account)
    public void onViewClicked() {
        ActivityCollector.getActivityCollector().toOtherActivity(TopupActivity.class);

    }
}
