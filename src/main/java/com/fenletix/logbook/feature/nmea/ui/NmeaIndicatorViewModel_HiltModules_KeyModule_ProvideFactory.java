/*
 * Supplies the key-set boolean for NmeaIndicatorViewModel. get boxes whatever KeyModule.provide
 * returns, and create gives every caller the same instance from InstanceHolder.
 */
package com.fenletix.logbook.feature.nmea.ui;

import dagger.internal.Factory;

public final class NmeaIndicatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NmeaIndicatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NmeaIndicatorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the shared factory is constructed on first use of INSTANCE, not when the outer
   * class loads.
   */
  private static final class InstanceHolder {
    static final NmeaIndicatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NmeaIndicatorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
