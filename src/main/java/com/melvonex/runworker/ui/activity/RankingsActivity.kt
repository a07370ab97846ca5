/*
 * Shows worker rankings, with tabs that choose the ranking type and an options menu that chooses
 * the period. The activity's fields rankingType, period and unit hold the current selection:
 * selectPeriod changes the period and title, and switchRankingType changes the type and unit.
 * After either change a loading indicator is shown and LoadRankingsTask is launched. bindRankings
 * fills the three top slots from the first entries, while the shared rankings list feeds the
 * RecyclerView adapter.
 */
package com.melvonex.runworker.ui.activity

import adapters.RankingAdapter

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseActivity

import callbacks.LoadRankingsTask

import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import app.network.ApiClient
import com.melvonex.runworker.entity.run.WorkerRanking

import android.text.TextUtils

import databinding.ActivityRankingsBinding

import listeners.RankingTabListener

import kotlinx.coroutines.launch

class RankingsActivity : BaseActivity() {

    lateinit var binding: ActivityRankingsBinding
    lateinit var adapter: RankingAdapter
    /**
     * The three defaults go together: "元" is the unit that switchRankingType assigns to "income",
     * so changing one default means changing the others to match.
     */
    var rankingType = "income"
    var period = "daily"
    var unit = "元"

    /**
     * The adapter is given this same instance, so the list must be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    val rankings = ArrayList<WorkerRanking>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131492916, null, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val firstImage = ViewBindings.findChildViewById(view, 2131296350) as ShapeableImageView?
            ?: throw missingView(2131296350)
        val secondImage = ViewBindings.findChildViewById(view, 2131296351) as ShapeableImageView?
            ?: throw missingView(2131296351)
        val thirdImage = ViewBindings.findChildViewById(view, 2131296352) as ShapeableImageView?
            ?: throw missingView(2131296352)
        val fourthImage = ViewBindings.findChildViewById(view, 2131296353) as ShapeableImageView?
            ?: throw missingView(2131296353)
        val firstText = ViewBindings.findChildViewById(view, 2131296543) as TextView?
            ?: throw missingView(2131296543)
        val linearLayout = ViewBindings.findChildViewById(view, 2131296673) as LinearLayout?
            ?: throw missingView(2131296673)
        val recyclerView = ViewBindings.findChildViewById(view, 2131296838) as RecyclerView?
            ?: throw missingView(2131296838)
        val secondText = ViewBindings.findChildViewById(view, 2131296929) as TextView?
            ?: throw missingView(2131296929)
        val thirdText = ViewBindings.findChildViewById(view, 2131296930) as TextView?
            ?: throw missingView(2131296930)
        val fourthText = ViewBindings.findChildViewById(view, 2131296931) as TextView?
            ?: throw missingView(2131296931)
        val tabLayout = ViewBindings.findChildViewById(view, 2131296947) as TabLayout?
            ?: throw missingView(2131296947)
        val fifthText = ViewBindings.findChildViewById(view, 2131297073) as TextView?
            ?: throw missingView(2131297073)
        val sixthText = ViewBindings.findChildViewById(view, 2131297074) as TextView?
            ?: throw missingView(2131297074)
        val seventhText = ViewBindings.findChildViewById(view, 2131297119) as TextView?
            ?: throw missingView(2131297119)
        val eighthText = ViewBindings.findChildViewById(view, 2131297120) as TextView?
            ?: throw missingView(2131297120)
        val ninthText = ViewBindings.findChildViewById(view, 2131297121) as TextView?
            ?: throw missingView(2131297121)

        val root = view as LinearLayout
        binding = ActivityRankingsBinding(
            root, firstImage, secondImage, thirdImage, fourthImage, firstText, linearLayout,
            recyclerView, secondText, thirdText, fourthText, tabLayout, fifthText, sixthText,
            seventhText, eighthText, ninthText
        )
        setContentView(root)

        enableBackNavigation()

        // The safe call skips this when the theme supplies no action bar; zero elevation removes
        // the shadow under it.
        supportActionBar?.setElevation(0f)

        val tabs = binding.tabLayout as TabLayout
        val listener = RankingTabListener(this)
        tabs.addOnTabSelectedListener(listener)
        adapter = RankingAdapter(this, rankings)
        (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.recyclerView as RecyclerView).adapter = adapter

        // Triggers the first load, which also sets the initial title.
        selectPeriod("daily")
    }

    /**
     * Stores the period, builds the title as "<screen title> · <period name>" and reloads. Any
     * value other than "weekly" or "monthly" picks the third period string, so an unknown period
     * is titled like "daily".
     */
    fun selectPeriod(newPeriod: String) {
        period = newPeriod
        val title = getString(2131886370)
        val periodName = getString(when (newPeriod) {
            "weekly" -> 2131886729
            "monthly" -> 2131886728
            else -> 2131886737
        })
        setTitleText("$title · $periodName")

        // The loading indicator is shown before the task starts.
        showLoading()
        launch { LoadRankingsTask() }
    }

    /**
     * An empty list returns early and leaves the previous views untouched. Index 0 fills the first
     * slot, index 1 the second and index 2 the third; later entries belong to the list below.
     */
    fun bindRankings(rankings: List<WorkerRanking>) {
        if (rankings.isEmpty()) return

        rankings.forEachIndexed { i, r ->
            when (i) {
                0 -> {
                    // A null or empty avatar skips the load, so the image view keeps whatever
                    // image it showed before.
                    if (!r.avatar.isNullOrEmpty())
                        // The image URL is the base URL and the avatar path joined by plain
                        // concatenation, so the separator between them must come from one of the
                        // two strings.
                        Glide.with(this).load(ApiClient.baseUrl() + r.avatar)
                            .into(binding.firstAvatar as ShapeableImageView)
                    binding.firstName.text = r.username
                    // For example, a stat of "120" with the unit "元" displays "120 元".
                    binding.firstStat.text = TextUtils.concat(r.stat, " ", unit)
                }
                1 -> {
                    if (!r.avatar.isNullOrEmpty())
                        Glide.with(this).load(ApiClient.baseUrl() + r.avatar)
                            .into(binding.secondAvatar as ShapeableImageView)
                    binding.secondName.text = r.username
                    binding.secondStat.text = TextUtils.concat(r.stat, " ", unit)
                }
                2 -> {
                    if (!r.avatar.isNullOrEmpty())
                        Glide.with(this).load(ApiClient.baseUrl() + r.avatar)
                            .into(binding.thirdAvatar as ShapeableImageView)
                    binding.thirdName.text = r.username
                    binding.thirdStat.text = TextUtils.concat(r.stat, " ", unit)
                }
            }
        }
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131623940, menu)
        return true
    }

    /**
     * The three item ids map to periods and each triggers a reload. Any other item is passed to
     * the superclass, its result is discarded and true is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val newPeriod = when (item.itemId) {
            2131296727 -> "monthly"
            2131296728 -> "weekly"
            2131296729 -> "daily"
            else -> {
                super.onOptionsItemSelected(item)
                return true
            }
        }
        selectPeriod(newPeriod)
        return true
    }

    companion object {
        @JvmStatic
        fun switchRankingType(activity: RankingsActivity, type: String) {
            activity.rankingType = type
            activity.unit = when (type) {
                "income" -> "元"
                "invite" -> "人"
                "goodRating" -> "个好评"
                "distance" -> "km"
                "orderCount" -> "单"
                else -> ""
            }
            activity.showLoading()
            // Launched on the given activity, which is the one whose fields were just changed.
            activity.launch { activity.LoadRankingsTask() }
        }
    }
}
