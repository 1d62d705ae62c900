/*
 * Shows a product's image, price, unit and spec in a bottom dialog and lets the user step a
 * purchase quantity up or down within the stock and the purchase limit. onCreate binds the views;
 * initShow stores the product data and calls setShow to fill them, so it must be called after the
 * dialog is shown. The plus and minus clicks update buyNumber and both quantity labels. The caller
 * attaches the buy action with setBuyButton and reads the final count with getBuyNumber.
 */
package com.weldavex.ztlyy.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.utils.ImageUtils;
import com.weldavex.ztlyy.utils.MyUtils;

/**
 * Bottom dialog for choosing a purchase quantity. buyNumber is the chosen count, maxNumber the
 * purchase limit, and numf the stock.
 */
public class MyProDialog extends Dialog {
    @BindView(R.id.iv_show_product)
    SimpleDraweeView ivShowProduct;
    @BindView(R.id.tv_pri_dialog_product)
    TextView tvPriDialogProduct;
    @BindView(R.id.iv_close_dialog_product)
    ImageView ivCloseDialogProduct;
    @BindView(R.id.tv_unit_dialog_product)
    TextView tvUnitDialogProduct;
    @BindView(R.id.tv_choosenumber_dialog_product)
    TextView tvChoosenumberDialogProduct;
    @BindView(R.id.tv_gui_dialog_product)
    TextView tvGuiDialogProduct;
    @BindView(R.id.tv_less_dialog_product)
    TextView tvLessDialogProduct;
    @BindView(R.id.tv_number_dialog_product)
    TextView tvNumberDialogProduct;
    @BindView(R.id.tv_add_dialog_product)
    TextView tvAddDialogProduct;
    @BindView(R.id.btn_buy_dialog_product)
    Button btnBuyDialogProduct;
    @BindView(R.id.id_gui_dialog_product)
    TextView idGuiDialogProduct;
    Context context;

    String img, unit, gui;
    double price;
    int id, buyNumber, maxNumber;
    double numf;
    /**
     * When true, setShow relabels the buy button with the add-to-cart string and swaps its
     * background.
     */
    boolean isAddCart;

    public MyProDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.dialog_product);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void initShow(String img, int id, String unit, double price, String gui, int buyNumber, int maxNumber, boolean isAddCart, double numf) {
        this.img = img;
        this.unit = unit;
        this.price = price;
        this.gui = gui;
        this.id = id;
        this.isAddCart = isAddCart;
        this.buyNumber = buyNumber;
        this.maxNumber = maxNumber;
        this.numf = numf;
        // Rendering happens at once and reads the bound views, so this call must follow onCreate.
        setShow();
    }

    @SuppressLint("SetTextI18n")
    private void setShow() {

        ImageUtils.loadUri(ivShowProduct, img);

        SpannableStringBuilder priceText = new SpannableStringBuilder();
        priceText.append("￥" + MyUtils.getInstans().doubleTwo(price));
        // Enlarges the characters from index 1 up to but not including the last two, leaving the
        // currency sign and the final two characters at normal size. If doubleTwo returned 12.50,
        // the text ￥12.50 has length 6 and only "12." is enlarged.
        priceText.setSpan(new RelativeSizeSpan(1.5f), 1, priceText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPriDialogProduct.setText(priceText);

        tvUnitDialogProduct.setText("/" + unit);
        tvChoosenumberDialogProduct.setText("已选：" + buyNumber + unit);
        tvGuiDialogProduct.setText("规格：" + gui);
        idGuiDialogProduct.setText("购买数量 (" + unit + ")");
        tvNumberDialogProduct.setText("" + buyNumber);

        if (isAddCart) {
            // Only the true case restyles the button; with false, the layout's default text and
            // background stay.
            btnBuyDialogProduct.setText(context.getString(R.string.tv_addcart));
            btnBuyDialogProduct.setBackgroundResource(R.drawable.shade_98d_bg);
        }
    }

    public int getBuyNumber() {
        // Reflects every plus and minus step, so reading it at buy time gives the current count.
        return buyNumber;
    }

    public void setBuyButton(View.OnClickListener onClickListener) {
        // The buy button is not handled by onViewClicked, so its action comes only from this
        // listener.
        btnBuyDialogProduct.setOnClickListener(onClickListener);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.iv_close_dialog_product, R.id.tv_add_dialog_product, R.id.tv_less_dialog_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_dialog_product:
                dismiss();
                break;
            case R.id.tv_add_dialog_product:
                // A stock value above zero caps the count first at the stock and then at
                // maxNumber; zero or less is treated as no stock cap, leaving only maxNumber. For
                // example, buyNumber 3 with numf 3.0 shows the stock toast, while numf 10.0 with
                // maxNumber 3 shows the limit toast.
                if (numf > 0) {
                    if (buyNumber < numf) {
                        if (buyNumber < maxNumber) {
                            buyNumber++;
                            tvChoosenumberDialogProduct.setText("已选：" + buyNumber + unit);
                            tvNumberDialogProduct.setText("" + buyNumber);
                        } else {
                            Toast.makeText(context, "超出限购数", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "超出商品库存", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (buyNumber < maxNumber) {
                        buyNumber++;
                        tvChoosenumberDialogProduct.setText("已选：" + buyNumber + unit);
                        tvNumberDialogProduct.setText("" + buyNumber);
                    } else {
                        Toast.makeText(context, "超出限购数", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.tv_less_dialog_product:
                // The count never drops below 1; a tap at 1 does nothing and shows no message.
                if (buyNumber > 1) {
                    buyNumber--;
                    tvChoosenumberDialogProduct.setText("已选：" + buyNumber + unit);
                    tvNumberDialogProduct.setText("" + buyNumber);
                }
                break;
        }
    }
}
