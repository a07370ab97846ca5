/*
 * Shows an order's detail screen: onCreate inflates the layout, reads the order id from the
 * launching intent, sets up a non-scrolling list fed by the view model's mData, and gives ten
 * buttons an OrderDetailClickListener holding this activity and an index from 0 to 9. Each
 * onResume shows loading and runs OrderDetailLoader inside launch. dialPhone opens the dialer with
 * a number filled in, without placing the call.
 */
package com.melvonex.runworker.ui.activity.order

import databinding.ActivityOrderDetail2Binding

import orderdetail.OrderDetailAdapter
import orderdetail.OrderDetailClickListener
import orderdetail.OrderDetailLoader

import base.BaseActivity

import viewmodel.OrderDetailViewModel

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.launch

import com.google.android.material.button.MaterialButton
import com.melvonex.runworker.R

class OrderDetail2Activity : BaseActivity() {

    /**
     * Lazy, so the provider is first asked for the view model on first access, at the latest when
     * mData is observed in onCreate.
     */
    val viewModel: OrderDetailViewModel by lazy { ViewModelProvider(this)[OrderDetailViewModel::class.java] }

    /**
     * Stays 0 until onCreate runs, and also stays 0 when the intent has no "order_id" extra.
     */
    var orderId: Long = DEFAULT_VALUE.toLong()

    lateinit var binding: ActivityOrderDetail2Binding

    lateinit var adapter: OrderDetailAdapter

    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)

        initStatusBar()

        setToolbarTitle(R.string.order_detail_theme)

        val inflate = ActivityOrderDetail2Binding.inflate(layoutInflater)

        // Must be assigned before the recycler view and buttons below are reached through binding.
        binding = inflate

        setContentView(inflate.root)

        orderId = intent.getLongExtra("order_id", DEFAULT_VALUE.toLong())

        adapter = OrderDetailAdapter()

        (binding.recyclerView as RecyclerView).setHasFixedSize(true)

        (binding.recyclerView as RecyclerView).setLayoutManager(object : LinearLayoutManager(this) {

            // Turns off the list's own vertical scrolling.
            override fun canScrollVertically() = false
        })

        (binding.recyclerView as RecyclerView).setAdapter(adapter)

        // Observing with this activity as owner ties updates to its lifecycle, and each value is
        // handed whole to the adapter.
        viewModel.mData.observe(this) { adapter.submit(it) }

        (binding.button as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 0))

        (binding.button1 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 1))

        (binding.button2 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 2))

        (binding.button3 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 3))

        (binding.button4 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 4))

        (binding.button5 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 5))

        (binding.button6 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 6))

        (binding.button7 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 7))

        (binding.button8 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 8))

        (binding.button9 as MaterialButton).setOnClickListener(OrderDetailClickListener(this, 9))
    }

    override fun onResume() {

        super.onResume()

        refreshData()

        // Runs on every resume, not only after creation, so returning to this screen starts the
        // loader again.
        launch { OrderDetailLoader() }
    }

    /** Shows the loading indicator while OrderDetailLoader fetches the order again. */
    fun refreshData() {
        showLoading()
    }

    fun dialPhone(phoneNumber: String) {

        val intent = Intent(Intent.ACTION_DIAL)

        // For example, "12345" becomes the URI "tel:12345".
        intent.setData(Uri.parse("tel:" + phoneNumber))

        startActivity(intent)
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
