/*
 * Exposes KeyModule's constant true key-set value as a Factory. Both get and the static provide
 * defer to KeyModule.provide. create always returns one shared instance held in a nested class,
 * which the JVM initializes on first access.
 */
package com.fenletix.logbook.feature.meteo.ui;

import dagger.internal.Factory;

public final class MeteoMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeteoMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeteoMapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeteoMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeteoMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
