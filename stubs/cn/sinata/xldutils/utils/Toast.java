// Stand-in for the xldutils library's Toast helper: create(Context).show(text) via android.widget.Toast.
package cn.sinata.xldutils.utils;

import android.content.Context;

public class Toast {
    private final Context context;

    private Toast(Context context) {
        this.context = context;
    }

    public static Toast create(Context context) {
        return new Toast(context);
    }

    public void show(String msg) {
        if (context == null || msg == null) return;
        android.widget.Toast.makeText(context.getApplicationContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
