/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, with get() boxing the result of that same
 * static call. create() shares a single lazily held instance because the factory keeps no state.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

public final class MapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
