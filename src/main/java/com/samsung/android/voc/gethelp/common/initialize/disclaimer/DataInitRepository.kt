/*
 * Runs startup data initialization as one RxJava chain and reports progress and outcome through
 * two state flows that the caller passes in. Three completables run in sequence: finishing
 * configuration, initializing global data, then fetching the Get Help EULA. Each one starts only
 * after the previous one completes. loadingFlow stays true from subscription until either
 * completion or error. On success eventFlow receives InitializeComplete and the SMP app filter
 * records the agreement time; on failure it receives a ServerError whose code separates the
 * causes. The returned Disposable lets the caller cancel the chain.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import com.samsung.android.sdk.smp.SmpAppFilter
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.voc.common.base.BaseRepository
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AuthServiceException
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow

class DataInitRepository : BaseRepository() {

    companion object {
        private const val TAG = "DataInitRepository"
    }

    internal fun initialize(
        loadingFlow: MutableStateFlow<Boolean>,
        eventFlow: MutableStateFlow<DisclaimerEvent>
    ): Disposable {
        return ConfigurationCompletables.createFinishCompletable(
            ContextProvider.getApplication(),
            true
        ).andThen(
            ConfigurationCompletables.createInitializeGlobalDataCompletable(ContextProvider.getApplication())
        ).andThen(
            ConfigurationCompletables.createGetHelpEULACompletable("2")
        ).doOnSubscribe {
            // Subscription happens on the io scheduler because of subscribeOn below.
            loadingFlow.value = true
        }.subscribeOn(Schedulers.io())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // Blocks the current thread for one second before hiding the loading state. No
                    // observeOn is set, so these callbacks run on whichever thread the chain
                    // finishes on.
                    Thread.sleep(1000)
                    loadingFlow.value = false
                    eventFlow.value = Event.InitializeComplete()

                    // set SMP App-filter
                    configSmpAppFilter()
                }

                override fun onError(e: Throwable) {
                    SCareLog.e(TAG, "initialize", e)
                    loadingFlow.value = false

                    // An AuthServiceException maps to -11. Otherwise the code is -10 when
                    // DataInitializer reports FAIL, and 0 in every other case.
                    if (e is AuthServiceException) {
                        eventFlow.value = Error.ServerError(-11)
                    } else {
                        val failCode =
                            if (DataInitializer.getInitializeState() == InitializeState.FAIL) {
                                -10
                            } else 0

                        eventFlow.value = Error.ServerError(failCode)
                    }
                }
            })
    }

    private fun configSmpAppFilter() {
        try {
            // The current time in epoch milliseconds, converted to a decimal string.
            val time = "${System.currentTimeMillis()}"
            SmpAppFilter.set(ContextProvider.getApplication(), "p_AgreementTime", time)
        } catch (e: SmpException.NullArgumentException) {
            SCareLog.e(TAG, e.message, e)
        } catch (e: SmpException.IllegalStateException) {
            SCareLog.e(TAG, e.message, e)
        } catch (e: SmpException.DBException) {
            SCareLog.e(TAG, e.message, e)
        }
    }
}
