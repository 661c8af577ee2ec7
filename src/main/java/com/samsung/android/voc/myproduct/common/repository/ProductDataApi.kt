/*
 * Turns callback-style product requests into suspend calls. Each request creates a fresh
 * CompletableDeferred and hands it to the request call as its completion target, starts that call
 * on the injected dispatcher, then awaits the deferred. Update data is exposed instead as a cold
 * Flow that makes one request per collection.
 */
package com.samsung.android.voc.myproduct.common.repository

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.ApiManager
import unnamed.ProductLogger
import unnamed.ProductUpdateResult

@Keep
@StabilityInferred(parameters = 0)
class ProductDataApi(
    @JvmField val apiManager: ApiManager,
    private val dispatcher: CoroutineDispatcher) {

    /**
     * Created on first access without synchronization; the same instance is passed to every
     * request call.
     */
    val logger by lazy(LazyThreadSafetyMode.NONE) {
        ProductLogger().apply {
            tag = "ProductDataRepositoryImpl"
        }
    }

    /**
     * The caller stays suspended at await until the request completes the deferred, not merely
     * until withContext returns.
     */
    suspend fun deleteProduct(productId: Long): ResultWrapper<Boolean> = CompletableDeferred<ResultWrapper<Boolean>>().apply {
        withContext(dispatcher) {
            apiManager.productRequest.requestDeleteProduct(productId, logger, this@apply)
        }
    }.await()

    suspend fun requestProductDetailInfo(productId: Long): ResultWrapper<ProductData> =
        CompletableDeferred<ResultWrapper<ProductData>>().apply {
            withContext(dispatcher) {
                apiManager.productRequest.requestProductDetailInfo(productId, logger, this@apply)
            }
        }.await()

    /**
     * Nothing is requested when this returns; each collect runs the request once, in the
     * collector's context rather than on the dispatcher, and emits its single result.
     */
    suspend fun requestUpdateData(cached: Boolean = false): Flow<ProductUpdateResult> = flow {
        emit(apiManager.dataUpdateRequest.requestUpdateData(cached, this@ProductDataApi.logger))
    }
}
