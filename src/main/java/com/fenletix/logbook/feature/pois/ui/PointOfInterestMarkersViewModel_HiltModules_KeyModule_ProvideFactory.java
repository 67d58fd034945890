/*
 * Exposes KeyModule's constant true as a Boolean factory, delegating provide to KeyModule.provide.
 */
package com.fenletix.logbook.feature.pois.ui;

import dagger.internal.Factory;

public final class PointOfInterestMarkersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointOfInterestMarkersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointOfInterestMarkersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is loaded only on the first create call, so one shared instance is built
   * lazily, and class initialization covers concurrent first calls.
   */
  private static final class InstanceHolder {
    static final PointOfInterestMarkersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointOfInterestMarkersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
