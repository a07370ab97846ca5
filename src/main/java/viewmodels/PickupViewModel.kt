package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The pickup screen's state: the pickup code to show once it is known. */
class PickupViewModel : ViewModel() {
    val pickupCode = MutableLiveData<String>()
}
