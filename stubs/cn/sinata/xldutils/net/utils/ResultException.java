// Stand-in for the xldutils library's ResultException: a business error carrying the server's code.
package cn.sinata.xldutils.net.utils;

public class ResultException extends RuntimeException {
    private final int code;

    public ResultException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
