/*
 * Supplies the key-set entry's Boolean through one shared, lazily built factory. Both get() and
 * the static provide() delegate to KeyModule.provide(), so every call yields true.
 */
package com.fenletix.logbook.feature.nmea.ui;

import dagger.internal.Factory;

public final class NmeaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NmeaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NmeaViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NmeaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NmeaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
