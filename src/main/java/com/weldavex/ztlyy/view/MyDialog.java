package com.weldavex.ztlyy.view;

import android.content.Context;

/**
 * The centred confirm dialog: MyTopDialog's optional title, hint and left (cancel) and right
 * buttons. Its setters are called after show(); callers' right listeners dismiss it themselves.
 */
public class MyDialog extends MyTopDialog {
    public MyDialog(Context context) {
        super(context);
    }
}
