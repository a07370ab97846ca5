/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. d5.c_2.b is the folder (under the app's
 * external Images dir) that images to share are copied into.
 */
package d5;

public class c_2 {
    public static String b = "qq_share";
}
