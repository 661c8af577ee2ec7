/*
 * Exposes diagnosis progress to a gate screen, choosing the phone/tablet repository or the
 * wearable repository based on the deviceType fixed at construction. Every count getter derives
 * from one (success, fail) pair LiveData, either returning it as is, summing it or picking one
 * side. Status and last-checked dates are passed through, with dates converted to display strings.
 * The description string also depends on the tablet check. Instances come from createViewModel so
 * they are retained per ViewModelStoreOwner.
 */
package com.samsung.android.voc.diagnosis.gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.hardware.DiagnosticRepositoryImpl
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository
import com.samsung.android.voc.diagnosis.hardware.util.convertToTimeString
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDiagnosticsRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDiagnosticsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * deviceType has no default and sits among defaulted parameters, so callers pass it by name. The
 * default wearableRepository is built from it, which is why it must be declared earlier.
 */
class GateViewModel(
    private val repository: DiagnosticsRepository = DiagnosticRepositoryImpl(),
    private val provider: GateViewModelProvider = GateViewModelProviderImp(),
    val wearableDeviceRepository: WearableDeviceRepository = WearableDeviceRepositoryImpl.getInstance(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val deviceType: DiagnosisDeviceType,
    private val wearableRepository: WearableDiagnosticsRepository = WearableDiagnosticsRepositoryImpl(deviceType)
) : ViewModel() {
    var totalNumberOfDiagnoses = 0

    /**
     * Getter for number of completed diagnoses
     */
    fun getNumberOfCompletedDiagnoses(): LiveData<Int> {
        // Completed means success plus fail, so a pair of (3, 1) yields 4. Each call creates a new
        // mapped LiveData over the same source.
        return if (deviceType == DiagnosisDeviceType.PHONE_TABLET) {
            repository.itemCount.map {
                it.first + it.second
            }
        } else {
            wearableRepository.getWearableResultCount().map {
                it.first + it.second
            }
        }
    }

    /**
     * Any type other than PHONE_TABLET, such as WATCH or BUDS, reads status from the wearable
     * repository.
     */
    fun getDiagnosisStatus():LiveData<DiagnosticsStatus>{
        return if (deviceType == DiagnosisDeviceType.PHONE_TABLET)
            repository.status
        else
            wearableRepository.getDiagnosisStatus()
    }


    /**
     * The pair's first value is the success count and its second is the fail count, matching
     * getSuccessNumber and getFailNumber.
     */
    fun getResultCount():LiveData<Pair<Int, Int>>  {
        return if (deviceType == DiagnosisDeviceType.PHONE_TABLET) {
            repository.itemCount;
        } else {
            wearableRepository.getWearableResultCount()
        }
    }

    /**
     * Getter for success number
     */
    fun getSuccessNumber(): LiveData<Int> {
        return if (deviceType == DiagnosisDeviceType.PHONE_TABLET) {
            repository.itemCount.map {
                it.first
            }
        } else {
            wearableRepository.getWearableResultCount().map {
                it.first
            }
        }
    }

    /**
     * Getter for fail number
     */
    fun getFailNumber(): LiveData<Int> {
        return if (deviceType == DiagnosisDeviceType.PHONE_TABLET) {
            repository.itemCount.map {
                it.second
            }
        } else {
            wearableRepository.getWearableResultCount().map {
                it.second
            }
        }
    }

    /**
     * Getter for year and time of last complete diagnosis
     */
    fun getLastCheckedDate(): LiveData<String> {
        // This always reads the phone/tablet repository, whatever the deviceType. Wearables use
        // getLastWearableCheckedDate instead.
        return repository.lastChecked.map {
            it.convertToTimeString()
        }
    }

    fun getLastWearableCheckedDate(deviceId: String): LiveData<String> {
        // A missing last-checked value becomes an empty string, so observers never receive null.
        return wearableRepository.getLastChecked(deviceId).map {
            it?.convertToTimeString().orEmpty()
        }
    }

    fun isTabletDevice(): Boolean {
        return provider.isTabletDevice()
    }

    fun getDiagnosticsDescriptionId(): Int {
        // Only WATCH and BUDS get their own texts. Every other type, including PHONE_TABLET, falls
        // through to the tablet check.
        return when (deviceType) {
            DiagnosisDeviceType.WATCH -> {
                R.string.diagnosis_result_before_description_watch
            }
            DiagnosisDeviceType.BUDS -> {
                R.string.diagnosis_result_before_description_buds
            }
            else -> {
                if (isTabletDevice()) {
                    R.string.diagnosis_result_before_description_tablet
                } else {
                    // default
                    R.string.diagnosis_result_before_description
                }
            }
        }
    }

    /**
     * Getter for wearable diagnosis result.
     */
    fun getWearableResult(deviceId: String): LiveData<Map<DiagnosisType, Int>> {
        return wearableRepository.getWearableResult(deviceId)
    }

    fun getTestCapabilitySize(deviceId: String): Int {
        // This blocks the calling thread until the cached capability flow emits once or completes.
        // A null emission or an empty flow gives 0.
        return runBlocking(dispatcher) {
            wearableDeviceRepository.getCachedDeviceTestCapability(deviceId).firstOrNull()?.size ?: 0
        }
    }

    companion object {
        @JvmStatic
        fun createViewModel(owner: ViewModelStoreOwner, deviceType: DiagnosisDeviceType): GateViewModel {
            // The factory ignores modelClass. Because the provider reuses an existing instance for
            // the owner, the deviceType from a later call does not replace that of a retained
            // instance.
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return GateViewModel(deviceType = deviceType) as T
                }
            }).get(GateViewModel::class.java)
        }
    }
}
