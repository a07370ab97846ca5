package callbacks

import androidx.lifecycle.Observer

/** Hands each camera state (0 closed, 1 open, 2 error) to [onState]. */
class CameraStateObserver(private val onState: (Int) -> Unit, private val kind: Int) : Observer<Int> {
    override fun onChanged(state: Int) = onState(state)
}
