/*
 * Shows worker messages in a pull-to-refresh list, fetching them 20 at a time and appending each
 * page to a list the adapter reads directly. The first onResume starts loading once. After that,
 * reaching the bottom fetches the next page unless a load is already showing the refresh spinner.
 * Tapping a row launches the detail activity for a result and passes both the message and its
 * position. The list, the adapter and pageNumber are public, so code outside this class can read
 * or change them between loads.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import com.melvonex.runworker.entity.run.SystemMessageWorker
import com.melvonex.runworker.ui.activity.NotificationDetailActivity
import com.melvonex.runworker.ui.widget.XRecyclerView
import kotlinx.coroutines.launch
import common.ToastUtils
import util.ViewUtils
import app.databinding.FragmentBinding
import app.network.ApiClient
import app.adapters.SystemMessageWorkerAdapter
import app.base.BaseFragment
import listeners.OnItemClickListener
import app.callbacks.ActivityCallbacks
import app.coroutines.MixedCallbackListener
import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CancellationException

class SystemMessageWorkerFragment : BaseFragment() {

    /** View Binding **/
    lateinit var binding: FragmentBinding

    /** Adapter **/
    lateinit var adapter: SystemMessageWorkerAdapter

    /** Page Number  **/
    @JvmField var pageNumber: Long = 0L

    /** Has been Loaded Data **/
    private var isLoadedData: Boolean = false

    /** Local Values **/
    @JvmField val system_messages_worker = ArrayList<SystemMessageWorker>()

    /** Activity Result Launcher **/
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbacks(this, 0)::onActivityResult)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBinding.inflate(inflater, container, false)

        // bind data
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        adapter = SystemMessageWorkerAdapter(system_messages_worker).apply {
            this.listener = OnItemClickListener { view, position ->
                val intent = Intent(this@SystemMessageWorkerFragment.context, NotificationDetailActivity::class.java).apply {
                    this.putExtra("system_message_account", system_messages_worker[position])
                    // The position is the adapter index at the moment of the click, and it goes
                    // stale if the list is cleared before the result comes back.
                    this.putExtra("position", position)
                }
                resultLauncher.launch(intent)
            }
        }.also {
            binding.recyclerView.adapter = it
        }

        //  set listener
        binding.swipeRefresh.setOnRefreshListener(MixedCallbackListener(this, 3))
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // loadData keeps isRefreshing true while it runs, so this check prevents a second
                // request for the same offset.
                if (!binding.swipeRefresh.isRefreshing) {
                    loadData(false)
                }
            }
        })

        // return view
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadedData) {
            // The flag is set before loading starts, so a failed first load is not retried on a
            // later resume.
            isLoadedData = true
            loadData(false)
        }
    }

    /** Load data **/
    fun loadData(isFirstCall: Boolean) {
        // With isFirstCall true the list is cleared before the response is appended, but the
        // offset still comes from pageNumber, so pageNumber must be reset to 0 beforehand for a
        // reload to start from the top.
        binding.swipeRefresh.isRefreshing = true
        launch {
            runCatching {
                // The positional arguments are offset and then limit; for example, pageNumber 3
                // requests 20 items starting at offset 60.
                ApiClient.instance.apiService.getWorkerMessages((pageNumber * 20), 20)
            }.onSuccess { r ->
                if (isFirstCall) {
                    system_messages_worker.clear()
                    adapter.notifyDataSetChanged()
                }
                // add data
                val messages = r.notNullData
                if (messages.isNotEmpty()) {
                    // The size before appending is where the insertion starts: 40 existing items
                    // plus 20 new ones notifies the range starting at 40 with count 20. An empty
                    // list gets a full refresh instead.
                    val itemCount = system_messages_worker.size
                    system_messages_worker.addAll(messages)
                    if (itemCount > 0) {
                        adapter.notifyItemRangeInserted(itemCount, messages.size)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    // Only a non-empty page advances the counter, so an empty response keeps the
                    // same offset for the next request.
                    pageNumber++
                }

                // check is_all_contents_loaded
                if (!isFirstCall && messages.size < 20) {
                    binding.recyclerView.setAllContentLoaded(true)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                val msg = "load worker notification failed"
                Crashes.trackError(throwable, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: NotificationWorkerFragment/$msg", "message.txt")))
                Log.e("NotificationWorkerFragment", msg, throwable)
                // A failure leaves both the list and pageNumber unchanged, so the next attempt
                // retries the same offset.
                ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
            }

            // visibility control
            if (system_messages_worker.size <= 0) {
                ViewUtils.show(binding.layoutEmptyTip)
                ViewUtils.hide(binding.recyclerView)
            } else {
                ViewUtils.hide(binding.layoutEmptyTip)
                ViewUtils.show(binding.recyclerView)
            }

            // flag
            binding.swipeRefresh.isRefreshing = false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
