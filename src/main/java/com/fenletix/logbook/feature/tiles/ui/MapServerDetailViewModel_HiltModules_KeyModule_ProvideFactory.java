/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, shared through a single instance.
 */
package com.fenletix.logbook.feature.tiles.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapServerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the same instance on every call, and the nested holder class delays creating it until
  // the first call.
  public static MapServerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapServerDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MapServerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapServerDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
