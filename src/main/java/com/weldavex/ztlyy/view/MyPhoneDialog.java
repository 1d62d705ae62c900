/*
 * Shows a centered dialog with a title, hint text, a phone-number field, and left and right
 * buttons. onCreate looks up the views and makes the left button dismiss the dialog by default.
 * The setters then replace listeners or texts, and getPhone reads the field's current text.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldavex.ztlyy.R;

public class MyPhoneDialog extends Dialog {
    protected TextView hintTitle;
    protected TextView hintTv;
    protected TextView doubleRightBtn;
    protected TextView doubleLeftBtn;
    private EditText edtPhone;

    public MyPhoneDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it, so closing is left to the button
        // listeners.
        setCancelable(false);
        setContentView(R.layout.layout_myphonedialog);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        hintTitle = findViewById(R.id.tv_hinttitle);
        hintTv = findViewById(R.id.tv_hintshow);
        edtPhone = findViewById(R.id.edt_phone);
        doubleLeftBtn = findViewById(R.id.tv_cancel);
        doubleRightBtn = findViewById(R.id.tv_sure);
        // This is the default left action. A later setLeftButton call replaces it, so a custom
        // listener must dismiss the dialog itself if the dialog should close.
        this.setLeftButton(new View.OnClickListener() {
            public void onClick(View v) {
                MyPhoneDialog.this.dismiss();
            }
        });
    }

    /**
     * The view fields are assigned only in onCreate, so these setters work only after the dialog
     * has been shown.
     */
    public void setRightButton(String text, View.OnClickListener onClickListener) {
        this.doubleRightBtn.setOnClickListener(onClickListener);
        this.doubleRightBtn.setText(text);
    }

    public void setRightButton(View.OnClickListener onClickListener) {
        this.doubleRightBtn.setOnClickListener(onClickListener);
    }

    public String getPhone() {
        // Returns the text as typed, without trimming or checks; it is empty if nothing was
        // entered.
        return edtPhone.getText().toString();
    }

    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        this.doubleLeftBtn.setOnClickListener(onClickListener);
        this.doubleLeftBtn.setText(text);
    }

    public void setLeftButton(View.OnClickListener onClickListener) {
        this.doubleLeftBtn.setOnClickListener(onClickListener);
    }

    public void setHintTitle(String title) {
        this.hintTitle.setText(title);
        // Also forces the title visible, whatever visibility the layout gave it.
        this.hintTitle.setVisibility(View.VISIBLE);
    }

    public void setHintText(String text) {
        this.hintTv.setText(text);
    }

    public TextView getHintTv() {
        return this.hintTv;
    }

    public void setBtnText(String leftStr, String rightStr) {
        this.doubleLeftBtn.setText(leftStr);
        this.doubleRightBtn.setText(rightStr);
    }
}
