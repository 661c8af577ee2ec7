/*
 * Wraps plain object construction (Intent, Bundle, JSONObject) and LocalBroadcastManager lookup
 * behind provider methods, so callers ask the module for instances instead of building them.
 */
package com.samsung.android.voc.common.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.json.JSONObject

class ObjectModule {
    fun provideIntent(): Intent = Intent()

    fun provideBundle(): Bundle = Bundle()

    fun provideJsonObject(): JSONObject = JSONObject()

    /**
     * LocalBroadcastManager.getInstance returns one shared manager per process, so this gives back
     * the same object on every call.
     */
    fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(context)
    }
}
