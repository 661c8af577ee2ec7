/*
 * Loads the solution list for a chosen device and solution type on demand. It caches successful
 * responses per device and publishes the newest result through one MutableLiveData.
 * loadIfNecessary is the entry point: it does nothing when the same device is already cached,
 * posts the cached response for a newly chosen device, or calls loadData to fetch. loadData reads
 * the lateinit device, so loadIfNecessary must set it first. contents, responseState and errors
 * are all views of the same result stream.
 */
package com.samsung.android.voc.solution.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.LogUtil
import unnamed.Logger
import unnamed.filterGetNullable
import unnamed.getIfInstance
import unnamed.getState

class SolutionViewModel(
    private val solutionRepository: SolutionRepository, private val dispatchers: DispatcherProvider
) : ViewModel() {

    private val logger: Logger by lazy { SolutionLoggerProvider() }

    /**
     * Keyed by device alone, so a cached entry is reused whatever solutionType is requested. Only
     * Success values are stored.
     */
    private val responses = HashMap<String, SolutionListResponse>()

    /**
     * Written with postValue because loadData runs on the IO dispatcher.
     */
    private val responseLiveData = MutableLiveData<ResultWrapper<SolutionListResponse>>()

    val contents = responseLiveData.getIfInstance<SolutionListResponse>().map(SolutionContentsMapper)

    val responseState = responseLiveData.getState()

    /**
     * Emits true for each ServerError or Error; the details are only logged.
     */
    val errors = responseLiveData.filterGetNullable(IsFailureFilter)
        .map { wrapper ->
            logger.let { Log.e(it.getTag(), it.getPrefix() + "error:$wrapper") }
            // Server errors log their error body. Other failures go through LogUtil with the
            // current device.
            if (wrapper is ResultWrapper.ServerError) {
                logger.let {
                    Log.e(it.getTag(), it.getPrefix() + "NO_CONTENT[$device]. doOnError: ${wrapper.errorBody}")
                }
            } else {
                LogUtil.log("SolutionMainViewModel", "[$device] message: $wrapper")
            }
            true
        }

    private val deviceInput = MutableLiveData<String?>()
    val deviceValue = deviceInput.filterGetNullable(IsDeviceSetFilter).map(StringIdentity)

    /**
     * The device most recently requested through loadIfNecessary. loadData uses it to decide
     * whether a finished fetch is still wanted.
     */
    private lateinit var device: String

    fun loadData(solutionType: String) {
        logger.let {
            if (Logger.isDebugEnabled()) {
                Log.d(it.getTag(), it.getPrefix() + "loadData() device: $device solutionType: $solutionType")
            }
        }
        // The device is copied so the coroutine caches under the device it requested, even if
        // device changes meanwhile.
        val loadDevice = device
        viewModelScope.launch(dispatchers.io()) {
            responseLiveData.postValue(ResultWrapper.Loading)

            val result = solutionRepository.getList(loadDevice, solutionType)
            if (result is ResultWrapper.Success) {
                synchronized(responses) { responses[loadDevice] = result.value }
            }

            // A stale result is cached but not posted. For example, if a load for A finishes after
            // B was selected, A is stored and B's state stays visible.
            if (device == loadDevice) {
                responseLiveData.postValue(result)
            }
        }
    }

    fun loadIfNecessary(reqDevice: String, solutionType: String) {
        val previousValue = synchronized(responses) { responses[reqDevice] }

        // The isInitialized check guards the first call, when no device has been set yet.
        if (::device.isInitialized && device == reqDevice && previousValue != null) {
            logger.let {
                if (Logger.isDebugEnabled()) {
                    Log.d(it.getTag(), it.getPrefix() + "loadIfNecessary. value already loaded. device[$reqDevice]")
                }
            }
            return
        }

        // The device must be assigned before loadData, which reads it.
        device = reqDevice

        if (previousValue != null) {
            logger.let {
                if (Logger.isDebugEnabled()) {
                    Log.d(
                        it.getTag(),
                        it.getPrefix() + "loadIfNecessary. value already loaded by hashmap. reqDevice:{$device}"
                    )
                }
            }
            // A cache hit for a new device posts Success directly, with no Loading emitted.
            responseLiveData.postValue(ResultWrapper.Success(previousValue))
        } else {
            loadData(solutionType)
        }
    }
}
