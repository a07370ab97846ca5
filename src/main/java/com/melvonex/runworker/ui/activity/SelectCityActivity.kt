/*
 * Presents a searchable city list with an alphabetical fast scroller. displayedCities is the
 * adapter's backing list; refreshCityList rebuilds it from topCities with nearbyCities spliced in
 * after the first entry. The fast scroller shows a City's initial only for positions past
 * nearbyCities.size, so the leading rows get no index letter. Selecting an indicator scrolls the
 * shared layout manager through IndicatorScrollCallback. Typing in the search box goes to
 * SearchTextWatcher, and the initial data comes from LoadCitiesTask, launched after the loading
 * indicator is shown.
 */
package com.melvonex.runworker.ui.activity

import adapters.CityAdapter

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.City
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity

import callbacks.ActivityCallbacks
import callbacks.IndicatorScrollCallback
import callbacks.LoadCitiesTask

import androidx.viewbinding.ViewBindings

import com.reddit.indicatorfastscroll.FastScrollerThumbView
import com.reddit.indicatorfastscroll.FastScrollerView

import java.util.ArrayList

import kotlinx.coroutines.launch

import views.MultiBinding
import views.SearchTextWatcher

class SelectCityActivity : BaseActivity() {

    lateinit var binding: MultiBinding
    val sourceCities = ArrayList<Any>()
    val topCities = ArrayList<Any>()
    val nearbyCities = ArrayList<Any>()
    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled, never replaced.
     */
    val displayedCities = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492918, null, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val dividerView = ViewBindings.findChildViewById<android.view.View>(view, 2131296507)
            ?: throw missingView(2131296507)
        val editTextSearch = ViewBindings.findChildViewById(view, 2131296536) as EditText?
            ?: throw missingView(2131296536)
        val thumbView = ViewBindings.findChildViewById(view, 2131296553) as FastScrollerThumbView?
            ?: throw missingView(2131296553)
        val scrollerView = ViewBindings.findChildViewById(view, 2131296554) as FastScrollerView?
            ?: throw missingView(2131296554)
        val recyclerView = ViewBindings.findChildViewById(view, 2131296837) as RecyclerView?
            ?: throw missingView(2131296837)

        val root = view as ConstraintLayout
        binding = MultiBinding(root, dividerView, editTextSearch, thumbView, scrollerView, recyclerView, 10)
        setContentView(root)

        enableBackNavigation()
        setToolbarTitle(R.string.select_city_title)

        // The same manager is passed to IndicatorScrollCallback, so picking an indicator scrolls
        // the list the user sees.
        val layoutManager = LinearLayoutManager(this)

        (binding.recyclerView as RecyclerView).layoutManager = layoutManager
        val cityAdapter = CityAdapter(displayedCities)
        // Item clicks go to an ActivityCallbacks with index 0.
        cityAdapter.onItemClick = ActivityCallbacks(0, this)
        (binding.recyclerView as RecyclerView).adapter = cityAdapter

        (binding.fastScrollerView as FastScrollerView).setupWithRecyclerView(
            binding.recyclerView as RecyclerView,
            { position: Int -> (displayedCities[position] as? City)?.initial?.takeIf { position > nearbyCities.size } }
        )
        (binding.fastScrollerView as FastScrollerView).useDefaultScroller = false
        (binding.fastScrollerView as FastScrollerView).itemIndicatorSelectedCallbacks
            .add(IndicatorScrollCallback(layoutManager))

        (binding.fastScrollerThumbView as FastScrollerThumbView)
            .setupWithFastScroller(binding.fastScrollerView as FastScrollerView)

        (binding.editTextSearch as TextView).addTextChangedListener(SearchTextWatcher(this, 2))

        showLoading()
        launch { LoadCitiesTask() }
    }

    fun refreshCityList() {
        // Example: with top [A, B, C] and nearby [X, Y] the result is [A, X, Y, B, C]; the
        // indicator lambda then skips positions 0 to 2 because nearbyCities.size is 2. topCities
        // must be non-empty, because adding at index 1 to an empty list throws
        // IndexOutOfBoundsException.
        displayedCities.clear()
        displayedCities.addAll(topCities)
        displayedCities.addAll(1, nearbyCities)
        (binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
    }
}
