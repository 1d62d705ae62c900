// Stand-in for the Umeng share SDK's MD5 helper: same lowercase hex MD5 as xldutils Md5.
package com.umeng.socialize.sina.helper;

import cn.sinata.xldutils.utils.Md5;

public class MD5 {
    public static String hexdigest(String s) {
        return Md5.getMd5Value(s);
    }
}
