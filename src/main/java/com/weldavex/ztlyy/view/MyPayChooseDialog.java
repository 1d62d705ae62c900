/*
 * Shows a bottom dialog with two payment rows and cancel and confirm texts, all bound through
 * ButterKnife. chooseOne holds the choice, starting from the constructor value; a tap on a row
 * sets it to 0 or 1 and recolours both labels through showChoose. Confirm calls the listener given
 * to setSureClicker, which then owns dismissing, or dismisses when none is set; callers read the
 * final choice with getChooseOne.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldavex.ztlyy.R;

/**
 * Bottom dialog choosing the payment way: 0 pay now, 1 cash on delivery.
 */
public class MyPayChooseDialog extends Dialog {
    @BindView(R.id.tv_cancel_paychoose)
    TextView tvCancelPaychoose;
    @BindView(R.id.tv_sure_paychoose)
    TextView tvSurePaychoose;
    @BindView(R.id.tv_now_paychoose)
    TextView tvNowPaychoose;
    @BindView(R.id.rl_now_paychoose)
    RelativeLayout rlNowPaychoose;
    @BindView(R.id.tv_after_paychoose)
    TextView tvAfterPaychoose;
    @BindView(R.id.rl_after_paychoose)
    RelativeLayout rlAfterPaychoose;

    /**
     * 0 is pay now, 1 cash on delivery; any other starting value highlights neither label.
     */
    private int chooseOne;
    private View.OnClickListener sureClicker;

    public MyPayChooseDialog(Context context, int chooseOne) {
        super(context, R.style.CustomDialogStyle);
        this.chooseOne = chooseOne;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paychoose);
        // Must follow setContentView, since the bound fields stay null until the layout exists and
        // showChoose needs them.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        showChoose();
    }

    private void showChoose() {
        int on = getContext().getResources().getColor(R.color.dialog_choose_on);
        int off = getContext().getResources().getColor(R.color.dialog_text);
        // Exactly one label takes the highlight colour when chooseOne is 0 or 1; the other takes
        // the plain dialog text colour.
        tvNowPaychoose.setTextColor(chooseOne == 0 ? on : off);
        tvAfterPaychoose.setTextColor(chooseOne == 1 ? on : off);
    }

    public void setSureClicker(View.OnClickListener sureClicker) {
        this.sureClicker = sureClicker;
    }

    public int getChooseOne() {
        return chooseOne;
    }

    @OnClick({R.id.tv_cancel_paychoose, R.id.tv_sure_paychoose, R.id.rl_now_paychoose, R.id.rl_after_paychoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_paychoose:
                dismiss();
                break;
            case R.id.tv_sure_paychoose:
                if (sureClicker != null) {
                    // The dialog stays open here; the caller's listener decides when to dismiss.
                    sureClicker.onClick(view);
                } else {
                    dismiss();
                }
                break;
            case R.id.rl_now_paychoose:
                // Only the stored choice and the colours change; nothing is reported until confirm
                // is tapped.
                chooseOne = 0;
                showChoose();
                break;
            case R.id.rl_after_paychoose:
                chooseOne = 1;
                showChoose();
                break;
        }
    }
}
