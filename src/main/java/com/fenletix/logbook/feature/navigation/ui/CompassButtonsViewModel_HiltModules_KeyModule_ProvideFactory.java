/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>; get() boxes its constant true, and
 * create() hands out one shared instance.
 */
package com.fenletix.logbook.feature.navigation.ui;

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
   * Holder idiom: INSTANCE is built on the first create() call, and JVM class initialisation keeps
   * it from being created twice.
   */
  private static final class InstanceHolder {
    static final CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompassButtonsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
