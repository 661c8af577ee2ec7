/*
 * Returns the JSONObject from ObjectModule.provideJsonObject, calling the module on each get() and
 * storing nothing. A JSONObject can be changed, so whether callers share one is up to the module.
 * A null result is refused with a NullPointerException.
 */
package com.samsung.android.voc.data.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.json.JSONObject;

public final class ObjectModule_ProvideJsonObjectFactory implements Factory<JSONObject> {
    private final ObjectModule module;

    public ObjectModule_ProvideJsonObjectFactory(ObjectModule module) {
        this.module = module;
    }

    @Override
    public JSONObject get() {
        return provideJsonObject(module);
    }

    public static ObjectModule_ProvideJsonObjectFactory create(ObjectModule module) {
        return new ObjectModule_ProvideJsonObjectFactory(module);
    }

    public static JSONObject provideJsonObject(ObjectModule instance) {
        return Preconditions.checkNotNull(instance.provideJsonObject(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
