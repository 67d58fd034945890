/*
 * Exposes KeyModule's constant true as a Boolean factory, delegating provide to KeyModule.provide.
 */
package com.fenletix.logbook.feature.pois.ui;

import dagger.internal.Factory;

public final class PointOfInterestListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointOfInterestListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointOfInterestListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is loaded only on the first create call, so one shared instance is built
   * lazily, and class initialization covers concurrent first calls.
   */
  private static final class InstanceHolder {
    static final PointOfInterestListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointOfInterestListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
