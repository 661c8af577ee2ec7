/*
 * Contract for the diagnosis summary: status, last check time, (normal, check) counts and the
 * count of unchecked items.
 */
package com.samsung.android.voc.diagnosis.hardware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus

interface DiagnosticsRepository {
    val status: LiveData<DiagnosticsStatus>
    val lastChecked: LiveData<Long>
    val itemCount: MutableLiveData<Pair<Int, Int>>
    val notCheckedItemCount: LiveData<Int>
}
