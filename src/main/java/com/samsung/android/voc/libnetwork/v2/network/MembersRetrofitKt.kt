/*
 * Configures a Retrofit builder for one API interface. The configuration is built with the
 * application context before its baseUrl is read, and a RestApiCallFactory plus RxJava2,
 * RestApiCallAdapterFactory and Gson factories are added before the interface implementation is
 * created.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal fun <T> Retrofit.Builder.membersApi(context: Context, _class: Class<T>, config: RestApiConfiguration): T = apply {
    config.build(context.applicationContext, _class)

    baseUrl(config.baseUrl)
    callFactory(RestApiCallFactory(context, config))
    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    addCallAdapterFactory(RestApiCallAdapterFactory())
    addConverterFactory(GsonConverterFactory.create())
}.build().create(_class)
