/*
 * Provides the key-set value for MeteoDownloadViewModel by forwarding to KeyModule.provide(),
 * which returns true. create() returns one stateless instance, held in a nested holder class and
 * built when that holder is first loaded.
 */
package com.fenletix.logbook.feature.meteo.ui;

import dagger.internal.Factory;

public final class MeteoDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeteoDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeteoDownloadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeteoDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeteoDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
