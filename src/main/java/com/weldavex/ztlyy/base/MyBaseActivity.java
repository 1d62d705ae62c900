/*
 * Gives screens a shared frame with title-bar helpers and a cart badge. Each screen is registered
 * with ActivityCollector when it is created and removed when it is destroyed. It also offers
 * Bundle getters that fall back to defaults when the Intent has no extras, and a phone-binding
 * dialog. loadFailed works with the page counter to roll back a failed page load.
 */
package com.weldavex.ztlyy.base;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sinata.xldutils.activitys.BaseActivity;
import cn.sinata.xldutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.bean.ShopNumberBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.other.RegisterOneActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.MyPhoneDialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Every screen's base: wraps the screen's layout below a title bar, keeps the user token and city
 * code from the preferences, and runs the hooks initData, setContentView (WebActivity picks its layout
 * from what initData read), initView and setOnclick.
 */
public abstract class MyBaseActivity extends BaseActivity {
    /**
     * The simple class name, set first thing in onCreate.
     */
    protected String TAG;
    public String userToken;
    public String cityCode;
    /**
     * The list page for screens that page. It starts at 1, and loadFailed steps it back after a
     * failed later page.
     */
    public int page = 1;
    private View viewHeader;
    private View rlTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvCartNumber;
    private FrameLayout flContent;

    public abstract void setContentView();

    public abstract void initData();

    public abstract void initView();

    public abstract void setOnclick();

    public abstract void setResume();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        ActivityCollector.getActivityCollector().addActivity(this);
        updateUserToken();
        // super is needed because this class's setContentView(int) inflates into flContent, which
        // is still null at this point.
        super.setContentView(R.layout.activity_base);
        viewHeader = findViewById(R.id.view_header);
        rlTitle = findViewById(R.id.rl_title_base);
        tvTitle = findViewById(R.id.tv_title_base);
        tvRight = findViewById(R.id.tv_right_base);
        ivRight = findViewById(R.id.iv_right_base);
        tvCartNumber = findViewById(R.id.tv_cart_number_base);
        flContent = findViewById(R.id.fl_content_base);
        // By default, back closes the screen; a subclass can replace this through setBack.
        setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData runs before setContentView so the layout choice can depend on what it read.
        initData();
        setContentView();
        // Binding must follow setContentView, which puts the views into flContent, and precede
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        setOnclick();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the content instead of stacking it;
        // attachToRoot true adds the inflated views straight into flContent.
        flContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, flContent, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        setResume();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getActivityCollector().removeActivity(this);
        super.onDestroy();
    }

    public void updateUserToken() {
        // The stored "id" is what this class sends as uid; both values are "" when nothing is
        // stored.
        userToken = (String) SharedPreferenceUtils.get(this, "id", "");
        cityCode = (String) SharedPreferenceUtils.get(this, "cityCode", "");
    }

    private Bundle extras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, an empty Bundle makes each getter return its default instead of
        // throwing.
        return bundle == null ? new Bundle() : bundle;
    }

    public int getBundleInt(String key, int def) {
        return extras().getInt(key, def);
    }

    public String getBundleString(String key) {
        // Returns null when the key is missing.
        return extras().getString(key);
    }

    public boolean getBundleBoolean(String key, boolean def) {
        return extras().getBoolean(key, def);
    }

    public double getBundleDouble(String key) {
        // Returns 0.0 when the key is missing.
        return extras().getDouble(key);
    }

    public long getBundleLong(String key, long def) {
        return extras().getLong(key, def);
    }

    public Serializable getBundleSerializable(String key) {
        return extras().getSerializable(key);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(int resId) {
        tvRight.setText(resId);
        // Once set, the right text stays visible; nothing here hides it again.
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightImg(Drawable drawable) {
        ivRight.setImageDrawable(drawable);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setRightButton(View.OnClickListener listener) {
        // One listener serves both the right text and the right image.
        tvRight.setOnClickListener(listener);
        ivRight.setOnClickListener(listener);
    }

    public void setBack(View.OnClickListener listener) {
        findViewById(R.id.tv_back_base).setOnClickListener(listener);
    }

    public void showTitle(boolean show) {
        rlTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showHeader(boolean show) {
        viewHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBlcakShow(boolean black) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, true makes the status-bar icons dark. false clears every system UI
            // flag, not just that one. Below API 23 nothing happens.
            getWindow().getDecorView().setSystemUiVisibility(black ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    public void showNumberCart(int number) {
        tvCartNumber.setText(String.valueOf(number));
        // The badge is hidden at zero or below and shows the number otherwise.
        tvCartNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    public void getCartNumberCall() {
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // uid is the stored user id read by updateUserToken.
        map.put("uid", userToken);
        HttpManager.getInstance().post(Api.ShoppingCart, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                ShopNumberBean bean = new Gson().fromJson(data, ShopNumberBean.class);
                // Only a success code updates the saved count and the badge; any other reply
                // changes nothing here.
                if (bean.getCode() == Api.SUCCESS) {
                    int number = bean.getData().getNum();
                    // The count is also saved in the preferences under "shopNumber".
                    SharedPreferenceUtils.put(MyBaseActivity.this, "shopNumber", number);
                    showNumberCart(number);
                }
            }
        });
    }

    /**
     * Asks a user without a bound phone for one, then opens the binding choice with it.
     */
    public void showMyPhoneDialog() {
        final MyPhoneDialog dialog = new MyPhoneDialog(this);
        dialog.show();
        dialog.setHintTitle(getString(R.string.hint_bang_changephone));
        dialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = dialog.getPhone();
                // An invalid number keeps the dialog open and shows a toast.
                if (!StringUtils.isPhoneNumberValid(phone)) {
                    showToast(getString(R.string.hint_phone_login));
                    return;
                }
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                // The phone and type true are handed to RegisterOneActivity.
                bundle.putBoolean("type", true);
                ActivityCollector.getActivityCollector().toOtherActivity(RegisterOneActivity.class, bundle);
            }
        });
    }

    /** A failed first page stops the spinner (after one posted at open), so a pull can ask again; a failed later page steps back and its footer offers a retry. */
    protected void loadFailed(final SwipeRefreshLayout swipe, BaseQuickAdapter adapter) {
        if (page == 1) {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        } else {
            // Stepping back means the retry asks for the same page again: page 3 fails, page goes
            // back to 2, and the next load-more raises it to 3.
            page--;
            adapter.loadMoreFail();
        }
    }
}
