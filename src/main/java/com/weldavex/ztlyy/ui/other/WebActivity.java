/*
 * Shows a web page or an HTML snippet in a WebView, or, for type 6, a membership purchase screen.
 * initData reads "type" and "url" from the intent, and the type must be known before
 * setContentView, which picks the layout. initView then sets the title per type and either
 * configures the WebView or only shows a toast when no URL was passed. For type 6 it also fetches
 * the price and wires the buy button, whose order request leads on to the payment screen. The
 * WebView's client shows and hides a loading bar while pages load, keeps followed links inside
 * this view, and can copy the page title into the screen title.
 */
package com.weldavex.ztlyy.ui.other;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sinata.xldutils.utils.StringUtils;
import cn.sinata.xldutils.utils.Utils;

import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.AddOrderBean;
import com.weldavex.ztlyy.bean.ShowMoneyBean;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.PayforActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.MyUtils;

import java.util.HashMap;

/*
 *type= 0无网址 888 传入标题，1系统协议，2邀请协议、介绍，3 充值协议，5 对我们，6 开通会员
 */
public class WebActivity extends MyBaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_show_forus)
    TextView tvShowForus;


    int type;
    String url;
    int state;
    /**
     * When false, url holds HTML markup rather than an address and setWebview loads it as data.
     */
    boolean isUrl = true;
    @Nullable
    @BindView(R.id.tv_price_openmember)
    Button tvPriceOpenmember;

    @Override
    public void initData() {
        // A missing "type" extra falls back to 0, which makes url be treated as HTML content.
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
    }


    @Override
    public void setContentView() {
        // Type 6 uses its own layout, so tvPriceOpenmember is only present there; that is why the
        // field is @Nullable.
        if (type == 6) {
            setContentView(R.layout.activity_openmember);
        } else {
            setContentView(R.layout.activity_webview);
        }
    }

    @Override
    public void initView() {
        if (type == 0) {
            // Type 0 sets no title here; it only switches url to be read as HTML content.
            isUrl = false;
        } else if (type == 888) {
            setTitleText(getIntent().getStringExtra("title"));
        } else if (type == 1) {
            setTitleText(R.string.tv_agreement_system);

        } else if (type == 2) {
            setTitleText(R.string.tv_explains_invite);
        } else if (type == 3) {
            setTitleText(R.string.tv_hinttwo_topup);
        } else if (type == 4) {
            setTitleText(R.string.tv_agreement_system);
        } else if (type == 5) {
            setTitleText(R.string.tv_forus_system);
            // This label is shown for type 5 only.
            tvShowForus.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            setTitleText("开通会员");
            // The price request starts right away and fills the buy button's text when the reply
            // arrives.
            getMoneyCall();
            // This looks up the same view as the tvPriceOpenmember field.
            TextView tvHuiText = findViewById(R.id.tv_price_openmember);
            tvHuiText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getHuiCall();
                }
            });
        } else if (type == 7) {
            setTitleText("公告详情");
        }

        // With no url at all, the WebView is never configured and the user only sees a toast.
        if (StringUtils.isEmpty(url)) {
            getUrlCall();
        } else {
            setWebview();
        }
    }

    private void getMoneyCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The token is refreshed first so the request uses the current login state.
        updateUserToken();
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.UserMoney, map, new MyObserver(this) {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(String json) {
                ShowMoneyBean showMoneyBean = new Gson().fromJson(json, ShowMoneyBean.class);
                // Any other code leaves the button text as it is in the layout.
                if (showMoneyBean.getCode() == Api.SUCCESS) {
                    tvPriceOpenmember.setText("￥" + MyUtils.getInstans()
                            .doubleTwo(showMoneyBean.getData().getMoney()) + " 立即开通");
                }

            }
        });
    }

    private void getHuiCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        // The member order request sends the user token and the city code.
        map.put("uid", userToken);
        map.put("code", cityCode);
        HttpManager.getInstance().post(Api.openMemberOrder, map, new MyObserver(this) {
            @Override
            public void success(String json) {
                AddOrderBean addOrderBean = new Gson().fromJson(json, AddOrderBean.class);
                if (addOrderBean.getCode() == Api.SUCCESS) {
                    // On success the order data goes to PayforActivity with type 3, and this
                    // screen is closed so going back skips it.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", addOrderBean.getData());
                    bundle.putInt("type", 3);
                    ActivityCollector.getActivityCollector().toOtherActivity(PayforActivity.class, bundle);
                    ActivityCollector.getActivityCollector().finishActivity();
                } else {
                    showToast(addOrderBean.getMsg());
                }
            }
        });
    }


    private void getUrlCall() {
        showToast("无效的网络链接...");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebview() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置支持JS脚本
        settings.setDomStorageEnabled(true);
         settings.setDefaultTextEncodingName("utf-8");//设置编码
        //设置显示title
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Subclasses can override resetTitle to keep the title set in initView rather than
                // the page's own title.
                if(resetTitle()){
                    setTitle(title);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //结束webview加载资源，显示页面
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish loading after the activity is gone, so the loading view is
                // not touched then.
                if(isDestroy){//如果页面已经销毁了，就return
                    return;
                }
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                llLoading.setVisibility(View.VISIBLE);
            }

            //多次重定向
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Utils.systemErr(url);
                if (!TextUtils.isEmpty(url)) {
                    // A tapped link is an address to fetch, also when the first page (type 0) was
                    // HTML data.
                    webView.loadUrl(url);
                }
                // Returning true means the WebView does not load the URL itself; an empty URL is
                // therefore dropped with no navigation.
                return true;
            }
        });
        if (isUrl) {
            webView.loadUrl(url);
        } else {
            // A null base URL means relative links and resources in the snippet have no origin to
            // resolve against.
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

        }
    }

    @Override
    public void setOnclick() {

    }

    @Override
    public void setResume() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading is stopped and child views removed before destroy, so no callback keeps
            // working on a destroyed WebView.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 是否再设置，标题
     *
     * @return 是否用网页标题作为页面标题
     */
    protected boolean resetTitle(){
        return true;
    }
}
