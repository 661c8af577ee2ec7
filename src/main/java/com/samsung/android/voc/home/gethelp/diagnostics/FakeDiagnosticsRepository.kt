/*
 * Provides a diagnostics repository with fixed starting LiveData values. Its changeNextStatus
 * steps the status through a cycle. Each call reads the current values synchronously but writes
 * them with postValue, so a second call made before the main thread applies the post sees the old
 * values.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus

class FakeDiagnosticsRepository : DiagnosticsRepository {
    override val notCheckedItemCount: MutableLiveData<Int> = MutableLiveData(3)
    override val lastChecked: MutableLiveData<Long> = MutableLiveData(System.currentTimeMillis())
    override val status: MutableLiveData<DiagnosticsStatus> = MutableLiveData(DiagnosticsStatus.INIT)
    override val itemCount: MutableLiveData<Pair<Int, Int>> = MutableLiveData(Pair(10, 3))

    fun changeNextStatus() {
        status.value?.let {
            when (it) {
                DiagnosticsStatus.INIT -> {
                    status.postValue(DiagnosticsStatus.PROCESS)
                }
                DiagnosticsStatus.PROCESS -> {
                    status.postValue(DiagnosticsStatus.RESULT)
                }
                // In RESULT the status stays put, and each call moves one unit from second to
                // first: for example (10, 3) becomes (11, 2). Once second reaches 0, the next call
                // restores (10, 3) and posts RESET. A second value outside 0..100 changes nothing.
                DiagnosticsStatus.RESULT -> {
                    itemCount.value?.second?.let { notFaulty ->
                        when (notFaulty) {
                            0 -> {
                                itemCount.postValue(Pair(10, 3))
                                status.postValue(DiagnosticsStatus.RESET)
                            }
                            in 1..100 -> {
                                itemCount.postValue(
                                    Pair(
                                        (itemCount.value?.first ?: 10) + 1,
                                        (itemCount.value?.second ?: 3) - 1
                                    )
                                )
                            }
                            else -> { // do nothing
                            }
                        }
                    }
                }
                // RESET returns to INIT, closing the cycle INIT, PROCESS, RESULT, RESET.
                DiagnosticsStatus.RESET -> {
                    status.postValue(DiagnosticsStatus.INIT)
                }
                else -> {
                    //nop
                }
            }
        }
    }
}
