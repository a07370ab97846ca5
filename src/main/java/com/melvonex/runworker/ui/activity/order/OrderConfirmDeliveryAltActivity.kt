/*
 * Collects delivery proof as a growing list of photos, and two chips switch the mode and its
 * description text. Camera and gallery results append a uri to items and refresh the adapter. The
 * adapter's add and remove callbacks open the source dialog or drop an entry. The confirm button
 * leaves through the back dispatcher.
 */
package com.melvonex.runworker.ui.activity.order

import adapters.PhotoAdapter

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.melvonex.runworker.R

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import androidx.viewbinding.ViewBindings

import widgets.StepBinding

/**
 * 送达 - 更换方式
 */
class OrderConfirmDeliveryAltActivity : BaseActivity() {
    private lateinit var binding: StepBinding

    private var orderId = 0L

    /**
     * Kept as a field so the launcher callbacks, defined before onCreate runs, can refresh the
     * grid; the safe call skips the refresh while it is still null.
     */
    private var adapter: PhotoAdapter? = null
    /**
     * Starts at 0 and is set to 0 or 1 by the two chip listeners below.
     */
    private var mode = 0
    /**
     * The photo uris shown in the grid, in the order they were added; nothing stops the same uri
     * from being added twice.
     */
    private val items = ArrayList<Uri>()
    /** Where the camera was asked to write its photo; a camera app answers without a uri. */
    private var cameraUri: Uri? = null

    private val cameraLauncher =
        registerForActivityResult(StartActivityForResult()) { // 照片拍摄成功回调
                result ->
            if (result.resultCode == RESULT_OK) {
                (result.data?.data ?: cameraUri)?.let {
                    items.add(it)
                    adapter?.notifyDataSetChanged()
                }
            }
        }

    private val galleryLauncher = registerForActivityResult( // 相册选图
        StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A result without a uri is dropped instead of adding a null entry.
            result.data?.data?.let {
                items.add(it)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(2131886264)
        enableBackNavigation()
        val view = layoutInflater.inflate(2131492910, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val button = ViewBindings.findChildViewById(view, R.id.btnConfirm) as MaterialButton? ?: missingView(R.id.btnConfirm)
        val chip = ViewBindings.findChildViewById(view, R.id.chipPhoto) as Chip? ?: missingView(R.id.chipPhoto)
        val chip1 = ViewBindings.findChildViewById(view, R.id.chipCode) as Chip? ?: missingView(R.id.chipCode)
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerPhotos) as RecyclerView? ?: missingView(R.id.recyclerPhotos)
        val text = ViewBindings.findChildViewById(view, R.id.textDesc) as TextView? ?: missingView(R.id.textDesc)
        binding = StepBinding(view as NestedScrollView, button, chip, chip1, recyclerView, text, 9)
        setContentView(view)

        orderId = intent.getLongExtra("order_id", 0L)

        // The photo grid sits inside the scroll view, so it never scrolls by itself
        (binding.content as RecyclerView).layoutManager =
            object : GridLayoutManager(this@OrderConfirmDeliveryAltActivity, 1) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Built over items; every change below mutates items first and then notifies this adapter,
        // which redraws the whole list.
        val photoAdapter = PhotoAdapter(items)
        adapter = photoAdapter
        // The position must be a valid index into items, or removeAt throws.
        photoAdapter.onRemoveClick = { position ->
            items.removeAt(position)
            photoAdapter.notifyDataSetChanged()
        }
        photoAdapter.onAddClick = {
            AlertDialog.Builder(this@OrderConfirmDeliveryAltActivity)
                .setTitle("图片来源")
                .setItems(arrayOf("拍照", "从相册选取")) { _, which ->
                    when (which) {
                        // cameraUri is stored before the launch so the callback can fall back to
                        // it.
                        0 -> cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, newPhotoUri().also { cameraUri = it })) // 拍照

                        // Any image MIME type is accepted here.
                        1 -> galleryLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                    }
                }.show()
        }
        (binding.content as RecyclerView).adapter = photoAdapter

        (binding.secondChild as Chip).setOnClickListener {
            // Each chip sets mode and rewrites the description text held in extra.
            mode = 0
            (binding.extra as TextView).text = "查看/输入验证码"
        }
        (binding.firstChild as Chip).setOnClickListener {
            mode = 1
            (binding.extra as TextView).text = "拍摄照片"
        }
        (binding.actionButton as MaterialButton).setOnClickListener {
            // Goes through the back dispatcher so any registered back callbacks run before the
            // activity would finish.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
