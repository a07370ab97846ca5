package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

/** Visibility and state of views, and opening links. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun enable(view: View) {
        view.isEnabled = true
    }

    /** Opens the address in the browser. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
