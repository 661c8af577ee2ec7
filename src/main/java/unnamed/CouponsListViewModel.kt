package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.rewards.common.utils.RewardsUiUtils

/**
 * The coupon list's data: the coupons the rewards server offers (as [CouponsListRepository.couponInfo])
 * and the member's points to spend on them.
 */
class CouponsListViewModel(
    val repository: CouponsListRepository,
    private val userRepository: UserRepository,
    val dispatchers: DispatcherProvider
) : ViewModel() {
    /** The error code of a coupon list that could not be read. */
    val errorCode = MutableLiveData<String>()

    /** The member's point balance, as the screens show points. */
    val convertedPoint = MutableLiveData<String>()

    suspend fun requestCouponListInfo() {
        repository.loadCouponInfo().onFailure { errorCode.postValue(it.toErrorResponse().errorCode.orEmpty()) }
    }

    suspend fun requestRewardsPointInfo() {
        userRepository.getPointBalance().onSuccess {
            convertedPoint.postValue(RewardsUiUtils.getFormattedPoint(it.pointBalance.toInt()))
        }
    }
}
