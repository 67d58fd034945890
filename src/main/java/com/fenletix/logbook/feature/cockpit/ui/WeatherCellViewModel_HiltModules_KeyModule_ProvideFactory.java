package com.fenletix.logbook.feature.cockpit.ui;

import dagger.internal.Factory;

/**
 * This is a stateless factory, so one shared instance from InstanceHolder serves every caller.
 */
public final class WeatherCellViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WeatherCellViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WeatherCellViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the singleton until create() is first called.
   */
  private static final class InstanceHolder {
    static final WeatherCellViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeatherCellViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
