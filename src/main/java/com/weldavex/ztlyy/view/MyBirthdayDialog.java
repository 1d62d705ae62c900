/*
 * Shows a bottom dialog holding a DatePicker with cancel and confirm texts. onCreate opens the
 * picker on the given time, capped at now, and sets today as the latest date; both texts dismiss
 * by default. Callers replace the confirm behaviour with setRightButton and read the picked day
 * through getDate, and both use views found in onCreate, so they are called after the dialog has
 * been shown.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.weldavex.ztlyy.R;

import java.util.Calendar;

/**
 * Bottom dialog picking a birthday, opened on the given time. No date after today can be picked.
 */
public class MyBirthdayDialog extends Dialog {
    private final long initialMillis;
    private DatePicker datePicker;
    private TextView tvSure;

    public MyBirthdayDialog(Context context, long initialMillis) {
        super(context, R.style.CustomDialogStyle);
        this.initialMillis = initialMillis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        datePicker = findViewById(R.id.dp_birthday_dialog);
        tvSure = findViewById(R.id.tv_sure_birthday);
        Calendar calendar = Calendar.getInstance();
        // A time later than now opens the picker on today instead.
        calendar.setTimeInMillis(Math.min(initialMillis, System.currentTimeMillis()));
        // Read again rather than reused from the line above, so the cap is set at the moment the
        // dialog builds.
        datePicker.setMaxDate(System.currentTimeMillis());
        // No change listener is given; the chosen day is read only through getDate.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        findViewById(R.id.tv_cancel_birthday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setRightButton(View.OnClickListener onClickListener) {
        // Replaces the default dismiss, so a listener that wants the dialog closed must dismiss it
        // itself.
        tvSure.setOnClickListener(onClickListener);
    }

    public Calendar getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the hour, minute, second and millisecond fields, so the result is midnight
        // of the picked day in the default time zone; both DatePicker and Calendar count months
        // from 0.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar;
    }
}
