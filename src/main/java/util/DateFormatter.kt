package util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Times as the lists show them, and the app's message, list and confirm dialogs. */
object DateFormatter {
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    @JvmStatic
    fun format(time: LocalDateTime): String = time.format(formatter)

    @JvmStatic
    fun showMessageDialog(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A dialog listing [items]; [onSelected] gets the index of the one tapped. */
    @JvmStatic
    fun showListDialog(context: Context, title: String, items: Array<String>, onSelected: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items) { _, which -> onSelected(which) }
            .show()
    }

    /** Asks the user to confirm: OK runs [onConfirm], Cancel runs [onCancel]. */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel?.invoke() }
            .show()
    }
}
