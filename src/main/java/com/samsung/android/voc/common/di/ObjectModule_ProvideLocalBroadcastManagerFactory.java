/*
 * Dagger factory that supplies a LocalBroadcastManager from ObjectModule, using a Context taken
 * from an injected provider. get() resolves the context and passes it to the static method, which
 * calls the module and rejects a null result with Preconditions.checkNotNull.
 */
package com.samsung.android.voc.common.di;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObjectModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final ObjectModule module;

  private final Provider<Context> contextProvider;

  public ObjectModule_ProvideLocalBroadcastManagerFactory(ObjectModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    // The context is read from its provider and the module is called again on each get(); this
    // factory keeps no manager of its own.
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static ObjectModule_ProvideLocalBroadcastManagerFactory create(ObjectModule module,
      Provider<Context> contextProvider) {
    return new ObjectModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(ObjectModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
