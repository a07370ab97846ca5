package callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import com.reddit.indicatorfastscroll.FastScrollerView

/** Scrolls the city list so the first city under the touched index letter is at the top. */
class IndicatorScrollCallback(private val layoutManager: LinearLayoutManager) : FastScrollerView.ItemIndicatorSelectedCallback {
    override fun onItemIndicatorSelected(indicator: String, indicatorCenterY: Int, itemPosition: Int) {
        layoutManager.scrollToPositionWithOffset(itemPosition, 0)
    }
}
