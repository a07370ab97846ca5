package dialog

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.melvonex.runworker.R

/**
 * Fills the dialog's input (R.layout.dialog_single_input) with defValue once it shows; the positive
 * button hands the text to callback and closes the dialog.
 */
class SingleInputShowListener(
    private val dialog: AlertDialog,
    private val defValue: String,
    private val callback: (String) -> Unit
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        val input = dialog.findViewById<EditText>(R.id.editInput)!!
        input.setText(defValue)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            callback(input.text.toString())
            dialog.dismiss()
        }
    }
}
