/*
 * Dagger factory that supplies a Bundle by calling ObjectModule.provideBundle. Both get() and the
 * static provideBundle go through Preconditions.checkNotNull, so a null from the module throws at
 * once and is never injected.
 */
package com.samsung.android.voc.common.di;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectModule_ProvideBundleFactory implements Factory<Bundle> {
  private final ObjectModule module;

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
    return Preconditions.checkNotNull(instance.provideBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
