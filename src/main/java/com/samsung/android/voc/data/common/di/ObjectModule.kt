/*
 * A Dagger module that makes a new empty Intent and JSONObject on every request. It returns the
 * LocalBroadcastManager for the Context the graph supplies, and a null UriIdlingResource.
 */
package com.samsung.android.voc.data.common.di

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.idling.net.UriIdlingResource
import dagger.Module
import dagger.Provides
import org.json.JSONObject

@Module
open class ObjectModule {

    @Provides
    open fun provideIntent(): Intent = Intent()

    @Provides
    open fun provideJsonObject(): JSONObject = JSONObject()

    @Provides
    open fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager =
        LocalBroadcastManager.getInstance(context)

    @Provides
    open fun provideUriIdlingResource(): UriIdlingResource? {
        // Always null here, so consumers must handle a missing idling resource unless a subclass
        // overrides this method.
        return null
    }
}
