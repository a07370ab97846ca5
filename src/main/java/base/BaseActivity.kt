package base

import android.content.res.Configuration
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The app's screens: a coroutine scope on the main thread that ends with the screen, the action
 * bar's title and back arrow, and one loading indicator.
 */
open class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {
    private var loadingDialog: AlertDialog? = null

    /**
     * Shows the title in the action bar. Set before setContentView, it is kept as the activity's
     * title and shown once the bar exists.
     */
    fun setToolbarTitle(@StringRes resId: Int) {
        setTitle(resId)
    }

    fun setTitleText(text: String) {
        title = text
    }

    /** Shows the action bar's back arrow, which closes the screen. */
    fun enableBackNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * The status bar takes the screen's background colour, with dark icons in day mode (as the crop
     * screen gets).
     */
    fun initStatusBar() {
        val background = TypedValue()
        theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        window.statusBarColor = background.data
        if (!isNightMode()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun isNightMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** A spinner in a dialog the user cannot dismiss, until hideLoading. */
    fun showLoading() {
        val dialog = loadingDialog ?: AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .create()
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /** Shows [pages] in [viewPager], each under a tab of [tabLayout] titled by [titles]. */
    fun showPages(viewPager: ViewPager, tabLayout: TabLayout, titles: List<String>, pages: List<Fragment>) {
        val behavior = FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, behavior) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        tabLayout.setupWithViewPager(viewPager)
    }

    /** A new file in the cache, shared through the FileProvider, for the camera to write a photo into. */
    fun newPhotoUri(): Uri =
        FileProvider.getUriForFile(this, "$packageName.fileprovider", File.createTempFile("photo_", ".jpg", cacheDir))

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
