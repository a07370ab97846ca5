/*
 * Shows the signed-in worker's profile summary and routes its menu items to two shared listeners,
 * each built with this activity and an index. Every time the screen resumes, it repaints from the
 * stored worker and starts two coroutines side by side, one loading the balance and one reloading
 * the account info.
 */
package com.melvonex.runworker.ui.activity

import android.os.Bundle
import app.coroutines.ActivityNavListener
import app.coroutines.MyMenuClickListener
import app.coroutines.ReloadAccountInfoTask
import app.coroutines.loadBalanceCoroutine
import app.databinding.ActivityMyBinding
import base.BaseActivity
import com.bumptech.glide.Glide
import com.melvonex.runworker.App
import com.melvonex.runworker.R
import kotlinx.coroutines.launch

/** The worker's own page: profile summary, balance and the entries to the other screens. */
class MyActivity : BaseActivity() {
    lateinit var binding: ActivityMyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemProfile.setOnClickListener(MyMenuClickListener(this, 0))
        binding.itemMyOrder.setOnClickListener(MyMenuClickListener(this, 1))
        binding.itemInvitation.setOnClickListener(MyMenuClickListener(this, 2))
        binding.itemSettings.setOnClickListener(MyMenuClickListener(this, 3))
        binding.btnLogout.setOnClickListener(MyMenuClickListener(this, 4))
        binding.balance.setOnClickListener(ActivityNavListener(this, 0))
        binding.itemRating.setOnClickListener(ActivityNavListener(this, 1))
        binding.itemVerification.setOnClickListener(ActivityNavListener(this, 2))
        binding.itemHelp.setOnClickListener(ActivityNavListener(this, 3))
    }

    override fun onResume() {
        super.onResume()
        // Repainting first shows the stored data at once, before either reload finishes.
        refreshUi()
        launch { loadBalanceCoroutine(this@MyActivity) }
        launch { ReloadAccountInfoTask(this@MyActivity).invoke() }
    }

    /** Shows the signed-in worker as stored in App.prefs. */
    fun refreshUi() {
        // With no stored worker, the views keep whatever they last showed.
        val worker = App.prefs.worker ?: return
        binding.textUsername.text = worker.username
        binding.textMobile.text = worker.mobile
        // The gray account icon is shown while the avatar loads.
        Glide.with(this).load(worker.avatarUrl).placeholder(R.drawable.ic_account_gray_24).into(binding.imageAvatar)
    }
}
