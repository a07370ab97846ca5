package callbacks

import android.util.Log
import android.view.View
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.RankingsActivity
import app.network.ApiClient
import common.ToastUtils
import report.report
import kotlinx.coroutines.CancellationException

/**
 * Loads the rankings of the activity's rankingType and period: the first three go to the podium,
 * the rest to the list, and the worker's own place to the bottom bar.
 */
suspend fun RankingsActivity.LoadRankingsTask() {
    runCatching {
        ApiClient.instance.apiService.getRankings(rankingType, period)
    }.onSuccess { r ->
        val data = r.data
        if (r.status == 0 && data != null) {
            rankings.clear()
            rankings.addAll(data.rankings.drop(3))
            adapter.notifyDataSetChanged()
            bindRankings(data.rankings.take(3))
            binding.emptyText.visibility = if (data.rankings.isEmpty()) View.VISIBLE else View.GONE
            binding.layoutPodium.visibility = if (data.rankings.isEmpty()) View.GONE else View.VISIBLE
            binding.tvMyRank.text = getString(R.string.my_ranking, data.my.lv, data.my.username)
            binding.tvMyStat.text = "${data.my.stat} $unit"
        } else {
            ToastUtils.showText(this, r.msg ?: getString(R.string.server_unknown_error))
        }
    }.onFailure {
        if (it is CancellationException) throw it
        ToastUtils.show(this, R.string.network_request_failed)
        it.report("RankingsActivity", "load rankings failed", true)
    }
    hideLoading()
}
