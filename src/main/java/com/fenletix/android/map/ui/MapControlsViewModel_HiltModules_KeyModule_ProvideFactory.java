/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() boxes the primitive result, and
 * create() returns one shared instance because the factory has no fields.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

public final class MapControlsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapControlsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Forwards straight to KeyModule, so both paths yield the same value.
   */
  public static boolean provide() {
    return MapControlsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MapControlsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapControlsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
