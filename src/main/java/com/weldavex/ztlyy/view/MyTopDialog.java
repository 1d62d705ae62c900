/*
 * Confirmation dialog with a title, two message lines and left and right buttons, all of them text
 * views found in onCreate. The setters write straight into those fields, so they only work once
 * onCreate has run, that is, after the dialog is created or shown. The left button dismisses the
 * dialog by default until a caller replaces its listener. The right button has no listener until
 * setRightButton is called. Outside touches never close the dialog, while back-press cancelling
 * follows the constructor flag.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.ztlyy.R;

public class MyTopDialog extends Dialog {
    protected TextView hintTitle;
    protected TextView hintTv;
    protected TextView doubleLeftBtn;
    protected TextView doubleRightBtn;
    /**
     * Defaults to true; only the two-argument constructor can change it, and onCreate applies it.
     */
    private boolean isCancelable = true;
    private TextView hintTvTwo;

    public MyTopDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    public MyTopDialog(@NonNull Context context, boolean isCancelable) {
        this(context);
        this.isCancelable = isCancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overridden three lines later by the constructor flag, so only
        // setCanceledOnTouchOutside(false) has a lasting effect here.
        setCancelable(false);
        setContentView(R.layout.layout_mytopdialog);
        setCanceledOnTouchOutside(false);
        setCancelable(isCancelable);

        // Sized to its content in both directions, unlike the full-width service dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        hintTitle = findViewById(R.id.tv_hinttitle);
        hintTv = findViewById(R.id.tv_hintshow);
        hintTvTwo = findViewById(R.id.tv_hintshow_two);
        doubleLeftBtn = findViewById(R.id.tv_cancel);
        doubleRightBtn = findViewById(R.id.tv_sure);
        // Default behaviour; any setLeftButton call after onCreate replaces this dismiss listener.
        setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置双按钮右侧文字与事件
     */
    public void setRightButton(String str, View.OnClickListener onClickListener) {
        doubleRightBtn.setOnClickListener(onClickListener);
        doubleRightBtn.setText(str);
    }

    /**
     * 设置双按钮右侧事件
     */
    public void setRightButton(View.OnClickListener onClickListener) {
        doubleRightBtn.setOnClickListener(onClickListener);
    }


    /**
     * 设置双按钮左侧文字与事件
     */
    public void setLeftButton(String str, View.OnClickListener onClickListener) {
        // Delegates to the listener-only overload, so both overloads set the left listener in one
        // place.
        setLeftButton(onClickListener);
        doubleLeftBtn.setText(str);
    }

    /**
     * 设置双按钮左侧事件
     */
    public void setLeftButton(View.OnClickListener onClickListener) {
        doubleLeftBtn.setOnClickListener(onClickListener);
    }


    /**
     * 设置提示信息并显示title
     */
    public void setHintTitle(String title) {
        hintTitle.setText(title);
        // Forces the title visible whenever a title is set, even an empty one.
        hintTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置提示信息
     */
    public void setHintText(CharSequence str) {
        hintTv.setText(str);
    }
    /**
     * 设置提示信息
     */
    public void setHintTvTwo(String str) {
        hintTvTwo.setText(str);
    }

    /**
     * 获取提示
     */
    public TextView getHintTvTwo() {
        return hintTvTwo;
    }


    public TextView getHintTv() {
        return hintTv;
    }



    /**
     * Changes labels only; the listeners already on the buttons stay in place.
     */
    public void setBtnText(String leftStr, String rightStr) {
        doubleLeftBtn.setText(leftStr);
        doubleRightBtn.setText(rightStr);

    }
    public TextView getLeftButton() {
        return doubleLeftBtn;
    }
}
