package app.fragment

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.coroutines.MixedCallbackListener
import com.melvonex.runworker.R

/** The app settings (R.xml.preferences); the licences entry opens the open-source licence list. */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<Preference>("open_source_licenses")?.onPreferenceClickListener = MixedCallbackListener(this, 0)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
