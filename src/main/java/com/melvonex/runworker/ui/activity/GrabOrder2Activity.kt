/*
 * Shows one incoming order passed in the launching intent as a full-screen grab prompt with
 * addresses, distances, income and remarks. It optionally reads a summary aloud and starts a
 * countdown. onCreate fills the views from the order, wires the grab and cannot-grab buttons, and
 * swaps them when the worker status is not 3. App.grabOrderShowing is set true while the screen
 * exists and reset in onDestroy, which also cancels the timers and stops speech.
 */
package com.melvonex.runworker.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import base.BaseActivity
import com.iflytek.cloud.SpeechSynthesizer
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.Order
import com.melvonex.runworker.service.WorkService
import databinding.GrabOrder2Binding
import helper.ButtonClickListener
import helper.OrderCountDownTimer
import speech.SynthesizerInitListener
import util.DateFormatter
import util.DistanceUtils
import util.ViewUtils

class GrabOrder2Activity : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    private lateinit var binding: GrabOrder2Binding
    private var orderCountDownTimer: CountDownTimer? = null
    private var refreshCountDownTimer: CountDownTimer? = null
    private lateinit var order: Order
    private var speechSynthesizer: SpeechSynthesizer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Builds the spoken summary. The first part is a business-type label plus a real-time or
     * reservation label chosen by whether reservationTime is null. Type 4 then names the delivery
     * address and the goods description. Every other type reads pickup address then delivery
     * address.
     */
    private val toSpeak: String
        get() {
            val type: String = when (order.businessType) {
                1    -> "帮我买"
                2    -> "帮我送"
                3    -> "帮我取"
                else -> "帮我办"
            }
            val orderType = if (order.reservationTime == null) "实时单" else "预约单"
            return if (order.businessType == 4) {
                "$type$orderType，地点${order.orderAddress.getFullDeliveryAddress()}，办事${order.goodsDescription}"
            } else {
                "$type$orderType，从${order.orderAddress.getFullPickupAddress()}，到${order.orderAddress.getFullDeliveryAddress()}"
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GrabOrder2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sends the NEW_ORDER_DISMISS action to WorkService before the screen is filled in.
        startService(Intent(this, WorkService::class.java).apply {
            action = "com.melvonex.runworker.notification.NEW_ORDER_DISMISS"
        })

        App.grabOrderShowing = true

        // Inside let the assignment yields Unit, which is non-null, so the throw runs only when
        // the "order" extra is missing.
        intent.getParcelableExtra<Order>("order")?.let { order = it }
            ?: throw IllegalArgumentException("order can't be null")
        binding.titleText.text = getString(
            when (order.businessType) {
                1    -> R.string.help_you_buy
                2    -> R.string.deliver_for_you
                3    -> R.string.help_you_get
                else -> R.string.escort_for_you
            }
        )
        //是否是合同单
        if (order.useContractPrice) {
            ViewUtils.show(binding.textContract)
        }

        // Type 1 hides the weight row. Type 4 hides category and weight, shows the goods
        // description as details and the pickup address under the delivery label, and sets no
        // distance. Types 2, 3 and any other value show category and weight.
        when (order.businessType) {
            1 -> {
                binding.labelA.text = getString(R.string.r_purchase_address)
                binding.categoryLabel.text = getString(R.string.r_shopping_list)
                ViewUtils.hide(binding.layoutWeight)
                binding.categoryOrGoodsText.text = order.goodsDescription
                binding.detailA.text = order.orderAddress.pickupAddress
                binding.deliveryText.text = order.orderAddress.deliveryAddress
                binding.distanceText.text = getString(R.string.r_distance, order.distance)
            }
            4 -> {
                binding.labelA.text = getString(R.string.r_escort_details)
                binding.deliveryLabel.text = getString(R.string.r_pickup_address)
                ViewUtils.hide(binding.layoutCategory)
                ViewUtils.hide(binding.layoutWeight)
                binding.detailA.text = order.goodsDescription
                binding.deliveryText.text = order.orderAddress.pickupAddress
            }
            else -> {
                binding.categoryLabel.text = getString(R.string.r_category)
                binding.categoryOrGoodsText.text = order.category
                binding.detailA.text = order.orderAddress.pickupAddress
                binding.deliveryText.text = order.orderAddress.deliveryAddress
                binding.distanceText.text = getString(R.string.r_distance, order.distance)
                binding.weightText.text = getString(R.string.r_weight, order.weight)
            }
        }

        // This runs after the title is set at 63, so the reservation or urgent suffix is appended
        // to the business-type title rather than replacing it.
        if (order.reservationTime != null) {
            binding.reservationLabel.text = getString(R.string.r_reservation_time_tag)
            binding.titleText.text = "${binding.titleText.text}${getString(R.string.r_reservation)}"
            binding.reservationTimeText.text = DateFormatter.format(order.reservationTime!!)
        } else {
            binding.reservationLabel.text = getString(R.string.r_urgent_tag)
            binding.titleText.text = "${binding.titleText.text}${getString(R.string.r_urgent)}"
            ViewUtils.hide(binding.layoutReservationTime)
        }

        binding.remarksText.text = if (order.remarks.isNullOrBlank()) {
            getString(R.string.r_no_remarks)
        } else {
            order.remarks
        }

        // With no last known location the distance-to-pickup text keeps its layout value.
        App.instance.locationService.client.lastKnownLocation?.let { location ->
            binding.distanceToPickupText.text = getString(
                R.string.r_distance,
                DistanceUtils.distanceKm(
                    location.latitude, location.longitude,
                    order.orderAddress.pickupLatitude, order.orderAddress.pickupLongitude
                )
            )
        }

        // The income is actualMoney scaled by the worker's incomeProp plus the tip. For example,
        // 20 × 0.8 + 2 gives 18.0. The !! throws if no worker is stored in prefs.
        binding.incomeText.text = getString(
            R.string.r_order_income,
            order.actualMoney * App.prefs.worker!!.incomeProp.toBigDecimal() + order.tip
        )

        binding.btnGrabOrder.setOnClickListener(ButtonClickListener(this, 0))
        binding.btnCanNotGrab.setOnClickListener(ButtonClickListener(this, 1))

        // The order is spoken only when the intent does not ask for silence and the
        // "say_order_info" preference is on, which defaults to true.
        if (!intent.getBooleanExtra("do_not_speak", false) &&
            App.prefs.sharedPreferences.getBoolean("say_order_info", true)
        ) {
            // Reuses the existing synthesizer when there is one, and creates one only otherwise.
            speechSynthesizer = SpeechSynthesizer.getSynthesizer()
                ?: SpeechSynthesizer.createSynthesizer(
                    applicationContext,
                    SynthesizerInitListener(10)
                )
            // Volume and speed are set before startSpeaking so they apply to this utterance.
            speechSynthesizer?.apply {
                setParameter("volume", "80")
                setParameter("speed", "75")
                startSpeaking(
                    toSpeak,
                    null
                )
            }
        }

        // 3: the worker is allowed to grab orders
        if (App.prefs.worker?.status != 3) {
            ViewUtils.hide(binding.btnGrabOrder)
            ViewUtils.show(binding.btnCanNotGrab)
        }

        // The countdown starts last, after every view and button is ready, and is kept so
        // onDestroy can cancel it.
        orderCountDownTimer = OrderCountDownTimer(this, 1).start()
    }

    /**
     * Cancelling the timers and stopping speech keeps callbacks and audio from outliving the
     * screen. Resetting grabOrderShowing undoes the flag set in onCreate.
     */
    override fun onDestroy() {
        orderCountDownTimer?.cancel()
        refreshCountDownTimer?.cancel()
        speechSynthesizer?.stopSpeaking()
        mediaPlayer?.release()
        mediaPlayer = null
        App.grabOrderShowing = false
        super.onDestroy()
    }
}
