package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import kotlinx.coroutines.launch

/**
 * The member's coupon detail: the coupon read ([couponDetail]), the status an update set
 * ([couponStatus]; empty for an address update) and why a request failed ([message]).
 */
class RewardsMyCouponsDetailViewModel(private val repository: MyCouponRepository) : ViewModel() {
    val couponDetail = MutableLiveData<Result<UserCouponResponse>>()
    val couponStatus = MutableLiveData<String>()
    val message = MutableLiveData<Throwable>()

    suspend fun couponDetailRequest(couponId: String) {
        val result = repository.getUserCoupon(couponId)
        couponDetail.postValue(result)
        result.onFailure { message.postValue(it) }
    }

    fun updateCoupon(couponId: String, status: String?, address: DeliveryAddress?) {
        viewModelScope.launch(AppDispatchers.IO) {
            repository.updateUserCoupon(couponId, status, address)
                .onSuccess { couponStatus.postValue(status.orEmpty()) }
                .onFailure { message.postValue(it) }
        }
    }
}
