/*
 * Presents KeyModule.provide, which returns true, as a Factory of Boolean; get and the static
 * provide both delegate to it.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class TripListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the one instance held by InstanceHolder, which is built on the first call.
   */
  public static TripListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TripListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
