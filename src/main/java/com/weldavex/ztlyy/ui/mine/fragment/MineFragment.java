/*
 * Shows the signed-in user's profile page, with name, avatar, member grade, coupon and point
 * totals and per-status order counts, and sends taps on its entries to other screens. On creation
 * it paints from values cached in SharedPreferences and then requests fresh data from
 * Api.getUserMine. When that request succeeds, it writes the new values back under the same keys
 * before repainting, so a later start shows the last known state. A separate request loads the
 * customer-service phone numbers into phoneBean, which the two service entries need before they
 * can open a dialog. The user type stored in preferences decides which entries are shown.
 */
package com.weldavex.ztlyy.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseFragment;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.bean.MineBean;
import com.weldavex.ztlyy.bean.PhoneBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.mine.AccountActivity;
import com.weldavex.ztlyy.ui.mine.AddressActivity;
import com.weldavex.ztlyy.ui.mine.CouponActivity;
import com.weldavex.ztlyy.ui.mine.IntegralActivity;
import com.weldavex.ztlyy.ui.mine.OrderActivity;
import com.weldavex.ztlyy.ui.mine.PersonalActivity;
import com.weldavex.ztlyy.ui.mine.PurchaseActivity;
import com.weldavex.ztlyy.ui.mine.SafetyActivity;
import com.weldavex.ztlyy.ui.mine.ShareTwoActivity;
import com.weldavex.ztlyy.ui.mine.SystemActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyDialog;
import com.weldavex.ztlyy.view.MyServiceDialog;

import java.util.HashMap;

/**
 * Builds on the MyBaseFragment hooks createView, initView, onFirstVisibleToUser, onVisibleToUser
 * and setResume. It also uses the inherited userToken, cityCode, updateUserToken, showDialog and
 * showToast.
 */
public class MineFragment extends MyBaseFragment {

    @BindView(R.id.iv_header_mine)
    SimpleDraweeView ivHeaderMine;
    Unbinder unbinder;
    @BindView(R.id.iv_set_mine)
    ImageView ivSetMine;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.tv_safety_mine)
    TextView tvSafetyMine;
    @BindView(R.id.tv_grade_mine)
    TextView tvGradeMine;
    @BindView(R.id.tv_ismember_mine)
    TextView tvIsmemberMine;
    @BindView(R.id.tv_coupon_mine)
    TextView tvCouponMine;
    @BindView(R.id.tv_point_mine)
    TextView tvPointMine;
    @BindView(R.id.tv_address_mine)
    TextView tvAddressMine;
    @BindView(R.id.tv_service_mine)
    TextView tvServiceMine;
    @BindView(R.id.tv_serviceone_mine)
    TextView tvServiceoneMine;
    @BindView(R.id.rl_order_mine)
    RelativeLayout rlOrderMine;
    @BindView(R.id.rl_payment_mine)
    RelativeLayout rlPaymentMine;
    @BindView(R.id.rl_send_mine)
    RelativeLayout rlSendMine;
    @BindView(R.id.rl_get_mine)
    RelativeLayout rlGetMine;
    @BindView(R.id.rl_eva_mine)
    RelativeLayout rlEvaMine;
    @BindView(R.id.tv_procurement)
    TextView tvProcurement;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_share_mine)
    TextView tvShareMine;
    @BindView(R.id.iv_payment_mine)
    ImageView ivPaymentMine;
    @BindView(R.id.iv_send_mine)
    ImageView ivSendMine;
    @BindView(R.id.iv_get_mine)
    ImageView ivGetMine;
    @BindView(R.id.iv_eva_mine)
    ImageView ivEvaMine;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_point)
    RelativeLayout rlPoint;
    @BindView(R.id.tv_number_payment)
    TextView tvNumberPayment;
    @BindView(R.id.tv_number_send)
    TextView tvNumberSend;
    @BindView(R.id.tv_number_get)
    TextView tvNumberGet;
    @BindView(R.id.tv_number_eva)
    TextView tvNumberEva;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void setOnclick() {

    }

    @Override
    protected void onFirstVisibleToUser() {
        // The numbers are fetched once per fragment instance here. The service clicks call
        // getPhoneCall again when this attempt left phoneBean null.
        super.onFirstVisibleToUser();
        //手机号
        getPhoneCall();
    }

    private void getPhoneCall() {
        // The request carries the user id and the city code, and its answer decides whether the
        // dedicated-service entry is offered.
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.getPhone, map, new MyObserver(this) {
            @Override
            public void success(String content) {
                // phoneBean stays null until a response with code 0 arrives. The service clicks
                // treat null as "numbers not loaded yet".
                phoneBean = new Gson().fromJson(content, PhoneBean.class);
                // On a success code the dedicated number is also stored under the key "phoneZ".
                // The entry is hidden when that number is empty or the stored user type is 1. For
                // example, type 2 with a non-empty number shows it. Any other code resets
                // phoneBean to null so that a later click retries.
                if (phoneBean.getCode() == Api.SUCCESS) {
                    dedicatedPhone = phoneBean.getData().getZyphone();
                    SharedPreferenceUtils.put(getContext(), "phoneZ", dedicatedPhone);
                    if (StringUtils.isEmpty(dedicatedPhone) || (int) SharedPreferenceUtils.get(getContext(), Const.User.TYPE, 0) == 1) {
                        tvServiceoneMine.setVisibility(View.GONE);
                    } else {
                        tvServiceoneMine.setVisibility(View.VISIBLE);
                    }
                } else {
                    phoneBean = null;
                }
            }
        });
    }

    //界面显示
    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // The token is refreshed before the check, so a user who signs in elsewhere gets fresh
        // data on return. An empty token skips the request and leaves the cached values on screen.
        updateUserToken();
        if (!StringUtils.isEmpty(userToken)) {
            getCall();
        }

    }

    /**
     * Only a success code leads to updateShow. Other codes are dropped silently, and the screen
     * keeps what it already shows.
     */
    private void getCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.getUserMine, map, new MyObserver(this) {
            @Override
            public void success(String content) {
                MineBean bean = new Gson().fromJson(content, MineBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    updateShow(bean.getData());
                }
            }
        });
    }

    /**
     * Stores the profile fields first, under the same keys initView reads, then repaints. The four
     * order counts are not stored, so they only show after a network response.
     */
    private void updateShow(MineBean.DataBean bean) {
        //保存数据
        SharedPreferenceUtils.put(getContext(), Const.User.IMG, bean.getImg());
        SharedPreferenceUtils.put(getContext(), Const.User.NAME, bean.getName());
        SharedPreferenceUtils.put(getContext(), Const.User.ISMEMBER, bean.getIsMember());
        SharedPreferenceUtils.put(getContext(), Const.User.MEMBER, bean.getMember());
        SharedPreferenceUtils.put(getContext(), "integral", bean.getIntegral());
        SharedPreferenceUtils.put(getContext(), "coupon", bean.getCouponsNum());
        //刷新页面
        updateUser(bean);
    }

    @Override
    public void initView() {
        // Builds a bean from the cache so the page has content before the network answers. Missing
        // keys fall back to an empty name and image and to zero for the numbers, and the order
        // counts are not set here. Unlike onVisibleToUser, this path issues getCall without
        // checking for an empty token.
        MineBean.DataBean bean = new MineBean.DataBean();
        bean.setName((String) SharedPreferenceUtils.get(getContext(), Const.User.NAME, ""));
        bean.setImg((String) SharedPreferenceUtils.get(getContext(), Const.User.IMG, ""));
        bean.setMember((int) SharedPreferenceUtils.get(getContext(), Const.User.MEMBER, 0));
        bean.setIsMember((int) SharedPreferenceUtils.get(getContext(), Const.User.ISMEMBER, 0));
        bean.setIntegral((int) SharedPreferenceUtils.get(getContext(), "integral", 0));
        bean.setCouponsNum((int) SharedPreferenceUtils.get(getContext(), "coupon", 0));
        updateUser(bean);
        getCall();
    }

    /**
     * Membership state from the last repaint, 1 or 2 as marked in updateUser. getHtmlCall reads it
     * to decide how to open the membership page.
     */
    int isMember;
    boolean isOpenMember;

    @SuppressLint("ResourceAsColor")
    private void updateUser(MineBean.DataBean bean) {
        tvNameMine.setText(bean.getName());
        ImageUtils.loadUri(ivHeaderMine, bean.getImg());
        // Grades 0 to 4 each map to their own string, and any other value leaves the previous
        // grade text in place.
        int member = bean.getMember();
        isMember = bean.getIsMember();
        if (member == 0) {
            tvGradeMine.setText(getString(R.string.tv_grade0_mine));
        } else if (member == 1) {
            tvGradeMine.setText(getString(R.string.tv_grade1_mine));
        } else if (member == 2) {
            tvGradeMine.setText(getString(R.string.tv_grade2_mine));
        } else if (member == 3) {
            tvGradeMine.setText(getString(R.string.tv_grade3_mine));
        } else if (member == 4) {
            tvGradeMine.setText(getString(R.string.tv_grade4_mine));
        }
        // Each state sets the text, text colour and background together. Values other than 1 and 2
        // keep the previous style.
        if (isMember == 1) { //未开通
            tvIsmemberMine.setText(getString(R.string.tv_open_member));
            tvIsmemberMine.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
            tvIsmemberMine.setBackgroundResource(R.drawable.bg_rond11_white);
        } else if (isMember == 2) { //已开通
            tvIsmemberMine.setText(getString(R.string.tv_member_explain));
            tvIsmemberMine.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvIsmemberMine.setBackgroundResource(R.drawable.bg_rond11_white1);
        }
        // Reread from preferences on every repaint. Type 1 shows the membership badge, type 2
        // hides it, and other values leave its visibility unchanged.
        type = (int) SharedPreferenceUtils.get(getContext(), Const.User.TYPE, 0);
        if (type == 1) {
            tvIsmemberMine.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tvIsmemberMine.setVisibility(View.GONE);
        }
        // The coupon count is followed by the unit 张, so 3 becomes "3张".
        tvCouponMine.setText(String.valueOf(bean.getCouponsNum()) + "张");
        tvPointMine.setText(String.valueOf(bean.getIntegral()));
        // Each of the four order badges appears only for a positive count: 2 shows "2", and 0
        // hides it. INVISIBLE rather than GONE keeps the badge's space, so the row does not shift.
        if (bean.getDzfNum() > 0) {
            tvNumberPayment.setVisibility(View.VISIBLE);
            tvNumberPayment.setText(String.valueOf(bean.getDzfNum()));
        } else {
            tvNumberPayment.setVisibility(View.INVISIBLE);
        }

        if (bean.getDfpNum() > 0) {
            tvNumberSend.setVisibility(View.VISIBLE);
            tvNumberSend.setText(String.valueOf(bean.getDfpNum()));
        } else {
            tvNumberSend.setVisibility(View.INVISIBLE);
        }

        if (bean.getPszNum() > 0) {
            tvNumberGet.setVisibility(View.VISIBLE);
            tvNumberGet.setText(String.valueOf(bean.getPszNum()));
        } else {
            tvNumberGet.setVisibility(View.INVISIBLE);
        }

        if (bean.getDpjNum() > 0) {
            tvNumberEva.setVisibility(View.VISIBLE);
            tvNumberEva.setText(String.valueOf(bean.getDpjNum()));
        } else {
            tvNumberEva.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stored user type as last read by updateUser; only the values 1 and 2 change the membership
     * badge.
     */
    int type;

    @Override
    public void setResume() {
        // Type 1 gets the account and share entries and loses procurement and dedicated service.
        // Every other type gets the reverse, except the dedicated-service entry, whose visibility
        // is left to getPhoneCall.
        if ((int) SharedPreferenceUtils.get(getContext(), Const.User.TYPE, 0) == 1) {
            tvAccount.setVisibility(View.VISIBLE);
            tvProcurement.setVisibility(View.GONE);
            tvShareMine.setVisibility(View.VISIBLE);
            tvServiceoneMine.setVisibility(View.GONE);
        } else {
            tvAccount.setVisibility(View.GONE);
            tvProcurement.setVisibility(View.VISIBLE);
            tvShareMine.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding has to follow super, because ButterKnife looks the ids up inside the view that
        // super returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the bound view fields no longer refer to this layout.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_header_mine, R.id.iv_set_mine, R.id.rl_order_mine, R.id.rl_payment_mine, R.id.rl_send_mine, R.id.rl_get_mine,
            R.id.rl_eva_mine, R.id.tv_safety_mine, R.id.tv_ismember_mine, R.id.rl_coupon, R.id.rl_point, R.id.tv_address_mine, R.id.tv_service_mine,
            R.id.tv_procurement, R.id.tv_account, R.id.tv_share_mine,R.id.tv_serviceone_mine, R.id.tv_grade_mine})
    public void onViewClicked(View view) {
        // A new Bundle per click carries extras to the target screen. The order tiles put "state"
        // values 0 to 3 for OrderActivity, and coupons put "type" 1. tv_grade_mine is registered
        // but has no case, so it falls to default and does nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_mine:
                ActivityCollector.getActivityCollector().toOtherActivity(PersonalActivity.class);
                break;
            case R.id.iv_set_mine:
                ActivityCollector.getActivityCollector().toOtherActivity(SystemActivity.class,1008);
                break;
            case R.id.rl_order_mine:
                bundle.putInt("state", 0);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderActivity.class, bundle);
                break;

            case R.id.rl_payment_mine:
                bundle.putInt("state", 1);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderActivity.class, bundle);
                break;
            case R.id.rl_send_mine:
                bundle.putInt("state", 2);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderActivity.class, bundle);
                break;
            case R.id.rl_get_mine:
                bundle.putInt("state", 3);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderActivity.class, bundle);
                break;
            case R.id.rl_eva_mine:
                bundle.putInt("state", 0);
                ActivityCollector.getActivityCollector().toOtherActivity(OrderActivity.class, bundle);
                break;
            case R.id.tv_safety_mine:
                ActivityCollector.getActivityCollector().toOtherActivity(SafetyActivity.class);
                break;
            case R.id.tv_service_mine:  //客服
                // Without loaded numbers, the tap retries the phone request and shows a hint
                // instead. The dialog is not opened on this tap even if the retry succeeds, so the
                // user must tap again.
                if (phoneBean == null) {
                    getPhoneCall();
                    showMyDialog("获取平台客服失败，请稍后重试");
                    break;
                }
                showServiceDialog(phoneBean.getData(), 0);
                break;
            case R.id.tv_serviceone_mine:  //客服
                // Same fallback for the dedicated line, but its hint sends the user to the
                // platform service instead.
                if (phoneBean == null) {
                    getPhoneCall();
                    showMyDialog("获取专属客服失败，请联系平台客服");
                    break;
                }
                showServiceDialog(phoneBean.getData(), 1);
                break;
            case R.id.tv_ismember_mine:
                // The page is fetched first, and isMember then decides how it is opened.
                getHtmlCall();
                break;
            case R.id.tv_account:
                ActivityCollector.getActivityCollector().toOtherActivity(AccountActivity.class);
                break;
            case R.id.rl_coupon:
                bundle.putInt("type", 1);
                ActivityCollector.getActivityCollector().toOtherActivity(CouponActivity.class, bundle);
                break;
            case R.id.rl_point:
                ActivityCollector.getActivityCollector().toOtherActivity(IntegralActivity.class);
                break;
            case R.id.tv_address_mine:
                ActivityCollector.getActivityCollector().toOtherActivity(AddressActivity.class);
                break;
            case R.id.tv_procurement:
                ActivityCollector.getActivityCollector().toOtherActivity(PurchaseActivity.class);
                break;
            case R.id.tv_share_mine:
                ActivityCollector.getActivityCollector().toOtherActivity(ShareTwoActivity.class);
                break;
            default:
                break;
        }
    }

    private void getHtmlCall() {
        // Asks Api.getHtml for content type 7; the content field of the reply is passed to
        // WebActivity as "url".
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(7));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(this) {
            @Override
            public void success(String content) {
                HtmlBean bean = new Gson().fromJson(content, HtmlBean.class);
                if (bean.getCode() == Api.SUCCESS) {
                    // Members who have not opened membership get WebActivity type 6, and opened
                    // members get type 888 with a fixed title. Any other isMember value does
                    // nothing once the reply arrives. A failing code shows the server message as a
                    // toast.
                    if (isMember == 1) { //未开通
                        Intent intent = new Intent();
                        intent.putExtra("type",6);
                        intent.putExtra("url",bean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class,intent);
                    } else if (isMember == 2) { //已开通
                        Intent intent = new Intent();
                        intent.putExtra("type",888);
                        intent.putExtra("title","会员说明");
                        intent.putExtra("url",bean.getData().getContent());
                        ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class,intent);
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * The last hint dialog, kept so that a new hint can close one still on screen.
     */
    MyDialog myDialog;

    private void showMyDialog(String dialogHint) {
        // Keeps a single hint dialog on screen by dismissing a showing one before the field is
        // replaced. The hint text is set after show(), and the right button only closes the
        // dialog.
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        myDialog = new MyDialog(getContext());
        myDialog.show();
        myDialog.setHintText(dialogHint);
        myDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * Shared by getPhoneCall and the click handler; its data is handed unchanged to the service
     * dialog.
     */
    PhoneBean phoneBean;
    MyServiceDialog myServiceDialog;
    /**
     * Dedicated number from the last successful phone request. Here it only decides the entry's
     * visibility, besides being written under "phoneZ".
     */
    String dedicatedPhone;
    private void showServiceDialog(PhoneBean.DataBean dataBean, int serviceType) {
        // Closes a service dialog that is still showing before making a new one, so repeated taps
        // never stack dialogs. serviceType comes straight from the click case, either 0 or 1.
        if (myServiceDialog != null && myServiceDialog.isShowing()) {
            myServiceDialog.dismiss();
        }
        //serviceType :0 平台客服，1 专属客服。
        myServiceDialog = new MyServiceDialog(getContext(),dataBean,serviceType);
        myServiceDialog.show();
    }

}
