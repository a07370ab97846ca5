/*
 * Filters the city list as the search text changes. Only afterTextChanged acts: it copies the
 * matching cities into the displayed list and redraws it.
 */
package views

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.runworker.entity.City
import com.melvonex.runworker.ui.activity.SelectCityActivity

/** The city search box: lists the cities whose name holds the text; an empty box restores the full list. */
class SearchTextWatcher(private val activity: SelectCityActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The text is trimmed, so spaces alone count as empty; for example, " 杭 " searches for
        // "杭".
        val text = s?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            // The full list comes back only once top cities have loaded; before that, clearing the
            // box leaves the list as it is.
            if (activity.topCities.isNotEmpty()) activity.refreshCityList()
            return
        }
        activity.displayedCities.clear()
        activity.displayedCities.addAll(activity.sourceCities.filter { (it as City).name.contains(text) })
        (activity.binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
    }
}
