/*
 * Stand-in for the QQ share SDK (Tencent open SDK), which is not served by the package registry; the app calls it
 * under the SDK's own shrunk names, kept here. k5.b_2 is the SDK's entry object (Tencent):
 * created for the app's QQ app id, it holds the auth state whose token (a.a) carries that id (a.a.a).
 */
package k5;

import android.content.Context;

public class b_2 {
    public final Auth a;

    public b_2(String appId, Context context) {
        this.a = new Auth(new Token(appId));
        j5.f_2.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The auth state of a b_2; its token is field a. */
    public static final class Auth {
        public final Token a;

        Auth(Token token) {
            this.a = token;
        }
    }

    /** The app's credentials; field a is the QQ app id. */
    public static final class Token {
        public final String a;

        Token(String appId) {
            this.a = appId;
        }
    }
}
