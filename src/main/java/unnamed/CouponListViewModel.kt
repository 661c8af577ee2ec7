package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupon
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi
import com.samsung.android.loyalty.ui.benefit.coupon.CouponRepository
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import io.reactivex.disposables.Disposable

/**
 * The benefits coupon list: the member's coupons through the loyalty coupon client; selectedTab is
 * the intent's "coupon_type" (0 the benefits' coupons, 1 the rewards'), which the list's up follows.
 */
class CouponListViewModel(application: Application, savedState: SavedStateHandle) : AndroidViewModel(application) {
    val selectedTab: Int = savedState["coupon_type"] ?: 0
    val coupons = MutableLiveData<List<Coupon>>()
    val failed = MutableLiveData(false)
    private var request: Disposable? = null

    init {
        if (SamsungAccountAuthDataManager.getInstance().data != null) {
            request = CouponRepository(application, CouponListApi.getInstance(application)).loadCoupons()
                .subscribe({ coupons.postValue(it.result?.coupons.orEmpty()) }, { failed.postValue(true) })
        } else {
            failed.value = true
        }
    }

    override fun onCleared() {
        request?.dispose()
    }
}
