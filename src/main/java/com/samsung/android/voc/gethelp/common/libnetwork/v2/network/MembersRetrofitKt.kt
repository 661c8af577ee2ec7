/*
 * Turns a Retrofit builder into an implementation of the given API interface, configured from a
 * RestApiConfiguration. The config is built with the application context before its baseUrl is
 * read. Calls go through RestApiCallFactory, RxJava2 and RestApiCallAdapterFactory adapters, and
 * Gson conversion.
 */
@file:JvmName("MembersRetrofitKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.content.Context

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun <T> Retrofit.Builder.membersApi(
    context: Context,
    _class: Class<T>,
    config: RestApiConfiguration
): T {
    val comp = context.applicationContext
    config.build(comp, _class)

    this.baseUrl(config.baseUrl)
    this.callFactory(RestApiCallFactory(context, config))
    this.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    this.addCallAdapterFactory(RestApiCallAdapterFactory())
    this.addConverterFactory(GsonConverterFactory.create())

    return this.build().create(_class)
}
