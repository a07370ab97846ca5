/*
 * Fills one item_ranking row per WorkerRanking. It reads the unit from the owning RankingsActivity
 * and loads avatars with Glide bound to that activity.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.bumptech.glide.Glide
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.WorkerRanking
import com.melvonex.runworker.ui.activity.RankingsActivity

/** The places after the podium: place, avatar, name and the stat with the activity's unit. */
class RankingAdapter(
    private val activity: RankingsActivity,
    private val rankings: List<WorkerRanking>,
) : RecyclerView.Adapter<RankingAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if item_ranking lacks one of these ids.
         */
        val place: TextView = view.findViewById(R.id.textPlace)!!
        val avatar: ImageView = view.findViewById(R.id.imageAvatar)!!
        val name: TextView = view.findViewById(R.id.textName)!!
        val stat: TextView = view.findViewById(R.id.textStat)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val r = rankings[position]
        holder.place.text = r.lv.toString()
        holder.name.text = r.username
        // Stat and unit are joined by one space, so 12 and km give "12 km".
        holder.stat.text = "${r.stat} ${activity.unit}"
        // The avatar path is appended to the base URL as plain text. A null or empty path clears
        // the image, so a recycled row does not keep the previous worker's avatar.
        if (!r.avatar.isNullOrEmpty()) Glide.with(activity).load(ApiClient.baseUrl() + r.avatar).into(holder.avatar)
        else holder.avatar.setImageDrawable(null)
    }

    override fun getItemCount() = rankings.size
}
