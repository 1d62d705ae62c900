/*
 * Shows the bitmap passed at construction in a centred dialog sized to its content, such as an
 * order's pickup code. The bitmap is only held by reference until onCreate sets it on the single
 * ImageView; a tap on the image or outside the window dismisses the dialog.
 */
package com.weldavex.ztlyy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavex.ztlyy.R;

/**
 * Shows an order's pickup QR code. A tap on the code or outside closes it.
 */
public class MyErcodeDialog extends Dialog {
    private final Bitmap bitmap;

    public MyErcodeDialog(Context context, Bitmap bitmap) {
        super(context, R.style.CustomDialogStyle);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ercode);
        setCanceledOnTouchOutside(true);
        // Wrap content in both directions, so the window takes the image view's size instead of
        // the screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        ImageView ivErcode = findViewById(R.id.iv_ercode_dialog);
        ivErcode.setImageBitmap(bitmap);
        ivErcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
