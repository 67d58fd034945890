/*
 * Exposes CompassButtonsViewModel_HiltModules.KeyModule.provide() as a Factory, so get() always
 * yields true. create() returns one shared instance, which the nested holder class builds the
 * first time it is touched.
 */
package com.fenletix.logbook.feature.wind.ui;

import dagger.internal.Factory;

public final class CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompassButtonsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
