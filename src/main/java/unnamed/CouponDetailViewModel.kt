/*
 * Loads one issued coupon for a detail screen and exposes it as LiveData, with a separate flag
 * that any failed step raises. Construction starts the first load. refresh repeats the load and
 * asks the activity to rebuild its options menu. Marking the coupon used broadcasts two local
 * refresh intents on an HTTP 200 so other coupon screens reload, but it does not reload this one
 * itself.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.loyalty.network.http.benefit.coupon.CouponHttpClient
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO
import com.samsung.android.voc.common.network.http.BaseListener
import com.samsung.android.voc.common.network.http.ErrorCode
import com.samsung.android.voc.common.network.http.NetworkCacheListener
import com.samsung.android.voc.common.network.model.BaseResponseVO
import com.samsung.android.voc.data.common.di.extension.getSamsungAuthDataManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The benefits coupon detail screen's coupon: the intent's "issuedCouponId" loaded through the
 * loyalty coupon client; marking it used goes to the coupon server, and the coupon lists refresh.
 */
class CouponDetailViewModel(application: Application, savedState: SavedStateHandle) : AndroidViewModel(application) {
    /**
     * Read once from the saved state; when it is null every load reports failure and
     * markCouponAsUsed does nothing.
     */
    private val issuedCouponId: String? = savedState["issuedCouponId"]
    val detailLiveData = MutableLiveData<CouponDetails>()
    /**
     * Only ever set to true here and never reset, so it stays raised even if a later load or
     * refresh succeeds.
     */
    val failed = MutableLiveData(false)

    /** A usable coupon that shows a code keeps the window out of screenshots. */
    val isSecureWindow: Boolean
        get() = detailLiveData.value?.let { it.status == CouponStatus.AVAILABLE && it.type != CouponType.NONE } ?: false

    init {
        load()
    }

    fun refresh(activity: Activity) {
        load()
        activity.invalidateOptionsMenu()
    }

    private fun load() {
        // A missing id posts the failure and returns before any request is made.
        val id = issuedCouponId ?: return failed.postValue(true)
        // Two paths can post a coupon: the success listener and the cache listener. A null on
        // success counts as failure, whereas a null cached coupon simply posts nothing.
        CouponHttpClient.getInstance().getCoupon(id, object : BaseListener<UserCouponVO> {
            override fun onSuccess(result: BaseResponseVO.Result?, data: UserCouponVO?) {
                if (data != null) detailLiveData.postValue(CouponDetails(data)) else failed.postValue(true)
            }

            override fun onFail(errorCode: ErrorCode?, message: String?) {
                failed.postValue(true)
            }
        }, NetworkCacheListener<UserCouponVO> { coupon -> coupon?.let { detailLiveData.postValue(CouponDetails(it)) } })
    }

    fun markCouponAsUsed() {
        // Without a signed-in user's id the call returns silently and raises no failure.
        val userId = getSamsungAuthDataManager().data?.mUserId ?: return
        val id = issuedCouponId ?: return
        val context = getApplication<Application>()
        CouponListApi.getInstance(context).markAsUsedCouponByUser(userId, id, "").enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only a 200 sends the broadcasts; any other status posts neither a refresh nor a
                // failure.
                if (response.code() == 200) {
                    // Both actions are sent so that receivers registered for either one reload
                    // their coupons.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.samsung.android.rewards.COUPON_REFRESH"))
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("coupon_refresh"))
                }
            }

            // Only a call that never got a response reaches here.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                failed.postValue(true)
            }
        })
    }
}
