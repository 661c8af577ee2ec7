/*
 * Supplies a Bundle to the injection graph by delegating to the ObjectModule passed at
 * construction; both get and the static provideBundle route through instance.provideBundle().
 */
package com.samsung.android.voc.data.common.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectModule_ProvideBundleFactory implements Factory<Bundle> {private final ObjectModule module;

    public ObjectModule_ProvideBundleFactory(ObjectModule module) {
        this.module = module;
    }

    @Override
    public Bundle get() {
        return provideBundle(module);
    }
    public static ObjectModule_ProvideBundleFactory create(ObjectModule module) {
    return new ObjectModule_ProvideBundleFactory(module);
  }

  public static Bundle provideBundle(ObjectModule instance) {
    Bundle provider = instance.provideBundle();
    // A null Bundle from the module is rejected here with an exception carrying this message
    // instead of being handed to callers.
    return Preconditions.checkNotNull( provider, "Cannot return null from a non-@Nullable @Provides method");
  }
}
