/*
 * Drives the wearable diagnostics device list and the launch flow for a tapped device. Devices are
 * fetched from the device repository into deviceListSource under its lock, deduplicated by id and
 * posted to deviceList. Each entry carries a click handler that posts Loading, re-syncs the
 * device, checks whether the watch app needs an install or update and whether diagnostics are
 * ready, then posts the outcome to _launchResult. launchResult and loading are both derived from
 * that one LiveData. Per-device status, results and counts come from repositories held by
 * diagnosticsRepositoryStore.
 */
package com.samsung.android.voc.diagnosis.entry

import android.app.Application
import android.util.Log
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.WearableTestCapabilityItem
import com.samsung.android.voc.common.base.BaseAndroidViewModel
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.WatchDiagnosticsAppInstall
import com.samsung.android.voc.diagnosis.wearable.WatchDiagnosticsAppInstallResult
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepository
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDeviceRepositoryImpl
import com.samsung.android.voc.gethelp.common.AppFeatures
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlin.LazyThreadSafetyMode

/**
 * Only these two support values return true; any other value returns false.
 */
fun WearableDevice.isAppInstallOrUpdateNeeded(): Boolean =
    wearableDiagnosticsSupport == "APP_INSTALL_NEEDED" || wearableDiagnosticsSupport == "APP_UPDATE_NEEDED"

/**
 * Copies the map's values into a new list, so callers can iterate after the lock is released.
 */
fun <K, V> Map<out K, V>.toValuesList() = values.toList()

/**
 * Every collaborator defaults to a production instance and the IO dispatcher, so tests can pass
 * replacements; isDefaultDevice defaults to true.
 */
class WearableDevicesDiagnosticViewModel @VisibleForTesting constructor(
    application: Application,
    private val diagnosticsRepositoryStore: WearableDiagnosticsRepositoryStore = WearableDiagnosticsRepositoryStore(),
    private val deviceRepository: WearableDeviceRepository = WearableDeviceRepositoryImpl.getInstance(),
    private val installer: WatchDiagnosticsAppInstall = WatchDiagnosticsAppInstall(),
    private val isDefaultDevice: LiveData<Boolean> = MutableLiveData(true),
    @VisibleForTesting private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseAndroidViewModel(application) {

    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "WearableDevicesDiagnosticViewModel"
        }
    }

    private val _deviceList = MutableLiveData<List<DiagnosticConnectedDevice>>()
    val deviceList: MutableLiveData<List<DiagnosticConnectedDevice>>
        get() = _deviceList

    // Each read of launchResult or loading builds a new derived LiveData, so an observer should
    // read it once and keep the reference.
    val launchResult: LiveData<ResultWrapper<WearableDevice>>
        get() = _launchResult.distinctUntilChanged()

    // This is true only while the value is Loading; a null result counts as not loading.
    val loading: LiveData<Boolean>
        get() = _launchResult.map { it is ResultWrapper.Loading }.distinctUntilChanged()

    init {
        if (Logger.ENABLED) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "Wearable Feature " +
                        "WATCH_DIAGNOSTICS[${AppFeatures.WATCH_DIAGNOSTICS}]," +
                        "BUDS_DIAGNOSTICS[${AppFeatures.BUDS_DIAGNOSTICS}] "
            )
        }
    }

    fun isDefaultDevice(): LiveData<Boolean> {
        return isDefaultDevice
    }

    // Cancels the running launch coroutine and posts null, which clears the result and turns
    // loading off.
    fun cancelLaunchDiagnostics() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "cancelLaunchDiagnostics")
        }
        deviceLaunchJob?.cancel()
        deviceLaunchJob = null
        _launchResult.postValue(null)
    }

    // A pending launch blocks the reload, so the list is not refreshed mid-launch; a null
    // isDefaultDevice value is treated like true.
    fun onResume() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onResume [${isDefaultDevice.value}]")
        }
        if (_launchResult.value is ResultWrapper.Loading) return

        if (isDefaultDevice.value != false) {
            loadWearableDevice()
        }
    }

    // Holds the most recent launch job; a new click replaces the reference without cancelling the
    // previous job.
    private var deviceLaunchJob: Job? = null
    // Returns a new lambda on every call, so each entry gets its own handler. A click logs a buds
    // or watch usability event and posts Loading at once. It then re-syncs the device on
    // ioDispatcher and posts the doOnClick result.
    private fun onClickAction() = { it: WearableDevice ->
        UsabilityLogger.eventLog(
            "SGH1",
            if (it.deviceType == DiagnosisDeviceType.BUDS) "EGH12"
            else "EGH11"
        )

        _launchResult.postValue(ResultWrapper.Loading)
        deviceLaunchJob = viewModelScope.launch(ioDispatcher) {
            verifyDevice(it) {
                _launchResult.postValue(doOnClick(it))
            }
        }
    }

    fun wearableDiagnosticsStatus(device: WearableDevice): LiveData<DiagnosticsStatus> {
        return diagnosticsRepositoryStore.getRepository(device).getDiagnosisStatus().distinctUntilChanged().apply {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "wearableDiagnosticsStatus [${device.deviceName}, ${value}")
            }
        }
    }


    fun wearableDiagnosticsStart(device: WearableDevice): LiveData<Map<DiagnosisType, Int>> {
        return diagnosticsRepositoryStore.getRepository(device).getWearableResult(
            device.deviceId
        )
    }

    @MainThread
    fun loadWearableDevice(forceLoad: Boolean = true) = viewModelScope.launch(ioDispatcher) {

        val originList = if (forceLoad) {
            loadWearableDeviceWithSync()
        } else {
            synchronized(deviceListSource) { deviceListSource.toValuesList() }
        }

        // Keep only the first entry for each device id
        val set = mutableSetOf<String>()
        val filteredList = mutableListOf<DiagnosticConnectedDevice>()
        for (device in originList) {
            if (set.add(device.deviceId)) {
                filteredList.add(device)
            }
        }
        _deviceList.postValue(filteredList)
        loadImagePathIfNeed()
    }

    // Keyed by deviceId; every read and write here is wrapped in synchronized(deviceListSource),
    // because loads run concurrently on IO threads.
    internal val deviceListSource = mutableMapOf<String, DiagnosticConnectedDevice>()
    // Read when building entries, so a known image path carries over to the new entry.
    private val imageSource = hashMapOf<String, String>()

    internal suspend fun loadWearableDeviceWithSync(): List<DiagnosticConnectedDevice> =
        withContext(ioDispatcher) {
            val devices = deviceRepository.getDevices(5000L)
            synchronized(deviceListSource) {
                // The map is cleared and rebuilt while the lock is held, so a reader never sees a
                // half-filled map; a later device with the same id replaces the earlier one.
                deviceListSource.clear()
                devices.forEach {
                    DiagnosticConnectedDevice(
                        it,
                        imageSource[it.deviceId],
                        onClickAction()
                    ).let { device ->
                        deviceListSource[device.deviceId] = device
                        if (Logger.ENABLED) {
                            Log.d(logger.tagInfo, logger.preLog + "$device")
                        }

                    }
                }
                deviceListSource.toValuesList()
            }
        }

    // Only entries with a null imagePath trigger a lookup; updatedImagePath fetches the model code
    // and logs it.
    internal suspend fun loadImagePathIfNeed() {
        synchronized(deviceListSource) { deviceListSource.toValuesList() }.forEach {
            if (null == it.imagePath) {
                updatedImagePath(it.device)
            }
        }
    }

    private suspend fun updatedImagePath(device: WearableDevice) {
        withContext(ioDispatcher) {
            getModelCode(device)?.let { modelCode ->
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "${device.deviceName}[$modelCode}")
                }
                Unit
            }.also {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "loadImagePath result[$it]")
                }
            }
            Unit
        }
    }

    private suspend fun getModelCode(device: WearableDevice): String? {
        // Takes the first cached value, or null when the flow completes empty; an empty string is
        // also mapped to null.
        return deviceRepository.getCachedModelFullNumber(device.deviceId).firstOrNull()?.ifEmpty {
            null
        }
    }


    // Passes the refreshed device to function, falling back to the given device when its id is no
    // longer in the fetched list.
    internal suspend fun verifyDevice(
        device: WearableDevice,
        function: suspend (WearableDevice) -> Unit,
    ) {
        (updateDeviceStatus(device) ?: device).also {
            SCareLog.i(
                viewModelTag,
                "old :${device.wearableDiagnosticsSupport}, updated :${it.wearableDiagnosticsSupport}"
            )
        }.let {
            function.invoke(it)
        }
    }

    private suspend fun updateDeviceStatus(device: WearableDevice): WearableDevice? {
        // Fetches a fresh list and launches a non-forced reload that reposts deviceList from the
        // updated cache without waiting for it. It then looks the device up by id in the fresh
        // list.
        loadWearableDeviceWithSync().run {
            loadWearableDevice(false)
            find { it.device.deviceId == device.deviceId }
        }.run {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "update [${this}]")
            }
            return this?.device
        }
    }

    private val _launchResult = MutableLiveData<ResultWrapper<WearableDevice>>(null)

    @MainThread
    internal suspend fun doOnClick(device: WearableDevice): ResultWrapper<WearableDevice> {
        return withContext(ioDispatcher) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "---> onClickAction")
            }
            when {
                device.isAppInstallOrUpdateNeeded() -> {
                    doInstallWatchDiagnosticsApp(device)
                }
                !deviceRepository.isDiagnosticsReady(device) -> {
                    ResultWrapper.Error(
                        Throwable(
                            if (device.deviceType == DiagnosisDeviceType.WATCH)
                                getString(R.string.diagnosis_watch_connection_error)
                            else
                                getString(R.string.diagnosis_buds_connection_error)
                        )
                    )
                }
                else -> {
                    ResultWrapper.Success(device)
                }
            }.also {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "<--- onClickAction[$it]")
                }

            }
        }
    }

    @MainThread
    private suspend fun doInstallWatchDiagnosticsApp(device: WearableDevice): ResultWrapper<WearableDevice> {
        return withContext(ioDispatcher) {
            // Posting null turns loading off while the installer runs.
            _launchResult.postValue(null)
            installer.installWatchDiagnosticsApp(device).also {
                if (Logger.ENABLED) {
                    Log.i(logger.tagInfo, logger.preLog + "installWatchDiagnosticsApp[$it]")
                }
            }.let {
                // Both failure results map to the same install error. On success, Loading is
                // posted again, the device is re-synced and doOnClick reruns on the updated
                // device. If the device is gone from the list, the install error is returned.
                when (it) {
                    WatchDiagnosticsAppInstallResult.CONNECTION_FAILED -> ResultWrapper.Error(
                        Throwable(
                            getString(R.string.diagnosis_connected_device_install_went_wrong)
                        )
                    )
                    WatchDiagnosticsAppInstallResult.INSTALL_FAILED -> ResultWrapper.Error(
                        Throwable(
                            getString(R.string.diagnosis_connected_device_install_went_wrong)
                        )
                    )
                    WatchDiagnosticsAppInstallResult.INSTALL_SUCCEEDED -> {
                        _launchResult.postValue(ResultWrapper.Loading)
                        updateDeviceStatus(device)?.let {
                            doOnClick(it)
                        } ?: kotlin.run {
                            ResultWrapper.Error(
                                Throwable(
                                    getString(
                                        R.string.diagnosis_connected_device_install_went_wrong
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun remainDiagnosticsCount(device: WearableDevice): LiveData<Int> {
        val capabilityFlow = deviceRepository.getCachedDeviceTestCapability(
            device.deviceId
        )
        // Remaining count is the number of capability items minus the normal and action-required
        // results; for example, 10 capabilities with 6 and 1 results gives 3. Empty capability
        // lists are skipped, and values of 0 or less are never emitted, so observers keep the last
        // positive value.
        return capabilityFlow.filter {
                it.isNotEmpty()
            }.asLiveData().merge(
            diagnosticsRepositoryStore.getRepository(
                device
            ).getWearableResultCount()
        ) { totalCount: List<WearableTestCapabilityItem>,
            resultMap: Pair<Int, Int> ->
            totalCount.size - (resultMap.first + resultMap.second)
        }.filter {
            it > 0
        }
    }

    fun actionItemCount(device: WearableDevice): LiveData<Pair<Int, Int>> {
        return diagnosticsRepositoryStore.getRepository(device).getWearableResultCount()
    }

    // Delegates to the repository store, which owns the status switching for its repositories.
    fun changeStatus() {
        diagnosticsRepositoryStore.changeStatus()
    }

    public suspend fun initializeWearableData() {
        deviceRepository.clearOldDevicesData()
    }

    // Runs the same cleanup fire-and-forget on viewModelScope, whose default dispatcher is the
    // main thread, not ioDispatcher.
    public fun asyncInitializeWearableData() {
        viewModelScope.launch {
            deviceRepository.clearOldDevicesData()
        }
    }

    override val viewModelTag: String get() {
        return "WearableDevicesDiagnosticViewModel"
    }

    companion object {

    }
}
