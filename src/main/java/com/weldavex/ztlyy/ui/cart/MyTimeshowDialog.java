/*
 * A dialog pinned to the bottom of the screen that shows one line of text and closes from an icon.
 * The text arrives through setShowTime once the views exist, and clicks on both views go to
 * onViewClicked.
 */
package com.weldavex.ztlyy.ui.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;

public class MyTimeshowDialog extends Dialog {


    @BindView(R.id.iv_close_timeshow)
    ImageView ivCloseTimeshow;
    @BindView(R.id.tv_show_timeshow)
    TextView tvShowTimeshow;

    public MyTimeshowDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
        setContentView(R.layout.dialog_timeshow);

        ButterKnife.bind(this);
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable again, overriding
        // setCancelable(false) above, so the back key and taps outside both close it.
        this.setCanceledOnTouchOutside(true);

        Window dialogWindow = this.getWindow();

        // Full screen width and content height, anchored to the bottom edge.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);


    }

    /**
     * Views are bound in onCreate, which Dialog runs on show() or create(), so call this
     * afterwards. A null argument leaves the current text unchanged.
     */
    public void setShowTime(String data) {
        if(data==null){
            return;
        }
        tvShowTimeshow.setText(data);

    }


    @OnClick({ R.id.iv_close_timeshow, R.id.tv_show_timeshow})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.iv_close_timeshow:
                this.dismiss();
                break;
            // A tap on the text has no effect.
            case R.id.tv_show_timeshow:

                break;
        }
    }
}
