/*
 * Turns a wearable device's cached test capabilities and its latest diagnosis result into a
 * per-test status map, exposed as LiveData. getWearableResult combines two flows from the device
 * repository, and each combined pair runs through wearableResultMap. That method builds the map
 * and also posts the normal and needs-fix counts and an overall status, which
 * getWearableResultCount and getDiagnosisStatus expose. Those two LiveData therefore get values
 * only while a getWearableResult LiveData is active.
 */
package com.samsung.android.voc.diagnosis.wearable.repository

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import com.samsung.android.voc.WearableDiagnosticsResult
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType

import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class WearableDiagnosticsRepositoryImpl(
    private val deviceType: DiagnosisDeviceType,
    private val wearableDeviceRepository: WearableDeviceRepository = WearableDeviceRepositoryImpl.getInstance()
) : WearableDiagnosticsRepository {

    /**
     * The tag includes the device type name, so log lines from repositories for different device
     * types can be told apart.
     */
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "WearableDiagnosticsRepository[${deviceType.name}]"
        }
    }

    private val _wearableDiagnosticsStatus = MutableLiveData<DiagnosticsStatus>()

    private val _wearableResultCount = MutableLiveData<Pair<Int, Int>>()
    /**
     * Observers see a repeated count pair, such as (2, 1) posted twice, only once.
     */
    private val wearableResultCount: LiveData<Pair<Int, Int>> =
        _wearableResultCount.distinctUntilChanged()

    override fun getDiagnosisStatus(): LiveData<DiagnosticsStatus> = _wearableDiagnosticsStatus

    override fun getWearableResultCount(): LiveData<Pair<Int, Int>> = wearableResultCount

    /**
     * The builder collects while the LiveData has active observers; collectLatest drops an
     * unfinished emit when a newer map arrives.
     */
    override fun getWearableResult(deviceId: String) = liveData {
        getWearableResultFlow(deviceId)
            .collectLatest {
                emit(it)
            }
    }

    override fun getLastChecked(deviceId: String): LiveData<Long?> {
        return wearableDeviceRepository.getLastDiagnosisTime(deviceId).asLiveData()
    }

    private suspend fun getWearableResultFlow(deviceId: String): Flow<Map<DiagnosisType, Int>> {
        val deviceTestCapabilityFlow = wearableDeviceRepository.getCachedDeviceTestCapability(deviceId)
        val deviceResultFlow = wearableDeviceRepository.getDeviceDiagnosisResult(deviceId)

        // combine first emits once both flows have produced a value, then again whenever either
        // one emits.
        return deviceTestCapabilityFlow.combine(deviceResultFlow) { capabilityList, deviceResult ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "getWearableResultFlow _$capabilityList _ $deviceResult")
            }
            wearableResultMap(capabilityList, deviceResult)
        }
    }

    private fun wearableResultMap(
        testCapability: List<WearableTestCapabilityItem>,
        result: WearableDiagnosticsResult
    ): Map<DiagnosisType, Int> {
        // status 0: not diagnosed yet, 1: normal, 2: needs a fix
        val resultMap = LinkedHashMap<DiagnosisType, Int>()
        // Each capability gets the result's stored status for its test name, or 0 if none is
        // stored. Names with no DiagnosisType for this device type are skipped.
        testCapability.forEach { item ->
            val status = result.getDiagnosisStatusOrDefault(item.testItem, 0)
            // If two test names map to the same type, the later status overwrites the earlier one
            // in the map.
            DiagnosisType.getTypeByTestName(deviceType, item.testItem)?.let { type ->
                resultMap[type] = status
            }
        }

        val normalCount = resultMap.filter {
            it.value == 1
        }.size

        val fixNeedCount = resultMap.filter {
            it.value == 2
        }.size

        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "wearableResultMap[$normalCount] [$fixNeedCount]")
        }
        // Both values are set with postValue, so this may run on any thread. Observers get them
        // asynchronously on the main thread.
        _wearableResultCount.postValue(Pair(normalCount, fixNeedCount))
        _wearableDiagnosticsStatus.postValue(resultMap.getWearableStatus())

        return resultMap
    }

    /**
     * With {A=0, B=1}, one of two entries is untested, so the status is PROCESS. An empty map
     * gives INIT, because the count of 0 equals its size.
     */
    private fun Map<DiagnosisType, Int>.getWearableStatus(): DiagnosticsStatus {
        val initDiag = filter { it.value == 0 }.count()
        return when {
            initDiag == size -> DiagnosticsStatus.INIT
            initDiag == 0 -> DiagnosticsStatus.RESULT
            else -> DiagnosticsStatus.PROCESS
        }
    }

}
