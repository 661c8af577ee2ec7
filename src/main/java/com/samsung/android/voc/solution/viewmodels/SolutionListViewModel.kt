/*
 * Fetches the solution list for the current device model and keeps each model's successful
 * response in memory. The model name comes from the product repository, or from the local device
 * when the server leaves it null. Each new model name starts a fresh coroutine-backed LiveData on
 * the IO dispatcher. That LiveData serves a cached response at once, or emits Loading and then the
 * repository result. Both public outputs, contents and isSuccess, derive from that single stream.
 */
package com.samsung.android.voc.solution.viewmodels

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse
import unnamed.DeviceInfoUtils
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.ProductRepository
import unnamed.filterGetNullable

class SolutionListViewModel(
    application: Application,
    private val solutionRepository: SolutionRepository,
    private val dispatchers: DispatcherProvider,
    productRepository: ProductRepository,
) : AndroidViewModel(application) {

    private val logger: Logger by lazy { LoggerProvider() }

    /**
     * A null modelName from the product data falls back to DeviceInfoUtils, and the fallback is
     * logged at debug level.
     */
    private val modelNameSource = productRepository.getProductData().map { product ->
        product.modelName ?: DeviceInfoUtils.getModelName().also { modelName ->
            logger.let {
                if (Logger.isDebugEnabled()) {
                    Log.d(
                        it.getTag(),
                        it.getPrefix() + "modelName by server is null. assigned DeviceInfo Model Name - $modelName"
                    )
                }
            }
        }
    }
    val modelNames: LiveData<String> = modelNameSource

    /**
     * The cache is keyed by model name and holds only Success values. It is read and written under
     * its own lock because the loading blocks run on the IO dispatcher.
     */
    private val responses = HashMap<String?, SolutionListResponse>()

    /**
     * switchMap replaces the previous inner LiveData on each new model name, so an earlier model's
     * late result no longer reaches observers.
     */
    private val solutionsByModel = modelNames.switchMap { modelName ->
        logger.let {
            if (Logger.isDebugEnabled()) {
                Log.d(it.getTag(), it.getPrefix() + "support device is selected [$modelName]")
            }
        }
        liveData(viewModelScope.coroutineContext + dispatchers.io()) {
            val hashMapResponse = synchronized(responses) { responses[modelName] }
            if (hashMapResponse != null) {
                logger.let {
                    if (Logger.isDebugEnabled()) {
                        Log.d(
                            it.getTag(),
                            it.getPrefix() + "loadIfNecessary. value already loaded by hashmap. reqDevice:{$modelName}"
                        )
                    }
                }
                // A cache hit skips both Loading and the network call.
                emit(ResultWrapper.Success(hashMapResponse))
            } else {
                emit(ResultWrapper.Loading)
                logger.let {
                    if (Logger.isDebugEnabled()) {
                        Log.d(it.getTag(), it.getPrefix() + "loading")
                    }
                }
                // The solution type is fixed to "main" for this list.
                val result = solutionRepository.getList(modelName, "main")
                // Only successes are cached, so a failed model is fetched again the next time it
                // is selected.
                if (result is ResultWrapper.Success) {
                    synchronized(responses) { responses[modelName] = result.value }
                }
                emit(result)
                logger.let {
                    if (Logger.isDebugEnabled()) {
                        Log.d(it.getTag(), it.getPrefix() + result.toString())
                    }
                }
            }
        }
    }

    /**
     * Loading and failure emissions fail ResponseContentPredicate, which keeps
     * ListContentsMapper's cast limited to Success wrappers.
     */
    val contents = solutionsByModel.filterGetNullable(ResponseContentPredicate).map(ListContentsMapper)

    /**
     * The value is false while Loading or after a failure, and true once a Success arrives. For
     * example, an uncached model yields false and then true.
     */
    val isSuccess = solutionsByModel.map(IsSuccessFilter)
}
