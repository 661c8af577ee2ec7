/*
 * Stores Provider objects, not finished objects, in the fields of an ObjectDependencies instance.
 * Code reading those fields calls get() each time it needs an Intent, JSONObject, broadcast
 * manager or idling resource, so whether it receives a new or a shared object depends on the
 * provider. Each method assigns its argument as given, with no null check.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.espresso.idling.net.UriIdlingResource;

import javax.inject.Provider;

import org.json.JSONObject;

public final class ObjectDependencies_MembersInjector {
    public static void injectProviderIntent(ObjectDependencies instance,
            Provider<Intent> providerIntent) {
        // The field holds the provider itself; no Intent is made until the field's get() is
        // called.
        instance.providerIntent = providerIntent;
    }

    public static void injectProviderJsonObject(ObjectDependencies instance,
            Provider<JSONObject> providerJsonObject) {
        instance.providerJsonObject = providerJsonObject;
    }

    public static void injectProviderLocalBroadcastManager(ObjectDependencies instance,
            Provider<LocalBroadcastManager> providerLocalBroadcastManager) {
        instance.providerLocalBroadcastManager = providerLocalBroadcastManager;
    }

    public static void injectProviderUriIdlingResource(ObjectDependencies instance,
            Provider<UriIdlingResource> providerUriIdlingResource) {
        instance.providerUriIdlingResource = providerUriIdlingResource;
    }
}
