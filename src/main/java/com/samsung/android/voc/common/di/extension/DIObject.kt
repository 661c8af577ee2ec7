package com.samsung.android.voc.common.di.extension

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.common.di.AppDependencies
import com.samsung.android.voc.data.common.di.DependencyInjector
import org.json.JSONObject

/**
 * Resolved once, when any function in this file is first called, so AppDependencies must be
 * registered before that first call.
 */
private val appDependencies = DependencyInjector.findDependencies(AppDependencies::class)

fun provideIntent(): Intent = appDependencies.provideIntent()

fun provideBundle(): Bundle = appDependencies.provideBundle()

fun provideJsonObject(): JSONObject = appDependencies.provideJsonObject()

fun provideLocalBroadcastManager(): LocalBroadcastManager = appDependencies.provideLocalBroadcastManager()
