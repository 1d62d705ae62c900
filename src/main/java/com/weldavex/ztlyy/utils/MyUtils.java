/*
 * Offers small helpers through one shared instance: number and time formatting, date parsing with
 * a default pattern, random ids, the app's version code, soft-keyboard control and opening the
 * dialer. The only state is the eagerly built singleton, and each date method builds its own
 * SimpleDateFormat per call, so no formatter is shared between callers.
 */
package com.weldavex.ztlyy.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class MyUtils {
    /**
     * Built when the class loads; getInstans hands out this one object every time.
     */
    private static final MyUtils instance = new MyUtils();

    public static MyUtils getInstans() {
        return instance;
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public String doubleTwo(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale, e.g. 3 gives
        // "3.00" everywhere.
        return String.format(Locale.US, "%.2f", value);
    }

    /** The number without its decimals. */
    public String doubleDelete(double value) {
        // The cast truncates toward zero, so 12.9 gives "12" and -12.9 gives "-12".
        return String.valueOf((long) value);
    }

    public String formatTime(int value) {
        // Pads only 0 through 9 to two digits: 5 gives "05", 12 gives "12", and -3 stays "-3".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public long getLongTime(String date) {
        // Uses the full date-time pattern with seconds and, like the two-argument form, returns 0
        // on null or unreadable input.
        return getLongTime(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** Epoch milliseconds of the date in the pattern, 0 when it can't be read. */
    public long getLongTime(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            // The text is read in the device's default time zone, and parsing starts at the
            // beginning of the string, so trailing text after a readable date is ignored rather
            // than failing.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public String showTimeYMD(long time) {
        // Formats in the device's default time zone, the same zone getLongTime parses in.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public String showTimeYMDHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public String getUUid() {
        return UUID.randomUUID().toString();
    }

    public int getVersionCode(Context context) {
        try {
            // Reads this app's own package; the NameNotFoundException branch yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, and flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Shows the soft keyboard, or hides it when it is showing. */
    public void showOrHahe(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS means a keyboard the user opened explicitly is not hidden by this
        // toggle.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void CallPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context such as the application start the dialer;
        // ACTION_DIAL only fills in the number, and the user places the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
