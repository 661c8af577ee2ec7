/*
 * Configures a Retrofit builder from a RestApiConfiguration and returns the service
 * implementation, with calls going through RestApiCallFactory and bodies parsed by Gson.
 */
@file:JvmName("MembersRetrofitKt")

package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun <T> Retrofit.Builder.membersApi(
    context: Context,
    _class: Class<T>,
    config: RestApiConfiguration
): T {
    // config.build runs before config.baseUrl is read, so the URL used is the value it holds after
    // that call.
    config.build(context.applicationContext, _class)
    baseUrl(config.baseUrl)
    callFactory(RestApiCallFactory(context, config))
    // Retrofit tries adapter factories in the order they were added, so RxJava2 return types are
    // claimed before RestApiCallAdapterFactory sees them.
    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    addCallAdapterFactory(RestApiCallAdapterFactory())
    addConverterFactory(GsonConverterFactory.create())
    return build().create(_class)
}
