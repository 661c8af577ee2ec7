/*
 * Fetches solution lists, browse and search pages, details, categories and like data for a device
 * model from two solution APIs. Coroutine methods run each request through safeApiCall on the
 * injected dispatcher, Dispatchers.IO unless one is given, and return a ResultWrapper. The Single
 * methods return the API's Single as is, so the caller chooses when and where it runs. The load
 * and set overrides serve SolutionDetailDataSource by delegating to the coroutine methods.
 */
package com.samsung.android.voc.solution.viewmodels

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.CategoriesResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionApi
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionContentLikeResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionV2Api
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLikeList
import com.samsung.android.voc.libnetwork.v2.network.safeApiCall
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.SolutionDetailDataSource

/**
 * Holds no state beyond the context and dispatcher; each call asks SolutionV2Api or SolutionApi
 * for its instance through getInstance.
 */
class SolutionRepository(
    val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SolutionDetailDataSource {
    suspend fun getList(
        modelName: String,
        type: String
    ): ResultWrapper<SolutionListResponse> = safeApiCall(dispatcher) {
        SolutionV2Api.getInstance(context).getSolutionList(modelName, type)
    }

    /**
     * Unlike getList, nothing here wraps errors or picks a thread; the caller subscribes and
     * handles failure through the Single.
     */
    fun getSolutions(modelName: String, type: String): Single<SolutionListResponse> {
        return SolutionV2Api.getInstance(context).getSingleSolutions(modelName, type)
    }

    fun getSolutionBrowse(
        modelName: String,
        category: String,
        page: Int?,
        pageSize: Int?
    ): Single<SolutionPagedListResponse> {
        return SolutionV2Api.getInstance(context).getSingleSolutionBrowse(modelName, category, page, pageSize)
    }

    /**
     * Argument order differs from getSolutionBrowse: pageSize comes before page here and in the
     * API call.
     */
    fun getSolutionSearch(
        searchKey: String,
        modelName: String,
        pageSize: Int,
        page: Int
    ): Single<SolutionPagedListResponse> {
        return SolutionV2Api.getInstance(context).getSingleSolutionSearch(
            searchKey,
            modelName,
            pageSize,
            page
        )
    }

    suspend fun getDetail(
        id: String
    ): ResultWrapper<SolutionDetailResponse> = safeApiCall(dispatcher) {
        SolutionV2Api.getInstance(context).getSolutionDetail(id)
    }

    /**
     * Like counts come from SolutionApi, not SolutionV2Api, as do the user like calls below.
     */
    suspend fun getContentLike(
        ids: String
    ): ResultWrapper<SolutionContentLikeResponse> = safeApiCall(dispatcher) {
        SolutionApi.getInstance(context)
            .getSolutionContentLike(ids)
    }

    suspend fun saveContentUserLike(
        request: UserContentLikeList
    ): ResultWrapper<SolutionResponse> = safeApiCall(dispatcher) {
        SolutionApi.getInstance(context).saveContentUserLike(
            request
        )
    }

    suspend fun getContentUserLike(
        ids: String
    ): ResultWrapper<UserContentLikeList> = safeApiCall(dispatcher) {
        SolutionApi.getInstance(context)
            .getContentUserLike(ids)
    }

    /** The categories of solutions for the model; the request blocks the dispatcher's thread. */
    suspend fun getCategories(modelName: String): ResultWrapper<CategoriesResponse> = safeApiCall(dispatcher) {
        SolutionApi.getInstance(context).getCategories(modelName).blockingGet()
    }

    /**
     * Each data source override forwards to the matching method, so the detail screen gets the
     * same ResultWrapper handling.
     */
    override suspend fun loadSolutionDetail(id: String) = getDetail(id)

    override suspend fun loadContentLike(id: String) = getContentLike(id)

    override suspend fun loadContentLikeState(id: String) = getContentUserLike(id)

    override suspend fun setContentLike(request: UserContentLikeList) = saveContentUserLike(request)

    companion object {
        // Returns a new repository on every call with the default IO dispatcher; JvmStatic lets
        // Java call it without going through Companion.
        @JvmStatic
        fun getInstance(
            context: Context
        ): SolutionRepository {
            return SolutionRepository(context)
        }
    }
}
