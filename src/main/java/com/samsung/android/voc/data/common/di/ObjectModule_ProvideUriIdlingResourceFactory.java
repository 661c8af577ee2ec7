/*
 * Supplies a UriIdlingResource by passing get() straight to the module's provideUriIdlingResource.
 * It needs no other dependency and returns whatever the module returns, without any null check.
 */
package com.samsung.android.voc.data.common.di;

import androidx.test.espresso.idling.net.UriIdlingResource;

import dagger.internal.Factory;

public final class ObjectModule_ProvideUriIdlingResourceFactory implements Factory<UriIdlingResource> {
  private final ObjectModule module;

  public ObjectModule_ProvideUriIdlingResourceFactory(ObjectModule module) {
    this.module = module;
  }

  @Override
  public UriIdlingResource get() {
    return provideUriIdlingResource(module);
  }

  public static ObjectModule_ProvideUriIdlingResourceFactory create(ObjectModule module) {
    return new ObjectModule_ProvideUriIdlingResourceFactory(module);
  }

  public static UriIdlingResource provideUriIdlingResource(ObjectModule instance) {
    return instance.provideUriIdlingResource();
  }
}
