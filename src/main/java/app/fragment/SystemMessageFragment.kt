/*
 * Shows system messages in a pull-to-refresh list, fetching them 20 at a time and appending each
 * page to a list the adapter reads directly. The first onResume starts loading once. After that,
 * reaching the bottom fetches the next page unless a load is already showing the refresh spinner.
 * loadData moves the offset forward through pageNumber, and after each attempt it toggles the
 * empty-state tip. Tapping a row opens the detail activity with the message at that position.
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
import com.melvonex.runworker.entity.run.SystemMessage
import com.melvonex.runworker.ui.activity.NotificationDetailActivity
import com.melvonex.runworker.ui.widget.XRecyclerView
import kotlinx.coroutines.launch
import common.ToastUtils
import util.ViewUtils
import app.databinding.FragmentBinding
import app.network.ApiClient
import app.adapters.SystemMessageAdapter
import app.base.BaseFragment
import listeners.OnItemClickListener
import app.callbacks.ActivityCallbacks
import kotlinx.coroutines.CancellationException

class SystemMessageFragment : BaseFragment() {

    /** View Binding **/
    lateinit var binding: FragmentBinding

    /** Adapter **/
    private lateinit var adapter: SystemMessageAdapter

    /** Page Number  **/
    @JvmField var pageNumber: Long = 0L

    /** Has been Loaded Data **/
    private var isLoadedData: Boolean = false

    /** System Messages **/
    private val system_messages = ArrayList<SystemMessage>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBinding.inflate(inflater, container, false)

        // bind data
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        adapter = SystemMessageAdapter(system_messages).apply {
            this.listener = OnItemClickListener { view, position ->
                Intent(this@SystemMessageFragment.context, NotificationDetailActivity::class.java).apply {
                    // Looks the message up in the current list when the row is clicked, so
                    // position must still be valid after any reload.
                    this.putExtra("system_message", system_messages[position])
                }.also {
                    this@SystemMessageFragment.startActivity(it)
                }
            }
        }.also {
            binding.recyclerView.adapter = it
        }

        // set listener
        binding.swipeRefresh.setOnRefreshListener(ActivityCallbacks(this, 5))
        binding.recyclerView.setOnBottomReachedListener(object : XRecyclerView.OnBottomReachedListener {
            override fun onBottomReached() {
                // loadData keeps isRefreshing true for its whole run, so this check stops a second
                // request for the same offset from overlapping.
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
            // The flag is set before loading starts, so a failed first load is not retried on the
            // next resume.
            isLoadedData = true
            loadData(false)
        }
    }

    /** Load Data **/
    fun loadData(isFirstCall: Boolean) {
        // With isFirstCall true the list is cleared before the response is appended, but the
        // request still uses offset pageNumber * 20, so pageNumber must be reset to 0 first for a
        // reload to start from the top.
        binding.swipeRefresh.isRefreshing = true
        launch {
            runCatching {
                ApiClient.instance.apiService.getMessages(offset = (pageNumber * 20), limit = 20)
            }.onSuccess { r ->
                if (isFirstCall) {
                    system_messages.clear()
                    adapter.notifyDataSetChanged()
                }
                // add data
                val messages = r.notNullData
                if (messages.isNotEmpty()) {
                    // The size before appending is where the insertion starts: 20 existing items
                    // plus 20 new ones notifies the range starting at 20 with count 20. An empty
                    // list gets a full refresh instead.
                    val itemCount = system_messages.size
                    system_messages.addAll(messages)
                    if (itemCount > 0) {
                        adapter.notifyItemRangeInserted(itemCount, messages.size)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    // Only a non-empty page advances the counter, so an empty response leaves the
                    // next request at the same offset.
                    pageNumber++
                }

                // check is_all_contents_loaded
                if (!isFirstCall && messages.size < 20) {
                    binding.recyclerView.setAllContentLoaded(true)
                }
            }.onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
                val msg = "load system notification failed"
                Crashes.trackError(throwable, null, listOf(ErrorAttachmentLog.attachmentWithText("ERROR: NotificationFragment/$msg", "message.txt")))
                Log.e("NotificationFragment", msg, throwable)
                // A failure leaves both the list and pageNumber unchanged, so the next attempt
                // asks for the same offset again.
                ToastUtils.show(App.instance, R.string.network_request_failed, Toast.LENGTH_LONG)
            }

            // visibility control
            if (system_messages.size <= 0) {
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
