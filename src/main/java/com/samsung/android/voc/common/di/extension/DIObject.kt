/*
 * Exposes top-level provider functions that delegate to one file-private ObjectModule instance;
 * the broadcast manager variant supplies appContext() itself, so callers need no Context.
 */
package com.samsung.android.voc.common.di.extension

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.voc.common.di.ObjectModule
import org.json.JSONObject

/**
 * Created once when the file's top-level members are first used, and shared by every provider
 * function below.
 */
private val objectModule = ObjectModule()

fun provideIntent(): Intent = objectModule.provideIntent()

fun provideBundle(): Bundle = objectModule.provideBundle()

fun provideJsonObject(): JSONObject = objectModule.provideJsonObject()

fun provideLocalBroadcastManager(): LocalBroadcastManager = objectModule.provideLocalBroadcastManager(appContext())
