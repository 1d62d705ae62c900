/*
 * Shows a bottom sheet with share icons and a cancel text; onCreate wires all five views to this
 * dialog's own onClick. A tap on any icon forwards that view's id to the OnCloseListener given at
 * construction, and every tap, cancel included, then dismisses the dialog.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.weldavex.ztlyy.R;

/**
 * Bottom share sheet. A tap on a platform icon passes the icon's id to the listener, then closes.
 */
public class CustomShareDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        /**
         * which is the tapped view's id, so callers compare it with the R.id constants of the
         * share icons.
         */
        void onClick(Dialog dialog, int which);
    }

    private final OnCloseListener listener;

    public CustomShareDialog(Context context, OnCloseListener listener) {
        super(context, R.style.CustomDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        // Set after setContentView: the window spans the full width, takes its content's height
        // and sits at the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_wx_share).setOnClickListener(this);
        findViewById(R.id.iv_fri_share).setOnClickListener(this);
        findViewById(R.id.iv_qq_share).setOnClickListener(this);
        findViewById(R.id.iv_weibo_share).setOnClickListener(this);
        findViewById(R.id.tv_cancel_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the listener, and a null listener is allowed; either way the dialog closes
        // below.
        if (v.getId() != R.id.tv_cancel_share && listener != null) {
            listener.onClick(this, v.getId());
        }
        dismiss();
    }
}
