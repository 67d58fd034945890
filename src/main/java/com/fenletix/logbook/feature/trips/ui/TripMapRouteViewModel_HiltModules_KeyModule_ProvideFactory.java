/*
 * Serves the true value of KeyModule.provide through Dagger's Factory interface, boxing it to
 * Boolean in get.
 */
package com.fenletix.logbook.feature.trips.ui;

import dagger.internal.Factory;

public final class TripMapRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TripMapRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TripMapRouteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built once, the first time create runs.
   */
  private static final class InstanceHolder {
    static final TripMapRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripMapRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
