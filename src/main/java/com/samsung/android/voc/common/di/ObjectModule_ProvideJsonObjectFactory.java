/*
 * Dagger factory that supplies a JSONObject by calling ObjectModule.provideJsonObject. Both get()
 * and the static provideJsonObject go through Preconditions.checkNotNull, so a null from the
 * module throws at once and is never injected into a dependent.
 */
package com.samsung.android.voc.common.di;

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
