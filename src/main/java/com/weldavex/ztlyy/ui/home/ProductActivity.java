/*
 * Shows the detail screen for one product under one of five sale kinds, chosen by the "type" extra
 * and read together with the product id "pid" and the activity id "id". initView posts a detail
 * request whose address depends on type. Its reply drives initShow, which fills the banner, a
 * price panel for that type, the spec row, the latest review and a web page, and caches price,
 * spec, image and limits in fields. Those fields feed the quantity dialog, sharing and the buy
 * path. The buy path checks the per-user limit on the server, checks membership, or adds to the
 * cart. Types 1 to 3 also run a one-second countdown, which onDestroy cancels.
 */
package com.weldavex.ztlyy.ui.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sinata.xldutils.utils.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.bean.BaseBean;
import com.weldavex.ztlyy.bean.HtmlBean;
import com.weldavex.ztlyy.bean.ProductBean;
import com.weldavex.ztlyy.control.GlideImageLoader;
import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.netUtls.HttpManager;
import com.weldavex.ztlyy.netUtls.MyObserver;
import com.weldavex.ztlyy.ui.cart.CartActivity;
import com.weldavex.ztlyy.ui.cart.SureActivity;
import com.weldavex.ztlyy.ui.other.LoginActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.Const;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.LogUtil;
import com.weldavex.ztlyy.utils.MyUtils;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;
import com.weldavex.ztlyy.view.CustomShareDialog;
import com.weldavex.ztlyy.view.MyProDialog;
import com.weldavex.ztlyy.view.MyTopDialog;
import com.weldavex.ztlyy.view.ScrollInterceptScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 描述 type=1---限时抢购---2--预售模式---3--超级折扣
 */
public class ProductActivity extends MyBaseActivity {
    @BindView(R.id.banner_product)
    Banner bannerProduct;
    @BindView(R.id.tv_banner_number)
    TextView tvBannerNumber;
    @BindView(R.id.rl_showprice)
    RelativeLayout rlShowprice;
    @BindView(R.id.tv_choose_product)
    TextView tvChooseProduct;
    @BindView(R.id.tv_evanumber_product)
    TextView tvEvanumberProduct;
    @BindView(R.id.tv_alleva_product)
    TextView tvAllevaProduct;
    @BindView(R.id.iv_eva_product)
    SimpleDraweeView ivEvaProduct;
    @BindView(R.id.tv_evaname_product)
    TextView tvEvanameProduct;
    @BindView(R.id.iv_evashow_product)
    ImageView ivEvashowProduct;
    @BindView(R.id.tv_evapoint_product)
    TextView tvEvapointProduct;
    @BindView(R.id.tv_evatime_product)
    TextView tvEvatimeProduct;
    @BindView(R.id.tv_evadetail_product)
    TextView tvEvadetailProduct;
    @BindView(R.id.btn_buy_product)
    Button btnBuyProduct;
    @BindView(R.id.ll_choose_product)
    LinearLayout llChooseProduct;
    @BindView(R.id.ll_eva_product)
    LinearLayout llEvaProduct;
    @BindView(R.id.tv_noeva_product)
    TextView tvNoevaProduct;
    @BindView(R.id.iv_totop_product)
    ImageView ivTotopProduct;
    @BindView(R.id.webview_product)
    WebView webviewProduct;
    @BindView(R.id.scrollview_product)
    ScrollInterceptScrollView scrollviewProduct;
    /**
     * Copied from the detail reply in initShow and passed unchanged to the quantity dialog; this
     * class does no arithmetic with it.
     */
    private double numf; //倍数
    /**
     * Assigned only in initData. The request address, price panel, spec text, buy path and share
     * link all switch on it, and a value outside 1 to 5 matches none of their branches.
     */
    int type;//1--限时抢购---2--预售模式---3--超级折扣---4--会员价格---5--精选商品
    int pid;//商品id
    int id;//活动id
    MyProDialog myProDialog;
    /**
     * Starts at 1 and is overwritten with the dialog's quantity whenever the quantity dialog
     * closes, so the next dialog opens with the last chosen number.
     */
    int buymber;//商品数量
    List<String> list_path;
    String unit;//单位
    double price;//价格
    String gui;//规格
    String img;//图片
    /**
     * Cap passed to the quantity dialog. It holds the server's num, except that initShow replaces
     * it with 99 for types 4 and 5.
     */
    int maxNumber;//限购数
    /**
     * Holds the server's num for every type, including 4 and 5; getEndCall checks past purchases
     * against this value, not against maxNumber.
     */
    int numShow;//用来判断最大购买量
    /**
     * Remaining countdown parts, shared between initTime and the timer's onTick. hourTime also
     * carries whole days, so it can exceed 23.
     */
    int hourTime, secondTime, mineTime;
    CountDownTimer countDownTimer;//定时器
    String goodsName;//商品名称
    String mark;//描述
    MyTopDialog myTopDialog;
    /**
     * Review count from the reply; it is shown beside the review title and passed on to the full
     * review list.
     */
    int plNum;//评论数量
    CustomShareDialog shareDialog;
    /**
     * Cart count read from preferences in setResume.
     */
    int shopNumber;// 购物车数量
    /**
     * Set to true only in the type 5 branch of initShow. The quantity dialog receives it, and it
     * stays false for other types.
     */
    boolean isAddCart;//是否是精选商品
    @Override
    public void initData() {
        // getBundleInt falls back to 0 when an extra is absent, so a missing type matches none of
        // the type branches in this class.
        type = getBundleInt("type", 0);
        pid = getBundleInt("pid", 0);
        id = getBundleInt("id", 0);
        buymber = 1;//默认从1开始
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.layout_product);
    }

    @Override
    public void initView() {
        // The toolbar's right icon opens the cart screen and works without waiting for product
        // data.
        setRightImg(getResources().getDrawable(R.drawable.nav_shoppingcart));
        setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //购物车
                ActivityCollector.getActivityCollector().toOtherActivity(CartActivity.class);
            }
        });
        // The detail request is sent here. All views that depend on the product are filled later,
        // in initShow, when the reply arrives.
        getCall();
        // y is the vertical scroll offset; for example 301 shows the back-to-top button and 300
        // hides it.
        scrollviewProduct.setOnObservableScrollViewListener(new ScrollInterceptScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int x, int y, int oldx, int oldy) {
                //判断是否显示回到顶部按钮
                if (y > 300) {
                    //显示
                    ivTotopProduct.setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    ivTotopProduct.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the request from the HttpManager base map plus uid, id and pid, and picks the address
     * from type 1 to 5. On a success code it hands the data part to initShow; any other code only
     * shows the server message as a toast.
     */
    private void getCall() {
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        map.put("id", String.valueOf(id));
        map.put("pid", String.valueOf(pid));
        // Stays null when type is outside 1 to 5.
        String url = null;
        if (type == 1) {
            url = Api.runonDetail;
        } else if (type == 2) {
            url = Api.presellDetail;
        } else if (type == 3) {
            url = Api.discoountDetail;
        } else if (type == 4) {
            url = Api.membersDetail;
        } else if (type == 5) {
            url = Api.goodsInfo;
        }
        HttpManager.getInstance().post(url, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                // The whole reply is parsed into ProductBean before the code is checked, so the
                // message is available in both outcomes.
                ProductBean productBean = new Gson().fromJson(data, ProductBean.class);
                if (productBean.getCode() == Api.SUCCESS) {
                    //请求数据成功
                    initShow(productBean.getData());
                } else {
                    showToast(productBean.getMsg());
                }
            }
        });
    }

    /**
     * 描述 显示商品详情
     */
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    private void initShow(ProductBean.DataBean dataBean) {
        // Called once per successful detail reply. The banner is set first. Then the fields later
        // read by the dialog, sharing and buying are cached, and one price panel per type 1 to 5
        // is inflated and added into rlShowprice.
        initBanner(dataBean.getImgs());
        //数据初始化
        unit = dataBean.getUnit();
        price = dataBean.getPice();
        gui = dataBean.getGui();
        img = dataBean.getImg();
        // maxNumber and numShow both start as the server's num; only maxNumber may be replaced
        // below.
        maxNumber = dataBean.getNum();
        numf = dataBean.getNumf();
        goodsName = dataBean.getName();
        mark = dataBean.getMark();
        numShow = dataBean.getNum();
        View view = null;
        if (type == 1) {
            //限时抢购
            view = LayoutInflater.from(this).inflate(R.layout.item_pro_runon, null);
            initAddView(view, dataBean);
            // For types 1 to 3, a surplus of 0 or less marks the product sold out. The buy button
            // gets the sold-out text and a grey background, and both the buy button and the spec
            // row stop taking clicks, so the quantity dialog cannot open.
            if (dataBean.getSurplusNum() <= 0) {
                //可购买量为0
                btnBuyProduct.setText(getResources().getString(R.string.tv_sellout));
                btnBuyProduct.setBackgroundResource(R.color.textColor9);
                btnBuyProduct.setClickable(false);
                llChooseProduct.setClickable(false);
            }
        } else if (type == 2) {
            //超级预售商品
            view = LayoutInflater.from(this).inflate(R.layout.item_pro_presell, null);
            initAddView(view, dataBean);
            TextView tvSendtime = view.findViewById(R.id.tv_sendtime_pro);
            // The shipment time is formatted as a date by MyUtils and placed inside the sentence.
            tvSendtime.setText("现在下单，商品于" + MyUtils.getInstans().showTimeYMD(dataBean.getShipmentsTime()) + "统一发货");
            TextView tvMax = view.findViewById(R.id.tv_all_presell);
            TextView tvNow = view.findViewById(R.id.tv_had_presell);
            TextView tvLeft = view.findViewById(R.id.tv_end_presell);
            // The total, reached and remaining presale counts are each formatted with doubleDelete
            // before display.
            tvMax.setText(MyUtils.getInstans().doubleDelete(dataBean.getMaxNum()));
            tvNow.setText(MyUtils.getInstans().doubleDelete(dataBean.getReachNum()));
            tvLeft.setText(MyUtils.getInstans().doubleDelete(dataBean.getSurplusNum()));
            if (dataBean.getSurplusNum() <= 0) {
                //可购买量为0
                btnBuyProduct.setText(getResources().getString(R.string.tv_sellout));
                btnBuyProduct.setBackgroundResource(R.color.textColor9);
                btnBuyProduct.setClickable(false);
                llChooseProduct.setClickable(false);
            }
        } else if (type == 3) {
            //限量超级折扣
            view = LayoutInflater.from(this).inflate(R.layout.item_pro_discount, null);
            initAddView(view, dataBean);
            TextView tvZhe = view.findViewById(R.id.tv_zhe_pro);
            // The discount value is shown with the 折 suffix appended as is.
            tvZhe.setText(dataBean.getDiscount() + "折");
            if (dataBean.getSurplusNum() <= 0) {
                //可购买量为0
                btnBuyProduct.setText(getResources().getString(R.string.tv_sellout));
                btnBuyProduct.setBackgroundResource(R.color.textColor9);
                btnBuyProduct.setClickable(false);
                llChooseProduct.setClickable(false);
            }
        } else if (type == 4) {
            //会员特权活动
            maxNumber = 99;//上限无限大
            // Type 4 has no stock check, so its buy button and spec row keep their layout state.
            view = LayoutInflater.from(this).inflate(R.layout.item_pro_exclus, null);
            initFourView(view, dataBean);
        }else if(type==5){
            //精选商品
            isAddCart=true;
            maxNumber=99;
            view = LayoutInflater.from(this).inflate(R.layout.item_pro_exclus, null);
            // Type 5 reuses the type 4 layout but hides rl_exc_back.
            RelativeLayout relativeLayout=view.findViewById(R.id.rl_exc_back);
            relativeLayout.setVisibility(View.GONE);
            initFiveView(view,dataBean);
            // Type 5 checks inventory instead of surplus. Unlike the other types, it also sets the
            // in-stock state explicitly: add-to-cart text, shaded background and clickable views.
            if(dataBean.getInventory()<=0){
                //库存为0
                btnBuyProduct.setText(getResources().getString(R.string.tv_sellout));
                btnBuyProduct.setBackgroundResource(R.color.textColor9);
                btnBuyProduct.setClickable(false);
                llChooseProduct.setClickable(false);
            }else {
                //库存不为0
                btnBuyProduct.setText(getResources().getString(R.string.tv_addcart));
                btnBuyProduct.setBackgroundResource(R.drawable.shade_98d_bg);
                btnBuyProduct.setClickable(true);
                llChooseProduct.setClickable(true);
            }
        }
        // The panel was inflated without a parent, so its root layout params from XML are not
        // kept, and addView gives it rlShowprice's defaults.
        rlShowprice.addView(view);
        //规格显示
        if (type == 4) {
            // Type 4 shows the spec alone; the other types add the unit, so spec "500g" with unit
            // "box" gives "500g/box".
            tvChooseProduct.setText(dataBean.getGui());
        } else {
            tvChooseProduct.setText(dataBean.getGui() + "/" + dataBean.getUnit());
        }
        //评论显示
        plNum=dataBean.getPlnum();
        // The count follows the label in parentheses, for example the label plus "(12)".
        tvEvanumberProduct.setText(getString(R.string.tv_eva_product) + "(" + plNum + ")");
        // A review is shown only when one exists with a nonzero id; otherwise the review block is
        // hidden and the no-review text is shown. Each review field is set only when non-null, so
        // a missing field keeps the layout's default.
        if (dataBean.getEvaluate() != null && dataBean.getEvaluate().getId() != 0) {
            llEvaProduct.setVisibility(View.VISIBLE);
            tvNoevaProduct.setVisibility(View.GONE);
            if (dataBean.getEvaluate().getImg() != null) {
                //设置评论人的图片
                ImageUtils.loadUri(ivEvaProduct, dataBean.getEvaluate().getImg());
            }
            if (dataBean.getEvaluate().getName() != null) {
                //设置评论人姓名
                tvEvanameProduct.setText(dataBean.getEvaluate().getName());
            }
            if (dataBean.getEvaluate().getCreateTime() != null) {
                //时间
                long timens=MyUtils.getInstans().getLongTime(dataBean.getEvaluate().getCreateTime());
                tvEvatimeProduct.setText(MyUtils.getInstans().showTimeYMDHM(timens));
            }
            if (dataBean.getEvaluate().getContent() != null) {
                //设置详情
                tvEvadetailProduct.setText(dataBean.getEvaluate().getContent());
            }
            // A score other than 1, 2 or 3 sets neither the label nor the icon.
            int score = dataBean.getEvaluate().getScore();//1-2-3--差中好
            if (score == 1) {
                tvEvapointProduct.setText("差评");
                ivEvashowProduct.setImageResource(R.drawable.com_bad);
            } else if (score == 2) {
                tvEvapointProduct.setText("中评");
                ivEvashowProduct.setImageResource(R.drawable.com_mid);
            } else if (score == 3) {
                tvEvapointProduct.setText("好评");
                ivEvashowProduct.setImageResource(R.drawable.com_good);
            }
        } else {
            llEvaProduct.setVisibility(View.GONE);
            tvNoevaProduct.setVisibility(View.VISIBLE);
        }
        //图文详情
        WebSettings webSettings = webviewProduct.getSettings();
        // The detail page is loaded from the reply's url with JavaScript and DOM storage on. It is
        // laid out as a single column and loaded zoomed out to fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webviewProduct.loadUrl(dataBean.getUrl());
        //购买按钮
        btnBuyProduct.setVisibility(View.VISIBLE);
    }

    /**
     * 描述 显示精选商品
     */
    private void initFiveView(View view, ProductBean.DataBean dataBean) {
        // Builds the type 5 panel. The price line is the VIP label plus the price from doubleTwo.
        // The old price and the name line depend on the userType saved in preferences, which
        // defaults to 0.
        TextView tv_price_pro = view.findViewById(R.id.tv_price_pro);
        TextView tv_oldprice_pro = view.findViewById(R.id.tv_oldprice_pro);
        int userType = (int) SharedPreferenceUtils.get(this, Const.User.TYPE, 0); //用户身份
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(mContext.getString(R.string.tv_vipshow));
        sp.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getPice()));
        // Enlarges the text 1.5 times from index 4 up to two characters before the end; with a
        // combined length of 12, indexes 4 to 9 are enlarged.
        sp.setSpan(new RelativeSizeSpan(1.5f), 4, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_price_pro.setText(sp);
        // userType 1 sees the struck-through retail price. userType 2 has it hidden while it still
        // takes space. Any other value leaves the view as the layout has it.
        if (userType == 1) {
            SpannableStringBuilder sp1 = new SpannableStringBuilder();
            sp1.append(mContext.getString(R.string.tv_shishow));
            sp1.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
            sp1.setSpan(new StrikethroughSpan(), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_oldprice_pro.setText(sp1);
        } else if (userType == 2) {
            tv_oldprice_pro.setVisibility(View.INVISIBLE);
        }
        TextView tvGrade = view.findViewById(R.id.tv_grade_pro);
        // Member levels 1 to 4 each get their own label; any other value hides the label but keeps
        // its space.
        if(dataBean.getMember()==1){
            tvGrade.setText("普通会员专享");//会员等级--1-普通 2-白银 3-黄金 4-砖石
        }else if(dataBean.getMember()==2){
            tvGrade.setText("白银会员专享");//会员等级--1-普通 2-白银 3-黄金 4-砖石
        }else if(dataBean.getMember()==3){
            tvGrade.setText("黄金会员专享");//会员等级--1-普通 2-白银 3-黄金 4-砖石
        }else if(dataBean.getMember()==4){
            tvGrade.setText("钻石会员专享");//会员等级--1-普通 2-白银 3-黄金 4-砖石
        }else {
            tvGrade.setVisibility(View.INVISIBLE);
        }
        TextView tvName = view.findViewById(R.id.tv_name_pro);
        TextView tvDescription = view.findViewById(R.id.tv_type_pro);
        tvName.setText(dataBean.getName());
        // For userType 2, the name view gets a small grey suggested-price line with the unit, then
        // a blank line, then the name. This replaces the plain name set just above.
        if (userType == 2) {
            SpannableStringBuilder sp8 = new SpannableStringBuilder();
            sp8.append("建议零售价：￥").append(MyUtils.getInstans().doubleTwo(dataBean.getJymoney())).append("/").append(dataBean.getUnit());
            sp8.setSpan(new RelativeSizeSpan(0.8f), 0, sp8.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp8.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.A1A4)), 0, sp8.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp8.append("\n");
            sp8.append("\n");
            sp8.append(dataBean.getName());
            tvName.setText(sp8);
        }
        tvDescription.setText(dataBean.getMark());
        TextView shareTv =view.findViewById(R.id.tv_share_pro);
        // The share link view exists only inside this panel, so sharing can only start after
        // initShow has filled the fields that setShare reads.
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareDialog();
            }
        });
    }

    /**
     * 描述 添加会员的显示效果
     */
    @SuppressLint("SetTextI18n")
    private void initFourView(View view, ProductBean.DataBean dataBean) {
        // Builds the type 4 panel. It shows the same VIP price and struck-through retail price as
        // initAddView but with no unit after the price, the name and description, a fixed member
        // label, and a plan line built from x, y and z.
        TextView tv_price_pro = view.findViewById(R.id.tv_price_pro);
        TextView tv_oldprice_pro = view.findViewById(R.id.tv_oldprice_pro);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(mContext.getString(R.string.tv_vipshow));
        sp.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getPice()));
        sp.setSpan(new RelativeSizeSpan(1.5f), 4, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_price_pro.setText(sp);
        SpannableStringBuilder sp1 = new SpannableStringBuilder();
        sp1.append(mContext.getString(R.string.tv_shishow));
        sp1.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
        sp1.setSpan(new StrikethroughSpan(), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_oldprice_pro.setText(sp1);

        TextView tvName = view.findViewById(R.id.tv_name_pro);
        TextView tvDescription = view.findViewById(R.id.tv_type_pro);
        tvName.setText(dataBean.getName());
        tvDescription.setText(dataBean.getMark());
        TextView hintTv = view.findViewById(R.id.tv_hint_product);
        // With x 2, y 30, z 60 and unit 盒, the text is 每天2盒,一共30天，共60盒.
        hintTv.setText("每天" + dataBean.getX() + dataBean.getUnit() + ",一共" + dataBean.getY()
                + "天，共" + dataBean.getZ() + dataBean.getUnit());
        TextView tvHui = view.findViewById(R.id.tv_grade_pro);
        tvHui.setText("会员专享");
        //分享点击事件
        TextView shareTv =view.findViewById(R.id.tv_share_pro);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareDialog();
            }
        });
    }

    /**
     * 描述 抢购等逻辑添加
     */
    @SuppressLint("SetTextI18n")
    private void initAddView(View view, ProductBean.DataBean dataBean) {
        //添加价格显示
        TextView tv_price_pro = view.findViewById(R.id.tv_price_pro);
        // Shared panel setup for types 1 to 3: prices, countdown, name, description, purchase
        // limit hint and share link.
        TextView tv_oldprice_pro = view.findViewById(R.id.tv_oldprice_pro);
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(mContext.getString(R.string.tv_vipshow));
        sp.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getPice()));
        sp.setSpan(new RelativeSizeSpan(1.5f), 4, sp.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The unit is appended after the span is set, so " /unit" stays outside the enlarged range
        // and keeps the normal size.
        sp.append(" /" + dataBean.getUnit());
        tv_price_pro.setText(sp);
        SpannableStringBuilder sp1 = new SpannableStringBuilder();
        sp1.append(mContext.getString(R.string.tv_shishow));
        sp1.append("￥" + MyUtils.getInstans().doubleTwo(dataBean.getMoney()));
        sp1.setSpan(new StrikethroughSpan(), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_oldprice_pro.setText(sp1);
        //添加倒计时背景
        RelativeLayout rl_showtime = view.findViewById(R.id.rl_showtime_pro);
        // These countdown views are passed to initTime, which also makes rl_showtime visible.
        TextView tv_hour_pro = view.findViewById(R.id.tv_hour_pro);
        TextView tv_min_pro = view.findViewById(R.id.tv_min_pro);
        TextView tv_second_pro = view.findViewById(R.id.tv_second_pro);
        //设置倒计时
        initTime(dataBean.getStartTime(), dataBean.getEndTime(), rl_showtime, tv_hour_pro, tv_min_pro, tv_second_pro);
        //设置商品标题 描述
        TextView tv_name_pro = view.findViewById(R.id.tv_name_pro);
        TextView tv_describe_pro = view.findViewById(R.id.tv_describe_pro);
        tv_name_pro.setText(dataBean.getName());
        tv_describe_pro.setText(dataBean.getMark());
        TextView hintTv = view.findViewById(R.id.tv_hint_product);
        // The hint shows the server's num, the same value getEndCall enforces through numShow.
        hintTv.setText("该商品每人限购" + dataBean.getNum() + "件");
        //分享点击事件
        TextView shareTv =view.findViewById(R.id.tv_share_pro);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setShareDialog();
            }
        });
    }

    /**
     * 描述 轮播图 初始化
     */
    private void initBanner(List<ProductBean.DataBean.ImgsBean> imgs) {
        // Collects each image address into list_path, which setBanner also reads for the page
        // counter.
        list_path = new ArrayList<>();
        for (ProductBean.DataBean.ImgsBean ib : imgs) {
            list_path.add(ib.getImg());
        }
        setBanner(list_path);
    }

    /**
     * 描述 轮播图数据
     */
    private void setBanner(final List<String> list_path) {
        //设置banner样式
        bannerProduct.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        bannerProduct.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerProduct.setImages(list_path);
        // The counter starts at "1/N" before any page change, so 5 images read 1/5.
        tvBannerNumber.setText(1 + "/" + list_path.size());
        //设置banner动画效果
        bannerProduct.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        bannerProduct.isAutoPlay(true);
        //设置轮播时间
        bannerProduct.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerProduct.setIndicatorGravity(BannerConfig.RIGHT);
        // Only page selection is handled: the counter reads position + 1 over the list size, so
        // position 2 of 5 reads 3/5.
        bannerProduct.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                tvBannerNumber.setText((position + 1) + "/" + list_path.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerProduct.start();
    }

    /**
     * 描述 加入开启倒计时
     */
    private void initTime(String startTime, String endTime, RelativeLayout rl_showtime,
                          final TextView tv_hour_pro, final TextView tv_min_pro, final TextView tv_second_pro) {
        // A previous timer is stopped, and its onFinish resets the three fields to 0, before new
        // values are computed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        long startms = System.currentTimeMillis();
        // endTime is a string of epoch milliseconds; Long.parseLong throws NumberFormatException
        // if it is not numeric. remainingMs is the end time minus now.
        long endms = Long.parseLong(endTime);
        long remainingMs = endms - startms;
        rl_showtime.setVisibility(View.VISIBLE);
        // The remaining span is read as a date in GMT counted from the epoch, so the calendar
        // fields are the span's parts. For example, 90061000 ms is 1 day 1 h 1 min 1 s. That
        // gives 2 January 01:01:01, so DAY_OF_YEAR = 2, and hourTime = 1 + (2 - 1) * 24 = 25. The
        // day count holds only for spans under one year, because DAY_OF_YEAR starts again in the
        // next year.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
        calendar.setTimeInMillis(0);
        calendar.setTimeInMillis(remainingMs);
        // Logs the date the remaining span maps to, which helps check the field split below.
        LogUtil.e("msg", calendar.getTime().toString());
        hourTime = calendar.get(Calendar.HOUR_OF_DAY);
        mineTime = calendar.get(Calendar.MINUTE);
        secondTime = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        hourTime = hourTime + (day - 1) * 24;
        // The fields are counted down by hand, one second per tick, and millisUntilFinished is
        // never read. Seconds borrow from minutes and minutes from hours. When all three reach
        // zero, onFinish stops the timer and the display stays at zero.
        countDownTimer = new CountDownTimer(remainingMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每秒减1
                if (secondTime > 0) {
                    secondTime--;
                } else {
                    secondTime = 59;
                    if (mineTime > 0) {
                        mineTime--;
                    } else {
                        mineTime = 59;
                        if (hourTime > 0) {
                            hourTime--;
                        } else {
                            // Reached only when all three were already 0 at this tick. onFinish
                            // then zeroes the 59s set just above, before the views are rewritten.
                            countDownTimer.onFinish();
                        }
                    }
                }
                // Each tick rewrites all three views through formatTime, so the hours view
                // includes days, for example 25 for one day and one hour.
                tv_second_pro.setText(MyUtils.getInstans().formatTime(secondTime));
                tv_min_pro.setText(MyUtils.getInstans().formatTime(mineTime));
                tv_hour_pro.setText(MyUtils.getInstans().formatTime(hourTime));
            }

            @Override
            public void onFinish() {
                // Stopping here also ends the timer when onTick calls onFinish by hand, before the
                // duration has run out.
                cancel();
                hourTime = mineTime = secondTime = 0;
            }
        };
        countDownTimer.start();
    }

    /**
     * 描述 打开分享dialog
     */
    private void setShareDialog() {
        // Any open share dialog is dismissed and a fresh one is built. The icon ids map to the
        // SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ and SINA targets, and any other id does nothing.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new CustomShareDialog(this, new CustomShareDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int id) {
                switch (id) {
                    case R.id.iv_wx_share:
                        setShare(SHARE_MEDIA.WEIXIN);
                        break;
                    case R.id.iv_fri_share:
                        setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case R.id.iv_qq_share:
                        setShare(SHARE_MEDIA.QQ);
                        break;
                    case R.id.iv_weibo_share:
                        setShare(SHARE_MEDIA.SINA);
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * 描述 分享商品链接
     */
    private void setShare(SHARE_MEDIA share_media) {
        // Builds the share link from the fixed base, Api.FX, id, pid and a type code. The code
        // differs from this screen's type: 5 becomes 1, 1 becomes 2, 2 becomes 3, 3 becomes 4 and
        // 4 becomes 5. Any other type leaves "type=" empty.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://shop.example/api/");
        stringBuffer.append(Api.FX).append("?id=");
        stringBuffer.append(id).append("&pid=");
        stringBuffer.append(pid).append("&type=");
        switch (type){
            case 5:
                stringBuffer.append("1");
                break;
            case 1:
                stringBuffer.append("2");
                break;
            case 2:
                stringBuffer.append("3");
                break;
            case 3:
                stringBuffer.append("4");
                break;
            case 4:
                stringBuffer.append("5");
                break;
            default:
                break;
        }
        // Title, thumbnail and description come from goodsName, img and mark, cached in initShow.
        UMWeb umWeb = new UMWeb(stringBuffer.toString());
        umWeb.setTitle(goodsName);
        umWeb.setThumb(new UMImage(this, img));
        umWeb.setDescription(mark);

        // The outcome comes back through shareListener.
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Only a successful share closes the share dialog; start, error and cancel are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onStart: 开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onResult: 分享成功");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.e(TAG, t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.e(TAG, "onCancel: 取消分享");
        }
    };

    /**
     * 描述 添加监听事件
     */
    @Override
    public void setOnclick() {
    }

    /**
     * Reads the cart count saved under "shopNumber", defaulting to 0, and passes it to
     * showNumberCart.
     */
    @Override
    public void setResume() {
        shopNumber = (int) SharedPreferenceUtils.get(ProductActivity.this, "shopNumber", 0);
        showNumberCart(shopNumber);
    }

    /**
     * Banner autoplay runs only while the screen is started and stops again in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        bannerProduct.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        bannerProduct.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sale countdown would otherwise tick on, holding this screen, until the sale ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives each activity result, so platform callbacks can reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and onViewClicked to this activity.
        ButterKnife.bind(this);
    }


    /**
     * The buy button and the spec row both open the quantity dialog; neither can reach it once
     * initShow has made them unclickable for sold-out items. The all-reviews link passes pid as
     * "id", together with type, name, image and review count.
     */
    @OnClick({R.id.tv_alleva_product, R.id.btn_buy_product, R.id.ll_choose_product, R.id.iv_totop_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alleva_product:
                //显示所有评论
                Bundle bundleEva=new Bundle();
                bundleEva.putInt("id",pid);
                bundleEva.putInt("type",type);
                bundleEva.putString("title",goodsName);
                bundleEva.putString("img",img);
                bundleEva.putInt("number",plNum);
                ActivityCollector.getActivityCollector().toOtherActivity(EvaDetailActivity.class,bundleEva);
                break;
            case R.id.btn_buy_product://购买
                showMyProDialog();
                break;
            case R.id.ll_choose_product:
                showMyProDialog();
                break;
            case R.id.iv_totop_product:
                //回到顶部
                scrollviewProduct.fullScroll(View.FOCUS_UP);
                break;
        }
    }

    /**
     * 描述 弹出修改规格dialog
     */
    private void showMyProDialog() {
        // Replaces any showing quantity dialog with a new one. It fills the new dialog after
        // show() with the cached product fields and buymber, and keeps the chosen quantity on
        // dismiss.
        if (myProDialog != null && myProDialog.isShowing()) {
            myProDialog.dismiss();
        }
        myProDialog = new MyProDialog(this);
        myProDialog.show();
        // The dialog gets buymber as its start quantity and maxNumber as its cap, so types 4 and 5
        // allow up to 99 while other types use the server's num.
        myProDialog.initShow(img, pid, unit, price, gui, buymber, maxNumber,isAddCart,numf);
        myProDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any dismissal, including the one the buy button triggers, copies the dialog
                // quantity into buymber.
                buymber = myProDialog.getBuyNumber();
            }
        });
        myProDialog.setBuyButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing first lets the dismiss listener store the quantity. The token is then
                // refreshed, and an empty token sends the user to login with nothing bought.
                myProDialog.dismiss();
                updateUserToken();
                if (StringUtils.isEmpty(userToken)) {
                    ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
                    return;
                }
                buymber = myProDialog.getBuyNumber();
                // The bundle carries type, quantity, pid, id and img to the order page.
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("number", buymber);
                bundle.putInt("pid", pid);
                bundle.putInt("id",id);
                bundle.putString("img", img);
                // Type 4 checks the saved ISMEMBER flag: 1 shows the membership dialog, 2 goes
                // straight to the order page, and anything else, including the default 0, does
                // nothing. Type 5 adds to the cart, and types 1 to 3 ask the server first.
                if (type == 4) {
                    int isMember = (int) SharedPreferenceUtils.get(ProductActivity.this, Const.User.ISMEMBER, 0);
                    //1-否 2-是
                    if (isMember == 1) {
                        //显示开通会员的dialog
                        showMyTopDialog();
                    } else if (isMember == 2) {
                        ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);
                    }
                } else if(type==5){
                    //精选商品添加购物车
                    addCartCall(buymber);
                }else {
                    getEndCall(bundle, buymber);
                }
            }
        });
    }

    /**
     * 描述 请求数据判断是否可购买
     */
    private void getEndCall(final Bundle bundle, final int buymber) {
        // Asks the server how many of pid this user has already ordered. The type code sent swaps
        // 2 and 3: 1 stays 1, 2 becomes 3, 3 becomes 2, and other types send none.
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("uid", userToken);
        switch (type) {
            case 1:
                map.put("type", "1");
                break;
            case 2:
                map.put("type", "3");
                break;
            case 3:
                map.put("type", "2");
                break;
        }
        map.put("pid", String.valueOf(pid));
        HttpManager.getInstance().post(Api.OrderNum, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                BaseBean orderNum = new Gson().fromJson(data, BaseBean.class);
                if (orderNum.getCode() == Api.SUCCESS) {
                    // Take numShow 5. Having bought 5 or more gives the limit message. Having
                    // bought 3 and asking for 3 gives 6, over 5, so the toast says only 2 more.
                    // Having bought 3 and asking for 2 opens the order page.
                    double yourNum = (Double) orderNum.getData(); //已经购买数量
                    if (yourNum >= numShow) {
                        showToast("该商品每人限购" + numShow + "件");
                    } else if (buymber + yourNum > numShow) {
                        showToast("该商品限购，您只能购买" + (int) (numShow - yourNum) + "件");
                    } else {
                        // All three types open the same order page with the bundle built in
                        // showMyProDialog.
                        if (type == 1) {
                            //判断是否还可购买
                            ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);
                        } else if (type == 2) {
                            //判断是否还可购买
                            ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);
                        } else if (type == 3) {
                            //判断是否还可购买
                            ActivityCollector.getActivityCollector().toOtherActivity(SureActivity.class, bundle);
                        }
                    }
                } else {
                    // A non-success code shows the server message, and nothing opens.
                    showToast(orderNum.getMsg());
                }
            }
        });
    }

    /**************************************会员专享 开通会员的 dialog*****************************************/
    private void showMyTopDialog() {
        // Only the right button is wired here; it closes the dialog and fetches the membership
        // page.
        if (myTopDialog != null && myTopDialog.isShowing()) {
            myTopDialog.dismiss();
        }
        myTopDialog = new MyTopDialog(ProductActivity.this);
        myTopDialog.show();
        myTopDialog.setHintTitle("开通会员");
        myTopDialog.setHintText("该商品仅限会员购买哦，赶紧开通会员吧");
        TextView hintTvTwo = myTopDialog.getHintTvTwo();
        hintTvTwo.setText("会员还可专享商品会员价哦～");
        hintTvTwo.setTextColor(getResources().getColor(R.color.FF9500));
        myTopDialog.setBtnText("暂不开通", "立即开通");
        myTopDialog.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myTopDialog.dismiss();
                //设置开通会员
                getHtmlCall();
            }
        });
    }

    /**
     * 描述 获取会员说明h5
     */
    private void getHtmlCall() {
        // Requests html type 7 and opens WebActivity with type 6, passing the returned content as
        // "url".
        showDialog();
        HashMap<String, String> map = HttpManager.getInstance().getMap();
        map.put("type", String.valueOf(7));
        HttpManager.getInstance().post(Api.getHtml, map, new MyObserver(this) {
            @Override
            public void success(String data) {
                HtmlBean htmlBean = new Gson().fromJson(data, HtmlBean.class);
                if (htmlBean.getCode() == Api.SUCCESS) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 6);
                    intent.putExtra("url", htmlBean.getData().getContent());
                    ActivityCollector.getActivityCollector().toOtherActivity(WebActivity.class, intent);
                } else {
                    showToast(htmlBean.getMsg());
                }
            }
        });
    }

    /**
     *描述 精选商品加入购物车
     */
    private void addCartCall(int number) {
        // Needs a login token and a saved phone; without a phone it opens the phone dialog instead
        // of adding. Otherwise it posts uid, gid (the pid) and num. On success it shows a toast
        // and refreshes the cart count with getCartNumberCall.
        updateUserToken();
        //判断是否已登录
        if (StringUtils.isEmpty(userToken)) {
            ActivityCollector.getActivityCollector().toOtherActivity(LoginActivity.class);
            return;
        } else {
            //判断是否绑定手机号
            String phone = (String) SharedPreferenceUtils.get(this, Const.User.PHONE, "");
            if (StringUtils.isEmpty(phone)) {
                showMyPhoneDialog();
            } else {
                showDialog();
                HashMap<String, String> map = HttpManager.getInstance().getMap();
                map.put("uid", userToken);
                map.put("gid", String.valueOf(pid));
                map.put("num", String.valueOf(number));
                HttpManager.getInstance().post(Api.addCart, map, new MyObserver(this) {
                    @Override
                    public void success(String data) {
                        BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                        if (baseBean.getCode() == Api.SUCCESS) {
                            showToast("添加购物车成功");
                            getCartNumberCall();
                        } else {
                            showToast(baseBean.getMsg());
                        }
                    }
                });
            }
        }
    }
}
