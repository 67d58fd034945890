/*
 * Exposes KeyModule's constant true as a Boolean factory, delegating provide to KeyModule.provide.
 */
package com.fenletix.logbook.feature.pois.ui;

import dagger.internal.Factory;

public final class PointOfInterestDetailModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointOfInterestDetailModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointOfInterestDetailModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is loaded only on the first create call, so a single shared instance is
   * built lazily, and class initialization covers concurrent first calls.
   */
  private static final class InstanceHolder {
    static final PointOfInterestDetailModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointOfInterestDetailModel_HiltModules_KeyModule_ProvideFactory();
  }
}
