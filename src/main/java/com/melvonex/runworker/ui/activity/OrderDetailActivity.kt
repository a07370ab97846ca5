/*
 * Drives the worker's steps on one order. It shows the passed order, fetches it again through
 * RefreshOrderCoroutine, and lets buttons advance the order's status through shared listeners.
 * renderOrder uses businessType and status to decide which step's button or panel is visible. Each
 * time it runs, it also sets the activity result to the caller's position and the current status.
 * takePhoto opens the camera; the camera result goes to ActivityCallbacks and the crop result to
 * MixedCallbackListener.
 */
package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.callbacks.ActivityCallbacks
import app.coroutines.MixedCallbackListener
import app.coroutines.OrderDetailActionListener
import app.coroutines.GetOrderRatingCoroutine
import app.coroutines.OrderDetailClickListener
import app.coroutines.RefreshOrderCoroutine
import base.BaseActivity
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Business
import com.melvonex.runworker.entity.run.Order
import databinding.OrderDetailBinding
import java.io.File
import kotlinx.coroutines.launch

/**
 * One order ("order" extra, "position" in the caller's list) and the steps of working it: arrive,
 * buy (goods photo), pick up (photo and code), deliver (code) and complete (code).
 */
class OrderDetailActivity : BaseActivity() {
    lateinit var binding: OrderDetailBinding
    lateinit var order: Order
    var orderLoaded = false
    /** Which photo the camera takes: 0 the goods photo, 1 the pickup photo. */
    @JvmField
    var photoTarget = 0
    /** Where the camera writes the photo before it is cropped. */
    @JvmField
    var photoUri: Uri? = null
    @JvmField
    var goodsImageUri: Uri? = null
    @JvmField
    var pickupImageUri: Uri? = null

    /**
     * Registered as a field initializer so that registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(), ActivityCallbacks(this, 3)::onActivityResult
    )
    @JvmField
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MixedCallbackListener(this, 1)::onActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra fails at once rather than leaving the lateinit order unset.
        order = intent.getParcelableExtra("order") ?: throw IllegalArgumentException("order can't be null")

        binding.btnArrive.setOnClickListener(OrderDetailActionListener(this, 0))
        binding.btnNavigate.setOnClickListener(OrderDetailActionListener(this, 1))
        binding.btnConfirmPurchase.setOnClickListener(OrderDetailActionListener(this, 2))
        binding.btnConfirmPickup.setOnClickListener(OrderDetailActionListener(this, 3))
        binding.btnConfirmDone.setOnClickListener(OrderDetailActionListener(this, 4))
        binding.textDeliveryAddress.setOnClickListener(OrderDetailClickListener(this, 0))
        binding.avatarImage.setOnClickListener(OrderDetailClickListener(this, 1))
        binding.coverImage.setOnClickListener(OrderDetailClickListener(this, 2))
        binding.btnConfirmDelivery.setOnClickListener(OrderDetailClickListener(this, 3))
        binding.btnCall.setOnClickListener(OrderDetailClickListener(this, 4))

        // Renders the passed order first so the screen is filled while the fresh copy loads; the
        // refresh hides the loading indicator when it ends.
        renderOrder()
        showLoading()
        refreshOrder()
    }

    /** Fetches the order again and shows it; the loading indicator is hidden at the end. */
    fun refreshOrder() {
        launch { RefreshOrderCoroutine(this, this@OrderDetailActivity) }
    }

    fun refresh() {
        // Refetches the order exactly as refreshOrder does.
        refreshOrder()
    }

    fun onDeliveryConfirmed() {
        // A confirmed delivery changes the order's status, so the order is refetched to show its
        // new state.
        refreshOrder()
    }

    /** Shows order and hands its status back to the list that opened this screen. */
    fun renderOrder() {
        binding.textOrderNumber.text = order.orderNumber
        binding.textPickupAddress.text = order.orderAddress.getFullPickupAddress()
        binding.textDeliveryAddress.text = order.orderAddress.getFullDeliveryAddress()
        binding.textGoodsDescription.text = order.goodsDescription
        binding.textOrderStatus.setText(statusText(order.status))
        val buy = order.businessType == Business.BUY
        val doing = order.businessType == Business.DO
        val status = order.status
        // Arrive shows at RECEIVED, and again at PICKED_UP for every type except DO.
        show(binding.btnArrive, status == Order.RECEIVED || (status == Order.PICKED_UP && !doing))
        // At ARRIVED exactly one panel shows: purchase for BUY, done for DO, and pickup for every
        // other type.
        show(binding.layoutPurchase, status == Order.ARRIVED && buy)
        show(binding.layoutPickup, status == Order.ARRIVED && !buy && !doing)
        show(binding.layoutDelivery, status == Order.ARRIVED_AT_DELIVERY)
        show(binding.layoutDone, status == Order.ARRIVED && doing)
        // Only a rated order fetches its rating.
        if (status == Order.RATED) launch { GetOrderRatingCoroutine(this, this@OrderDetailActivity) }
        // Example: opened with position 3 and now at DELIVERED, the caller gets position 3 and
        // that status; when no position was passed, it gets -1.
        val result = Intent().putExtra("position", intent.getIntExtra("position", -1))
        setResult(RESULT_OK, result.putExtra("order_status", order.status))
    }

    fun takePhoto() {
        // Every photo reuses one cache file, so each new shot overwrites the last. The authority
        // must match a FileProvider declared as the package name plus ".fileprovider".
        photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(cacheDir, "order_photo.jpg"))
        takePhotoLauncher.launch(photoUri)
    }

    /** Opens a map app at the given point. */
    fun navigateTo(longitude: Double, latitude: Double) {
        // The geo URI puts latitude before longitude, the reverse of this method's parameter
        // order.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude")))
    }

    /** Opens the dialer for the platform's customer service, with no number filled in. */
    fun callPlatform() {
        startActivity(Intent(Intent.ACTION_DIAL))
    }

    private fun show(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any status not listed, not only CANCELED, is shown as canceled.
     */
    private fun statusText(status: Int) = when (status) {
        Order.UNPAID -> R.string.order_status_unpaid
        Order.PAID -> R.string.order_status_paid
        Order.RECEIVED -> R.string.order_status_received
        Order.ARRIVED -> R.string.order_status_arrived
        Order.PICKED_UP -> R.string.order_status_picked_up
        Order.ARRIVED_AT_DELIVERY -> R.string.order_status_arrived_at_delivery
        Order.NEED_EXTRA_PAYMENT -> R.string.order_status_need_ex_payment
        Order.DELIVERED -> R.string.order_status_delivered
        Order.RATED -> R.string.order_status_ranked
        else -> R.string.order_status_canceled
    }

    fun dial(phone: String) {
        // ACTION_DIAL only fills in the dialer and needs no call permission.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    companion object {
        const val REQUEST_CODE = 0
        const val clinitTrigger = 0
    }
}
