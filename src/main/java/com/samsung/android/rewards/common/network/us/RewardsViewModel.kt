/*
 * Loads the signed-in account's reward points, enrolls the account over RewardPointApi, and
 * exposes the outcome as LiveData. Each request signs the account email and a seconds timestamp
 * with an HMAC and runs on the io scheduler. Point requests post LOADING and then SUCCESS or ERROR
 * into one private LiveData, from which data, loading and isNeedEnroll are derived. A successful
 * enroll() calls getRewardsPoint() so those streams refresh. Both requests go into a
 * CompositeDisposable that onCleared() clears.
 */
package com.samsung.android.rewards.common.network.us

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.samsung.android.rewards.common.extension.filter
import com.samsung.android.rewards.common.extension.map
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ecom.RewardPointApi
import com.samsung.android.voc.common.libnetwork.v2.network.api.ecom.RewardResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class RewardsViewModel(application: Application) : AndroidViewModel(application) {
    private val log: Logger = Logger().apply { setTag("[REWARDS]-ViewModel") }
    private val context = application.applicationContext
    private val api = RewardPointApi.getInstance(context)
    private val disposable = CompositeDisposable()

    /**
     * Only getRewardsPoint writes here: LOADING on subscribe, then SUCCESS or ERROR.
     */
    private val _data = MutableLiveData<RewardsDataResponse<RewardResponse>>()
    /**
     * Emits the body only when the result code equals "1001"; loading, error and other codes emit
     * nothing.
     */
    val data = _data.filter { it.data != null && it.data.result.code == "1001" }.map { it.data!! }
    /**
     * True while the latest response is LOADING, false after SUCCESS or ERROR.
     */
    val loading = _data.map { it.status == RewardsDataStatus.LOADING }
    /**
     * Responses without data are dropped first, so this emits only once a body arrives: true for
     * code "1002", false for any other code.
     */
    val isNeedEnroll = _data.filter { it.data != null }.map { it.data != null && it.data.result.code == "1002" }

    fun getRewardsPoint() {
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "getRewardsPoint()")
        // Email and timestamp are read once and used both in the signature and as request
        // arguments, so the signed payload matches the sent fields; the empty error consumer keeps
        // a failure from being reported as unhandled after doOnError posts it.
        getEmail().let { email ->
            getTimestamp().let { timestamp ->
                api.getRewardPoints(getEcomSignature(email, timestamp), email, timestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { _data.postValue(RewardsDataResponse.loading<RewardResponse>()) }
                        .doOnSuccess { _data.postValue(RewardsDataResponse.success(it)) }
                        .doOnError { Log.e(log.tagInfo, log.preLog + "getRewardsPoint() Error $it"); _data.postValue(RewardsDataResponse(RewardsDataStatus.ERROR, error = it)) }
                        .subscribe({ }, { })
                        .also { disposable.add(it) }
            }
        }
    }

    fun enroll() {
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "enroll()")
        // Posts no LOADING or ERROR; a failure is only logged and leaves _data unchanged.
        getEmail().let { email ->
            getTimestamp().let { timestamp ->
                api.enrollRewards(getEcomSignature(email, timestamp), email, timestamp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { r -> if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "enroll() success ${r.result.code}"); getRewardsPoint() }
                        .subscribe({ }, { Log.e(log.tagInfo, log.preLog + "enroll() Error $it") })
                        .also { disposable.add(it) }
            }
        }
    }

    /**
     * Falls back to an empty string when the auth data is not an AccountData or has no login id.
     */
    private fun getEmail(): String {
        val sa = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
        return (sa.data as? AccountData)?.mLoginID ?: ""
    }

    /**
     * Whole seconds as a decimal string, e.g. 12_345_678 ms becomes "12345".
     */
    private fun getTimestamp() = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()

    // Hex-encoded HMAC over the JSON payload of email and timestamp
    private fun getEcomSignature(email: String, timestamp: String) = try {
        val data = JSONObject().put("email", email).put("timestamp", timestamp).toString()
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec("YOUR_ECOM_SIGNATURE_KEY".toByteArray(), mac.algorithm))
        mac.doFinal(data.toByteArray()).toHexString()
    } catch (e: UnsupportedEncodingException) {
        // Each caught failure yields an empty signature, and the caller still sends the request
        // with it.
        Log.e(log.tagInfo, log.preLog + "getEcomSignature() $e"); ""
    } catch (e: InvalidKeyException) {
        Log.e(log.tagInfo, log.preLog + "getEcomSignature() $e"); ""
    } catch (e: NoSuchAlgorithmException) {
        Log.e(log.tagInfo, log.preLog + "getEcomSignature() $e"); ""
    }

    fun goToTnc() {
        // Nothing starts when the URL is empty.
        PropertyPlainUtil.getInstance().termsAndConditionUrl.let {
            if (it.isNotEmpty()) {
                // NEW_TASK is required because the activity is started from the application
                // context rather than an Activity.
                Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }.let { context.startActivity(it) }
            }
        }
    }

    /**
     * Each byte is read unsigned as two lowercase hex digits, e.g. -1 gives "ff" and 10 gives
     * "0a", so a 16-byte HmacMD5 result becomes 32 characters.
     */
    private fun ByteArray.toHexString(): String = asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }

    override fun onCleared() {
        // Disposes unfinished requests so their callbacks stop posting into _data once the model
        // is cleared.
        disposable.clear()
    }

    companion object
}
