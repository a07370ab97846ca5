/*
 * Stand-in for JPush's custom (pass-through) message, cn.jpush.android.api.CustomMessage; JPush is
 * not served by the package registry. It carries the title and text of one pushed message to the
 * app's JPushMessageReceiver / JPushMessageService.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;

    public CustomMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "'}";
    }
}
