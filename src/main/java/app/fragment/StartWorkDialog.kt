/*
 * Shows a confirmation dialog before work starts and runs onConfirm when OK is tapped; Cancel only
 * dismisses.
 */
package app.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melvonex.runworker.R

/** Asks before work starts; onConfirm runs when the user agrees. */
class StartWorkDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {
    // Built each time the fragment creates its dialog; without an argument, onConfirm is an empty
    // function.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.start_work)
            .setMessage(R.string.start_work_confirm_message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
