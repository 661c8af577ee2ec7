/*
 * Decides which home screen a launching activity opens. A coroutine fetches the models supported
 * by the Z circle section, decodes them, and sets a flag if the current device model is listed. A
 * shared atomic state moves from init to loading to complete, and each change is pushed to
 * registered Observers. Callers check the state through tryOpenHome, wait for complete, then call
 * startMain, which routes the activity and finishes it.
 */
package com.samsung.android.voc.app.home

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.samsung.android.voc.app.home.integration.OneHomeActivity
import com.samsung.android.voc.app.initialize.zircle.ClubApiService
import com.samsung.android.voc.app.initialize.zircle.pojo.ZircleModelsDTO
import com.samsung.android.voc.app.initialize.zircle.pojo.ZircleModelsVO
import com.samsung.android.voc.app.initialize.zircle.pojo.toVO
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.extension.defaultJsonBuilder
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.network.retrofit.HttpResult
import com.samsung.android.voc.gethelp.common.network.retrofit.suspendAwaitTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicInteger

class HomeController private constructor() : Observable(), LifecycleObserver {
    /**
     * Written only by the request coroutine; stays false on an error result, a null body or a
     * decode failure, so startMain falls back to the normal main link.
     */
    private var shouldOpenZCircle: Boolean = false
    private val checkingState = AtomicInteger(CHECKING_STATE_INIT)

    private fun convertResponseBody(responseString: String?): ZircleModelsVO {
        // A null body and any decode exception both give a null DTO, which is handed to toVO
        // instead of propagating an error.
        val dto: ZircleModelsDTO? = try {
            if (responseString != null) {
                try {
                    defaultJsonBuilder.decodeFromString(
                        defaultJsonBuilder.serializersModule.serializer<ZircleModelsDTO>(),
                        responseString
                    )
                } catch (e1: Exception) {
                    SCareLog.i("decode2Type", "e:$e1")
                    null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            SCareLog.e("HomeController", "convert response body err: " + e.message)
            null
        }

        return dto.toVO()
    }

    /**
     * With a null scope the state is left untouched, so a later tryOpenHome in the init state
     * notifies nobody.
     */
    fun requestSupportZCircleModels(scope: CoroutineScope?, apiService: ClubApiService, currentDevModel: String) {
        if (scope == null) {
            return
        }
        updateState(CHECKING_STATE_LOADING)
        runCatching {
            val job = scope.launch {
                val result = apiService.queryZCircleModels().suspendAwaitTimeout(0L, 10000L)
                if (result is HttpResult.Error) {
                    SCareLog.e("HomeController", result.error.toString())
                }
                if (result is HttpResult.Okay) {
                    val body = result.value.string()
                    val vo = convertResponseBody(body)
                    SCareLog.info("HomeController", body)
                    // Exact element match: a device model missing from the decoded list leaves the
                    // flag false.
                    shouldOpenZCircle = vo.data.contains(currentDevModel)
                }
            }
            // Runs whether the job finishes normally, fails or is cancelled, so waiting observers
            // always receive complete once the job ends.
            job.invokeOnCompletion {
                updateState(CHECKING_STATE_COMPLETE)
            }
        }.onFailure {
            // A job that could not be launched never completes, so its observers are told here.
            if (checkingState.compareAndSet(CHECKING_STATE_LOADING, CHECKING_STATE_COMPLETE)) {
                updateState(CHECKING_STATE_COMPLETE)
            }
        }
    }

    /**
     * Observable only notifies after setChanged, and the notification runs synchronously on the
     * caller's thread, which for the completion handler is whichever thread ended the job.
     */
    private fun updateState(state: Int) {
        checkingState.set(state)
        setChanged()
        notifyObservers(checkingState.get())
    }

    fun tryOpenHome(activity: Activity, observer: Observer) {
        // In the init state the observer is neither added nor notified. While loading it is
        // registered so it later gets complete; once complete it is told directly without being
        // registered.
        when (checkingState.get()) {
            CHECKING_STATE_LOADING -> {
                addObserver(observer)
                observer.update(this, CHECKING_STATE_LOADING)
            }
            CHECKING_STATE_COMPLETE -> {
                observer.update(this, CHECKING_STATE_COMPLETE)
            }
        }
    }

    fun startMain(activity: Activity) {
        // The beta route wins over the Z circle flag.
        if (DeviceInfo.isBetaBinary() && CommonData.getInstance().isSecondaryIntroChecked) {
            LinkCenter.getInstance().performLink(activity, "voc://view/osBetaMain", null)
        } else if (shouldOpenZCircle) {
            try {
                val oneHomeIntent = Intent(activity, OneHomeActivity::class.java)
                val zHomeIntent = Intent(activity, ZHomeActivity::class.java)
                oneHomeIntent.putExtras(activity.intent)
                zHomeIntent.putExtras(activity.intent)
                // Z home is started on top of one home, and both carry the launching intent's
                // extras.
                activity.startActivities(arrayOf(oneHomeIntent, zHomeIntent))
            } catch (e: Exception) {
                SCareLog.e("HomeController", "failed to start activities " + e.message)
            }
        } else {
            LinkCenter.getInstance().performLink(activity, "voc://view/normalMain", null)
        }
        // Runs even if starting the activities threw, so the caller always closes.
        activity.finish()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        SCareLog.i("HomeController", "onDestroy")
        // Removes every observer, including ones added by other activities, because one instance
        // is shared.
        deleteObservers()
    }

    companion object {
        private const val CHECKING_STATE_INIT = 0
        private const val CHECKING_STATE_LOADING = 1
        private const val CHECKING_STATE_COMPLETE = 2

        /**
         * Holder's field is created on first access to Holder, so the instance exists only once
         * requested.
         */
        @JvmStatic
        fun getInstance(): HomeController {
            return Holder.INSTANCE
        }
    }

    // Lazily initialized singleton holder
    private object Holder {
        val INSTANCE = HomeController()
    }
}
