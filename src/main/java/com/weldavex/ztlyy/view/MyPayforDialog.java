/*
 * Shows a bottom sheet for entering a six-character payment password into an EditText, mirroring
 * each typed character as an asterisk across six TextView boxes. onCreate binds the views, orders
 * the boxes into textViews and attaches textWatcher. After every edit, the watcher masks the
 * boxes. Once six characters are present, it hides the input panel and keyboard, clears the field,
 * hands the password to the ShowPass callback and dismisses. onViewClicked handles closing, the
 * tap on the box row, and going to the reset screen.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.mine.ResetPayActivity;
import com.weldavex.ztlyy.utils.ActivityCollector;
import com.weldavex.ztlyy.utils.MyUtils;

public class MyPayforDialog extends Dialog {
    @BindView(R.id.iv_close_payfor)
    ImageView ivClosePayfor;
    @BindView(R.id.edt_pay_gone)
    EditText edtPayGone;
    @BindView(R.id.tv_pass1)
    TextView tvPass1;
    @BindView(R.id.tv_pass2)
    TextView tvPass2;
    @BindView(R.id.tv_pass3)
    TextView tvPass3;
    @BindView(R.id.tv_pass4)
    TextView tvPass4;
    @BindView(R.id.tv_pass5)
    TextView tvPass5;
    @BindView(R.id.tv_pass6)
    TextView tvPass6;
    @BindView(R.id.ll_payshow)
    LinearLayout llPayshow;
    @BindView(R.id.tv_forget_payfor)
    TextView tvForgetPayfor;
    @BindView(R.id.ll_payfor)
    LinearLayout llPayfor;
    private Context mContext;

    private boolean isCanOpen;
    private String payPassShow;
    private TextView[] textViews;
    String password;
    ShowPass showPass;


    public MyPayforDialog(Context context) {
        super(context, R.style.CustomStateDialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_payfor);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Array order decides which box is masked for each typed position, so tvPass1 must stay
        // first and tvPass6 last.
        textViews = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};

        edtPayGone.addTextChangedListener(textWatcher);
        edtPayGone.setFocusable(true);                            //重新获取焦点
        edtPayGone.setFocusableInTouchMode(true);
        // Focus goes to edtPayGone so that keystrokes land there and drive the watcher.
        edtPayGone.requestFocus();
    }

    /**
     * 获取密码输入
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            payPassShow = edtPayGone.getText().toString();
            setHintShow(payPassShow);
            if (payPassShow.length() == 6) {
                isCanOpen = false;
                llPayfor.setVisibility(View.GONE);
                MyUtils.getInstans().hideKeyboard(edtPayGone);

                // The password is read before the field is cleared. setText("") re-enters
                // afterTextChanged with an empty string, which blanks all six boxes and, at length
                // 0, skips this branch.
                password = edtPayGone.getText().toString();
                edtPayGone.setText("");

                // With no ShowPass set, the entered password is dropped and the dialog still
                // dismisses.
                if (showPass != null) {
                    showPass.showPass(password);
                }
                dismiss();
            }
        }
    };

    /**
     * Blanks every box, then masks the first typed.length boxes. Expects at most six characters,
     * one per box.
     */
    private void setHintShow(String typed) {
        char[] chars = typed.toCharArray();
        for (TextView textView : textViews) {
            textView.setText("");
        }
        for (int i = 0; i < chars.length; i++) {
            textViews[i].setText("*");
        }
    }

    /**
     * Must be set before the sixth character is typed, because the callback is read only at that
     * moment.
     */
    public void setShowPass(ShowPass showPass) {
        this.showPass = showPass;
    }

    public interface ShowPass {
        void showPass(String pass);
    }

    @OnClick({R.id.iv_close_payfor, R.id.ll_payshow, R.id.tv_forget_payfor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_payfor:
                dismiss();
                break;
            case R.id.ll_payshow:
                // Tapping the row of boxes passes the dialog's context to MyUtils showOrHahe.
                MyUtils.getInstans().showOrHahe(mContext);
                break;
            case R.id.tv_forget_payfor:
                // The keyboard is hidden before dismissing, and only then is ResetPayActivity
                // opened through ActivityCollector.
                MyUtils.getInstans().hideKeyboard(edtPayGone);
                dismiss();
                ActivityCollector.getActivityCollector().toOtherActivity(ResetPayActivity.class);
                break;
        }
    }
}
