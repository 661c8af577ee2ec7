/*
 * Returns the Intent built by ObjectModule.provideIntent, with no caching in the factory. Since an
 * Intent can be changed, callers sharing one instance would see each other's changes, so reuse
 * depends on the module. A null becomes a NullPointerException.
 */
package com.samsung.android.voc.data.common.di;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectModule_ProvideIntentFactory implements Factory<Intent> {
    private final ObjectModule module;

    public ObjectModule_ProvideIntentFactory(ObjectModule module) {
        this.module = module;
    }

    @Override
    public Intent get() {
        return provideIntent(module);
    }

    public static ObjectModule_ProvideIntentFactory create(ObjectModule module) {
        return new ObjectModule_ProvideIntentFactory(module);
    }

    public static Intent provideIntent(ObjectModule instance) {
        return Preconditions.checkNotNull(instance.provideIntent(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
