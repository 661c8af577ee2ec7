/*
 * Supplies a LocalBroadcastManager to the Dagger graph. Each get() call takes a fresh Context from
 * the injected provider and passes it to the module's provideLocalBroadcastManager. create()
 * builds the factory from the module and that Context provider.
 */
package com.samsung.android.voc.data.common.di;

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
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static ObjectModule_ProvideLocalBroadcastManagerFactory create(ObjectModule module,
      Provider<Context> contextProvider) {
    return new ObjectModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(ObjectModule instance,
      Context context) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands null to an injection site.
    return Preconditions.checkNotNull(instance.provideLocalBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
