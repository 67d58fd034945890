/*
 * Presents KeyModule.provide() as a Dagger Factory<Boolean>; get() boxes the constant true, and
 * create() returns one shared instance.
 */
package com.fenletix.logbook.feature.navigation.ui;

import dagger.internal.Factory;

public final class RouteFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE appears on the first create() call, and JVM class initialisation
   * prevents a second copy.
   */
  private static final class InstanceHolder {
    static final RouteFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
