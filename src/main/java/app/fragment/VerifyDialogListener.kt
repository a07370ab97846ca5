package app.fragment

import android.content.Intent
import com.melvonex.runworker.ui.activity.VerificationActivity

/** Positive action of the "not verified" dialog: opens the verification screen. */
class VerifyDialogListener(private val fragment: CurrentFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), VerificationActivity::class.java))
    }
}
