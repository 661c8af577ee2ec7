/*
 * In-memory DiagnosticsRepository whose LiveData start with fixed values. Its changeNextStatus
 * cycles status through INIT, PROCESS, RESULT and RESET, then back to INIT. In RESULT, a call does
 * not advance the status while the second count is positive. Instead it moves one from the second
 * count to the first.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics

import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository

internal class FakeDiagnosticsRepository: DiagnosticsRepository {
    /**
     * Backs notCheckedItemCount; it stays at 3 because nothing here changes it.
     */
    private val count: MutableLiveData<Int> = MutableLiveData(3)
    override val lastChecked: MutableLiveData<Long> = MutableLiveData(System.currentTimeMillis())
    override val status: MutableLiveData<DiagnosticsStatus> = MutableLiveData(DiagnosticsStatus.INIT)
    override val itemCount: MutableLiveData<Pair<Int, Int>> = MutableLiveData(Pair(10, 3))

    override val notCheckedItemCount: MutableLiveData<Int>
        get() = count

    fun changeNextStatus() {
        when (status.value) {
            DiagnosticsStatus.INIT -> {
                status.postValue(DiagnosticsStatus.PROCESS)
            }

            DiagnosticsStatus.PROCESS -> {
                status.postValue(DiagnosticsStatus.RESULT)
            }

            // Example: from (10, 3), three calls give (11, 2), (12, 1) and (13, 0). The next call
            // restores (10, 3) and moves to RESET.
            DiagnosticsStatus.RESULT -> {
                val abnormalCount = itemCount.value?.second
                if (abnormalCount == 0) {
                    itemCount.postValue(Pair(10, 3))
                    status.postValue(DiagnosticsStatus.RESET)
                } else if (abnormalCount in 1..100){
                    itemCount.postValue(
                        Pair(
                            (itemCount.value?.first ?: 10) + 1,
                            (itemCount.value?.second ?: 3) - 1
                        )
                    )
                }
            }

            DiagnosticsStatus.RESET -> {
                status.postValue(DiagnosticsStatus.INIT)
            }
            else -> {
                SCareLog.d("unknown path!!!")
            }
        }
    }
}
