package helper

import android.app.Activity
import android.os.CountDownTimer

/** How long an offered order stays on the grab screen (kind 1): the screen closes when it runs out. */
class OrderCountDownTimer(private val activity: Activity, private val kind: Int) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (kind == 1) activity.finish()
    }
}
