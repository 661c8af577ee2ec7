/*
 * Declares the Retrofit endpoint that POSTs to zircle/getzirclemodels with a "urlname: V4" header
 * and returns the raw response body as a lifecycle-aware coroutine call.
 */
package com.samsung.android.voc.app.initialize.zircle

import com.samsung.android.voc.gethelp.common.network.retrofit.CoroutineLifecycleCall
import okhttp3.ResponseBody
import retrofit2.http.Headers
import retrofit2.http.POST

interface ClubApiService {
    /**
     * 获取Zircle的fold机型.
     * @return 返回经过post的类
     */
    @POST("zircle/getzirclemodels")
    @Headers("urlname:V4")
    fun queryZCircleModels(): CoroutineLifecycleCall<ResponseBody>
}
