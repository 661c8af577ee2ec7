/*
 * Thin repository that passes product requests straight to a ProductDataApi. By default the API
 * shares the repository's dispatcher, which is IO unless another one is passed.
 */
package com.samsung.android.voc.gethelp.common.product

import com.samsung.android.voc.myproduct.ProductData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ProductDataRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val productApi: ProductDataApi = ProductDataApi(dispatcher = dispatcher)
) {
    /**
     * Returns the API's flow unchanged, with cached passed through as given.
     */
    fun requestUpdateData(cached: Boolean): Flow<Result<List<ProductData>>> = productApi.requestUpdateData(cached)

    suspend fun requestProductDetailInfo(productId: Long): Result<ProductData> = productApi.requestProductDetailInfo(productId)
}
