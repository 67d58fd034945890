/*
 * Wraps KeyModule.provide, which always returns true, as a Dagger Factory of Boolean; get boxes
 * that value on each call.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class TripListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripListItemViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is created when create first touches this class, and only
   * once per class loader.
   */
  private static final class InstanceHolder {
    static final TripListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripListItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
