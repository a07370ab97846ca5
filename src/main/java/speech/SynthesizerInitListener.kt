package speech

import com.iflytek.cloud.InitListener

/** Init listener of the grab screen's synthesizer; the selector and the init code are not used. */
class SynthesizerInitListener(val caseIndex: Int) : InitListener {
    override fun onInit(code: Int) {}
}
