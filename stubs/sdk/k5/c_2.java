/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. k5.c_2 is an error report (UiError) handed
 * to a share listener: a code, a message for the user and a detail for the log.
 */
package k5;

public class c_2 {
    private final int code;
    public final String message;
    private final String detail;

    public c_2(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "code: " + code + ", msg: " + message + ", detail: " + detail;
    }
}
