// Stand-in for the xldutils library's Utils: network check, dialler and debug printing.
package cn.sinata.xldutils.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.sinata.xldutils.netstatus.NetUtils;
import cn.sinata.xldutils.xldUtils;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isNetworkConnected(context);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void systemErr(Object o) {
        if (xldUtils.DEBUG) System.err.println(o);
    }
}
