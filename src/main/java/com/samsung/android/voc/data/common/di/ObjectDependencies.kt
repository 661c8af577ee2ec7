/*
 * Wraps four javax.inject Providers behind plain methods. The code that fills in the lateinit
 * providers decides where objects come from. Each provide method calls get on its provider at
 * every call, so whether a result is new or shared depends entirely on that provider.
 */
package com.samsung.android.voc.data.common.di

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.idling.net.UriIdlingResource
import javax.inject.Provider
import org.json.JSONObject

class ObjectDependencies : Dependencies {
    lateinit var providerIntent: Provider<Intent>
    lateinit var providerJsonObject: Provider<JSONObject>
    lateinit var providerLocalBroadcastManager: Provider<LocalBroadcastManager>
    lateinit var providerUriIdlingResource: Provider<UriIdlingResource>

    fun provideIntent(): Intent = providerIntent.get()
    fun provideJsonObject(): JSONObject = providerJsonObject.get()
    fun provideLocalBroadcastManager(): LocalBroadcastManager = providerLocalBroadcastManager.get()
    /**
     * The return type is nullable so that a provider yielding null, as ObjectModule's
     * idling-resource provider does, passes through without a failed null check.
     */
    fun provideUriIdlingResource(): UriIdlingResource? = providerUriIdlingResource.get()
}
