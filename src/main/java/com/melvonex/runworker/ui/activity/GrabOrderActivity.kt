package com.melvonex.runworker.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import app.coroutines.ActivityClickListener
import base.BaseActivity
import com.iflytek.cloud.SpeechSynthesizer
import com.melvonex.runworker.entity.run.Order
import databinding.GrabOrder2Binding

/**
 * Offers one order ("order" extra) to grab; "do_not_speak" keeps it from reading the order out.
 * GrabOrderTask does the grab and closes the screen with the result.
 */
class GrabOrderActivity : BaseActivity() {
    lateinit var binding: GrabOrder2Binding
    lateinit var order: Order
    var speechSynthesizer: SpeechSynthesizer? = null
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GrabOrder2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        order = intent.getParcelableExtra("order") ?: throw IllegalArgumentException("order can't be null")
        binding.btnGrabOrder.setOnClickListener(ActivityClickListener(this, 4))
        // SKELETON: fill the views from order the way GrabOrder2Activity.onCreate does (title, addresses,
        // distance, income, reservation, remarks; btnCanNotGrab for an unverified worker) and,
        // unless "do_not_speak" is set, read the order out with SpeechSynthesizer (init listener
        // VoiceInitListener.grabOrder) into speechSynthesizer.
    }

    override fun onDestroy() {
        speechSynthesizer?.stopSpeaking()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val requestCode = 0
    }
}
