// Stand-in for the JPush SDK's JPushInterface: no push service here, so setAlias only records the alias.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static String lastAlias;

    public static void setAlias(Context context, int sequence, String alias) {
        lastAlias = alias;
    }
}
