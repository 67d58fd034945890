/*
 * Yields the key-set value for MeteoDownloadDialogViewModel by calling KeyModule.provide(), which
 * always returns true. create() returns a single instance kept in a nested holder class, which the
 * JVM initialises the first time the holder is used.
 */
package com.fenletix.logbook.feature.meteo.ui;

import dagger.internal.Factory;

public final class MeteoDownloadDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeteoDownloadDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeteoDownloadDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeteoDownloadDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeteoDownloadDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
