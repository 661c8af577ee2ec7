package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient
import com.samsung.android.loyalty.network.model.benefit.coupon.UpdatingCouponRequestVO
import com.samsung.android.voc.common.network.http.BaseListener2
import com.samsung.android.voc.common.network.model.BaseResponseVO

/**
 * The coupon code screen: the store's confirm code for the intent's "issuedCouponId", sent through
 * the loyalty coupon client to use the coupon; result is true once the server took it.
 */
class CouponEnterCodeViewModel(application: Application, savedState: SavedStateHandle) : AndroidViewModel(application) {
    private val issuedCouponId: String? = savedState["issuedCouponId"]
    val result = MutableLiveData<Boolean?>()

    fun useCoupon(confirmCode: String) {
        val id = issuedCouponId ?: return result.postValue(false)
        val request = UpdatingCouponRequestVO(confirmCode, AppState.getDeviceInfo().deviceId, "U")
        CouponHttpClient.getInstance().updateUserCoupon(id, request, object : BaseListener2<Any> {
            override fun onSuccess(result: BaseResponseVO.Result?, data: Any?) {
                this@CouponEnterCodeViewModel.result.postValue(true)
            }

            override fun onFail(responseCode: Int, errorBody: String?, result: BaseResponseVO.Result?) {
                this@CouponEnterCodeViewModel.result.postValue(false)
            }
        })
    }
}
