/*
 * Keeps diagnosis results as LiveData for screens that show the hardware check summary. On
 * construction it subscribes on the io scheduler to the result stream from the shared
 * DiagnosisDataManager. Each emission is folded into three posted values: the normal and check
 * counts, the count of items that are neither, and the manual check time. Status is the manager's
 * own status, passed through distinctUntilChanged.
 */
package com.samsung.android.voc.diagnosis.hardware

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import io.reactivex.schedulers.Schedulers

class DiagnosticRepositoryImpl: DiagnosticsRepository {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "DiagnosticsRepository"
        }
    }

    /**
     * Resolved on first use, which happens while the status property is initialised, so the
     * manager exists before the init block subscribes.
     */
    private val manager = lazy {
        DiagnosisDataManager.getInstance()
    }

    /**
     * distinctUntilChanged stops observers from being re-notified when the manager posts the same
     * status twice in a row. The logging here runs once at construction, not per change.
     */
    override val status: LiveData<DiagnosticsStatus> =
        manager.value.diagnosticsStatus.distinctUntilChanged().apply {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "status[${value}]")
            }
        }

    override val notCheckedItemCount: MutableLiveData<Int> = MutableLiveData(0)

    /**
     * Each read wraps the backing value in a new distinct-filtered LiveData, so callers should
     * observe one returned instance rather than read the property again.
     */
    override val lastChecked: LiveData<Long>
        get() = lastCheckedDate.distinctUntilChanged()

    private val _lastCheckedDate = MutableLiveData(0L)

    private val lastCheckedDate
        get() = _lastCheckedDate

    init {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "init")
        }
        manager.value
            .getResultObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "map $it")
                }
                // Worked example: results 1, 2 and 0 give normal 1, check 1 and total 3, so
                // not-checked is 3 - (1 + 1) = 1. An empty result posts (0, 0) and 0.
                var normalCount = 0
                var checkCount = 0
                var notCheckedCount = 0
                it.forEach { (_, result) ->
                    when (result) {
                        1 -> normalCount++
                        2 -> checkCount++
                    }
                    // Every entry is counted here, whatever its result; subtracting the two known
                    // outcomes later leaves the entries that are neither 1 nor 2.
                    notCheckedCount++
                }
                // postValue is used because this runs on an io thread, not the main thread.
                itemCount.postValue(Pair(normalCount, checkCount))
                notCheckedItemCount.postValue(notCheckedCount - (normalCount + checkCount))
                lastCheckedDate.postValue(manager.value.getManualTime(false))
            }
    }

    override val itemCount = MutableLiveData<Pair<Int, Int>>()

}
