package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.ztlyy.R;

/**
 * Centered confirm dialog: optional title, a hint and left (cancel) and right (confirm) buttons.
 * The views exist after onCreate, so the setters are called after show().
 */
public class MyDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvHint;
    private TextView tvLeft;
    private TextView tvRight;

    public MyDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvTitle = (TextView) findViewById(R.id.tv_title_mydialog);
        tvHint = (TextView) findViewById(R.id.tv_hint_mydialog);
        tvLeft = (TextView) findViewById(R.id.tv_left_mydialog);
        tvRight = (TextView) findViewById(R.id.tv_right_mydialog);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvLeft.setOnClickListener(dismiss);
        tvRight.setOnClickListener(dismiss);
    }

    public void setHintTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setHintText(String str) {
        tvHint.setText(str);
    }

    public void setLeftButton(String str, View.OnClickListener onClickListener) {
        tvLeft.setText(str);
        tvLeft.setOnClickListener(onClickListener);
    }

    public void setRightButton(String str, View.OnClickListener onClickListener) {
        tvRight.setText(str);
        setRightButton(onClickListener);
    }

    public void setRightButton(final View.OnClickListener onClickListener) {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.onClick(v);
            }
        });
    }
}
