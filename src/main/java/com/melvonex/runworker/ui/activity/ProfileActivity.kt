/*
 * Shows and edits the signed-in worker's profile. onCreate wires each row to a listener and calls
 * loadProfile. loadProfile first shows the worker cached in App.prefs, then asks the server for
 * the account in a coroutine, stores a good answer and shows it again. A new avatar can come from
 * the camera through takePhoto, and cropAvatar and startCrop send a picture to CropActivity, whose
 * result comes back to cropLauncher's callback. refreshAvatar(false) reloads the picture past
 * Glide's cache.
 */
package com.melvonex.runworker.ui.activity

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.coroutines.ProfileOptionsListener
import app.coroutines.ProfileResultCallback
import app.coroutines.ProfileResultCallback2
import app.coroutines.ProfileUsernameListener
import app.databinding.ActivityProfileBinding
import app.network.ApiClient
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Worker
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.launch

/** The worker's profile: avatar, username, sex, phone number and password. */
class ProfileActivity : BaseActivity() {
    lateinit var binding: ActivityProfileBinding
    lateinit var worker: Worker
    /** Where the camera writes the avatar photo. */
    @JvmField
    var photoUri: Uri? = null

    /**
     * The launchers are registered in property initializers, while the activity is being
     * constructed, because registerForActivityResult must be called before the activity reaches
     * STARTED.
     */
    @JvmField
    val phoneLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ProfileResultCallback(this, 0)::onActivityResult
    )
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(), ProfileResultCallback(this, 1)::onActivityResult
    )
    @JvmField
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument(), ProfileResultCallback2(this, 0)::onActivityResult
    )
    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ProfileResultCallback2(this, 1)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemAvatar.setOnClickListener(ProfileOptionsListener(this, 0))
        binding.itemSex.setOnClickListener(ProfileOptionsListener(this, 1))
        binding.itemPassword.setOnClickListener(ProfileOptionsListener(this, 2))
        binding.itemUsername.setOnClickListener(ProfileUsernameListener(this, 0))
        binding.itemMobile.setOnClickListener(ProfileUsernameListener(this, 1))
        loadProfile()
    }

    /** Shows the worker stored in App.prefs, then the account as the server now holds it. */
    fun loadProfile() {
        showWorker()
        launch { refreshAccountData() }
    }

    private fun showWorker() {
        // Throws NullPointerException when App.prefs holds no worker, so this screen needs a
        // signed-in worker.
        worker = App.prefs.worker!!
        binding.itemUsername.setValue(worker.username)
        // getOrNull stops a sex value outside the option array from throwing: with two options, a
        // value of 2 shows null.
        binding.itemSex.setValue(resources.getStringArray(R.array.sex_options).getOrNull(worker.sex))
        binding.itemMobile.setValue(worker.mobile)
        refreshAvatar(true)
    }

    /** Reloads the account after a change and shows it again. */
    suspend fun refreshAccountData() {
        // runCatching catches a failed request and ignores it. Only status 0 with non-null data
        // replaces the stored worker, and either way the stored worker is shown again.
        runCatching { ApiClient.instance.apiService.getAccountInfo() }.onSuccess {
            if (it.status == 0 && it.data != null) App.prefs.worker = it.data
        }
        showWorker()
    }

    /** Loads the avatar; with useCache false a changed picture at the same address is fetched anew. */
    fun refreshAvatar(useCache: Boolean) {
        // A signature of the current time gives Glide a cache key it has not seen, so with
        // useCache false the picture is loaded anew instead of taken from the cache.
        val request = Glide.with(this).load(worker.avatarUrl).placeholder(R.drawable.ic_account_gray_24)
        (if (useCache) request else request.signature(ObjectKey(System.currentTimeMillis()))).into(binding.imageAvatar)
    }

    fun takePhoto() {
        // Each photo goes to the same avatar.jpg in the cache directory and replaces the last one.
        // FileProvider gives the camera app a content URI it can write to.
        photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(cacheDir, "avatar.jpg"))
        takePhotoLauncher.launch(photoUri)
    }

    fun cropAvatar(uri: Uri) {
        startCrop(uri)
    }

    fun startCrop(uri: Uri) {
        val intent = UCrop.of(uri, Uri.fromFile(File(cacheDir, "avatar_crop.jpg")))
            .withOptions(UCrop.Options())
            .getIntent(this)
        // setClass sends UCrop's intent, with its source, output and option extras, to
        // CropActivity instead of UCrop's own activity.
        intent.setClass(this, CropActivity::class.java)
        cropLauncher.launch(intent)
    }

    companion object {
        const val requestCode = 0
        const val classInitMarker = 0
    }
}
