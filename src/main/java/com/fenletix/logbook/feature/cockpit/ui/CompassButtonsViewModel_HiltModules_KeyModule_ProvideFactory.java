/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() hands out one shared instance held
 * in a holder class, and get() boxes the constant true returned by provide().
 */
package com.fenletix.logbook.feature.cockpit.ui;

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

  /**
   * JVM class initialisation builds INSTANCE only once, and only on the first create() call.
   */
  private static final class InstanceHolder {
    static final CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
