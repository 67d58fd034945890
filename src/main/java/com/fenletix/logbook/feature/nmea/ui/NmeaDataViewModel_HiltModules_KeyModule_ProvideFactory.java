/*
 * Supplies the key-set boolean for NmeaDataViewModel. get forwards to KeyModule.provide and boxes
 * the result, while create hands out one shared instance.
 */
package com.fenletix.logbook.feature.nmea.ui;

import dagger.internal.Factory;

public final class NmeaDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NmeaDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NmeaDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class whose static field is built on first access, giving one lazily created shared
   * factory.
   */
  private static final class InstanceHolder {
    static final NmeaDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NmeaDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
