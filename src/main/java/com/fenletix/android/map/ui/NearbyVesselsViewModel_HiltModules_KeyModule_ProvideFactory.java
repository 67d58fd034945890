/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() boxes the result, and create() returns
 * one lazily created shared instance because the factory has no fields.
 */
package com.fenletix.android.map.ui;

import dagger.internal.Factory;

public final class NearbyVesselsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NearbyVesselsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule, so both paths agree.
   */
  public static boolean provide() {
    return NearbyVesselsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NearbyVesselsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NearbyVesselsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
