/*
 * Lays out one offered order for the worker to grab. The title names the business type and whether
 * the order is urgent or reserved, and the fields switch between the errand layout (type 4), the
 * buy layout (type 1) and the layout for the other types. The income is the order's actual money
 * times the worker's income share, plus the tip. The grab button is swapped for btnCanNotGrab
 * unless the worker's status is 3. When speaking is allowed, a speech synthesizer reads out the
 * title and the route; onDestroy stops it and releases the media player.
 */
package com.melvonex.runworker.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import app.coroutines.ActivityClickListener
import app.coroutines.VoiceInitListener
import base.BaseActivity
import com.iflytek.cloud.SpeechSynthesizer
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import databinding.GrabOrder2Binding
import util.DateFormatter
import util.DistanceUtils
import util.ViewUtils

/**
 * Offers one order ("order" extra) to grab; "do_not_speak" keeps it from reading the order out.
 * GrabOrderTask does the grab and closes the screen with the result.
 */
class GrabOrderActivity : BaseActivity() {
    lateinit var binding: GrabOrder2Binding
    lateinit var order: Order
    var speechSynthesizer: SpeechSynthesizer? = null
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GrabOrder2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra fails at once with IllegalArgumentException rather than leaving the
        // lateinit order unset.
        order = intent.getParcelableExtra("order") ?: throw IllegalArgumentException("order can't be null")
        binding.btnGrabOrder.setOnClickListener(ActivityClickListener(this, 4))
        // Type 1 maps to buy, 2 to deliver and 3 to get; every other value, 4 included, maps to
        // escort.
        val type = when (order.businessType) {
            1 -> R.string.help_you_buy
            2 -> R.string.deliver_for_you
            3 -> R.string.help_you_get
            else -> R.string.escort_for_you
        }
        val address = order.orderAddress
        if (order.useContractPrice) ViewUtils.show(binding.textContract)
        // An errand has no goods to carry, so labelA shows the errand details and the delivery row
        // shows the pickup address. Category and weight are hidden, and no distance is set.
        if (order.businessType == 4) {
            binding.labelA.setText(R.string.r_escort_details)
            binding.deliveryLabel.setText(R.string.r_pickup_address)
            ViewUtils.hide(binding.layoutCategory)
            ViewUtils.hide(binding.layoutWeight)
            binding.detailA.text = order.goodsDescription
            binding.deliveryText.text = address.pickupAddress
        } else {
            // Buy orders show the shopping list where the other types show the category, and they
            // have no weight row.
            if (order.businessType == 1) {
                binding.labelA.setText(R.string.r_purchase_address)
                binding.categoryLabel.setText(R.string.r_shopping_list)
                ViewUtils.hide(binding.layoutWeight)
                binding.categoryOrGoodsText.text = order.goodsDescription
            } else {
                binding.categoryLabel.setText(R.string.r_category)
                binding.categoryOrGoodsText.text = order.category
                binding.weightText.text = getString(R.string.r_weight, order.weight)
            }
            // Outside errands, detailA holds the pickup address; the errand branch puts the goods
            // description there instead.
            binding.detailA.text = address.pickupAddress
            binding.deliveryText.text = address.deliveryAddress
            binding.distanceText.text = getString(R.string.r_distance, order.distance)
        }
        val reservation = order.reservationTime
        // With a reservation time, the title ends with the reservation suffix and the formatted
        // time is shown. Without one, the order counts as urgent and the time row is hidden.
        if (reservation != null) {
            binding.reservationLabel.setText(R.string.r_reservation_time_tag)
            binding.titleText.text = getString(type) + getString(R.string.r_reservation)
            binding.reservationTimeText.text = DateFormatter.format(reservation)
        } else {
            binding.reservationLabel.setText(R.string.r_urgent_tag)
            binding.titleText.text = getString(type) + getString(R.string.r_urgent)
            ViewUtils.hide(binding.layoutReservationTime)
        }
        binding.remarksText.text = if (order.remarks.isNullOrBlank()) getString(R.string.r_no_remarks) else order.remarks
        // When no last location is known this is skipped, and the distance-to-pickup text stays as
        // laid out.
        App.instance.locationService.getLastLocation()?.let {
            binding.distanceToPickupText.text = getString(R.string.r_distance,
                DistanceUtils.distanceKm(it.latitude, it.longitude, address.pickupLatitude, address.pickupLongitude))
        }
        // Example: actual money 10, incomeProp 0.8 and tip 2 give 10 × 0.8 + 2 = 10.0. The !!
        // throws if no worker is stored.
        binding.incomeText.text = getString(R.string.r_order_income,
            order.actualMoney * App.prefs.worker!!.incomeProp.toBigDecimal() + order.tip)
        // Only status 3 keeps the grab button; any other status, or no stored worker, shows
        // btnCanNotGrab instead.
        if (App.prefs.worker?.status != 3) {
            ViewUtils.hide(binding.btnGrabOrder)
            ViewUtils.show(binding.btnCanNotGrab)
        }
        // Speaks only if the caller did not pass do_not_speak and the say_order_info preference,
        // which defaults to true, is on.
        if (!intent.getBooleanExtra("do_not_speak", false) &&
            App.prefs.sharedPreferences.getBoolean("say_order_info", true)) {
            // For errands the spoken route gives the delivery address and the goods description;
            // for the other types it gives the full pickup address and then the full delivery
            // address.
            val where = if (order.businessType == 4) "地点${address.getFullDeliveryAddress()}，办事${order.goodsDescription}"
            else "从${address.getFullPickupAddress()}，到${address.getFullDeliveryAddress()}"
            // If createSynthesizer returns null, nothing is spoken and the field stays null.
            // Volume and speed are set before startSpeaking so that this utterance uses them.
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(applicationContext, VoiceInitListener.grabOrder)?.apply {
                setParameter("volume", "80")
                setParameter("speed", "75")
                startSpeaking("${binding.titleText.text}，$where", null)
            }
        }
    }

    override fun onDestroy() {
        // Stops reading out the order once its screen is gone. The player is released and the
        // field cleared so that no released player stays referenced.
        speechSynthesizer?.stopSpeaking()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val requestCode = 0
    }
}
