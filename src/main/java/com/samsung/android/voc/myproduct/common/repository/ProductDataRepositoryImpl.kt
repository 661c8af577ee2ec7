/*
 * Forwards deletion, detail lookup and update-data requests straight to ProductDataApi, returning
 * its results and flows unchanged.
 */
package com.samsung.android.voc.myproduct.common.repository

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import kotlinx.coroutines.flow.Flow
import unnamed.ProductLogger
import unnamed.ProductUpdateResult

@Keep
@StabilityInferred(parameters = 0)
class ProductDataRepositoryImpl(val productApi: ProductDataApi) {

    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        ProductLogger().apply {
            tag = "ProductDataRepositoryImpl"
        }
    }

    /**
     * No retry, caching or mapping is added here; the API's ResultWrapper is returned as is.
     */
    suspend fun deleteProduct(productId: Long): ResultWrapper<Boolean> = productApi.deleteProduct(productId)

    suspend fun requestProductDetailInfo(productId: Long): ResultWrapper<ProductData> = productApi.requestProductDetailInfo(productId)

    /**
     * Unlike the API method, cached has no default here, so callers must pass it; the returned
     * Flow is still cold and requests only when collected.
     */
    suspend fun requestUpdateData(cached: Boolean): Flow<ProductUpdateResult> = productApi.requestUpdateData(cached)
}
