/*
 * Stand-in for the listener type of the QQ share SDK (Tencent open SDK), which is not served by the
 * package registry. The app never names this type (its shrunk name is not known here); the app's
 * share.ShareCallback is passed where it is expected and receives failures through a(k5.c_2).
 */
package k5;

public interface IUiListener {
    void a(c_2 error);
}
