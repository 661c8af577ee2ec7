/*
 * Holds a shared Retrofit that builds API services; setRetrofit must run first, otherwise
 * getApiService throws.
 */
package com.samsung.android.voc.common.data.http

import retrofit2.Retrofit

object CommonHttpManager {
    private var retrofit: Retrofit? = null

    var nextAct: ICommonErrorAction? = null

    fun setRetrofit(retrofit: Retrofit?) {
        this.retrofit = retrofit
    }

    fun <T> getApiService(clazz: Class<T>): T {
        return retrofit!!.create(clazz)
    }
}
