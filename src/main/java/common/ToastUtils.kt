package common

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** The app's toasts, shown through the application context so they outlive the screen. */
object ToastUtils {
    @JvmStatic
    fun show(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context.applicationContext, resId, duration).show()
    }

    @JvmStatic
    fun showText(context: Context, text: CharSequence?, duration: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context.applicationContext, text, duration).show()
    }
}
