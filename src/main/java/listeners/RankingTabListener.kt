package listeners

import com.google.android.material.tabs.TabLayout
import com.melvonex.runworker.ui.activity.RankingsActivity

/** A selected tab switches the ranking type; tabs are in the order switchRankingType lists the types. */
class RankingTabListener(private val activity: RankingsActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        RankingsActivity.switchRankingType(activity, TYPES[tab.position])
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private companion object {
        val TYPES = listOf("income", "invite", "goodRating", "distance", "orderCount")
    }
}
