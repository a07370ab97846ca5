package app.coroutines

import com.melvonex.runworker.ui.activity.ProfileActivity
import kotlinx.coroutines.launch

/** Takes the username typed in the dialog and changes it when it differs from the current one. */
class ProfileUsernameCallback(private val activity: ProfileActivity) : (String) -> Unit {
    override fun invoke(username: String) {
        if (username != activity.worker.username) {
            activity.showLoading()
            activity.launch { activity.ModifyUsernameTask(username) }
        }
    }
}
