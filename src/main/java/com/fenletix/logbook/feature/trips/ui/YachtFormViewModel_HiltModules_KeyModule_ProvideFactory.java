/*
 * Wraps the constant true from KeyModule.provide in a Dagger Factory of Boolean, boxing it in get.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class YachtFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static YachtFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YachtFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily builds the single instance returned by create, once, on first use.
   */
  private static final class InstanceHolder {
    static final YachtFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YachtFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
