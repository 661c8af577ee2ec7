/*
 * Top-level functions hand out an Intent, a JSONObject, a LocalBroadcastManager and a nullable
 * UriIdlingResource, each forwarding to the ObjectDependencies that DependencyInjector finds for
 * that class.
 */
package com.samsung.android.voc.data.common.di.extension

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.data.common.di.DependencyInjector
import com.samsung.android.voc.data.common.di.ObjectDependencies
import org.json.JSONObject

public fun provideIntent(): Intent = getObjDependencies().provideIntent()

public fun provideJsonObject(): JSONObject = getObjDependencies().provideJsonObject()

public fun provideLocalBroadcastManager(): LocalBroadcastManager = getObjDependencies().provideLocalBroadcastManager()

public fun provideUriIdlingResource(): UriIdlingResource? = getObjDependencies().provideUriIdlingResource()

/**
 * The lookup runs again on every provide call, because nothing is cached in this file.
 */
private fun getObjDependencies(): ObjectDependencies = DependencyInjector.findDependencies(ObjectDependencies::class)
