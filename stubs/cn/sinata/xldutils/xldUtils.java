// Stand-in for the xldutils library's global switch: DEBUG turns on its diagnostic printing.
package cn.sinata.xldutils;

public class xldUtils {
    public static boolean DEBUG = false;
}
