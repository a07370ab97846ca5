package app.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.coroutines.MixedCallbackListener
import com.melvonex.runworker.R

/**
 * The app settings (R.xml.preferences); the licences entry opens the open-source licence list and
 * a new theme takes effect at once, as App applies the saved one at start.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        findPreference<Preference>("open_source_licenses")?.onPreferenceClickListener = MixedCallbackListener(this, 0)
        findPreference<Preference>("app_theme")?.setOnPreferenceChangeListener { _, value ->
            AppCompatDelegate.setDefaultNightMode(
                when (value) {
                    "1" -> AppCompatDelegate.MODE_NIGHT_NO
                    "2" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
            true
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
