/*
 * Exposes diagnosis progress to the gate screen by mapping repository LiveData. The item-count
 * pair gives successes, failures and their sum, and the last-check value becomes a time string.
 */
package com.samsung.android.voc.diagnosis.hardware.gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.voc.diagnosis.hardware.DiagnosticRepositoryImpl
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.util.convertToTimeString

class GateViewModel(
        private val repository: DiagnosticsRepository = DiagnosticRepositoryImpl(),
        private val provider: GateViewModelProvider = GateViewModelProviderImp()
) : ViewModel() {
    /**
     * Not derived from the repository; callers set it.
     */
    var totalNumberOfDiagnoses = 0
    val diagnosisStatus: LiveData<DiagnosticsStatus> = repository.status

    /**
     * Each read maps anew and returns a fresh LiveData. For example, a pair of 3 and 1 gives 4.
     */
    val numberOfCompletedDiagnoses: LiveData<Int>
        get() = repository.itemCount.map { it.first + it.second }
    val successNumber: LiveData<Int>
        get() = repository.itemCount.map { it.first }
    val failNumber: LiveData<Int>
        get() = repository.itemCount.map { it.second }

    val lastCheckedDate: LiveData<String>
        get() = repository.lastChecked.map { convertToTimeString(it) }

    fun isTabletDevice() = provider.isTabletDevice()

}
