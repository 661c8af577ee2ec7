/*
 * Dagger factory that supplies an Intent by calling ObjectModule.provideIntent. Both get() and the
 * static provideIntent go through Preconditions.checkNotNull, so a null from the module throws at
 * once and is never injected.
 */
package com.samsung.android.voc.common.di;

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
