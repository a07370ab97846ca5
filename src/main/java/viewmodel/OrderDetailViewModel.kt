package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvonex.runworker.entity.run.Order

/** OrderDetail2Activity's order, as OrderDetailLoader last loaded it. */
class OrderDetailViewModel : ViewModel() {
    val mData = MutableLiveData<Order>()
}
