/*
 * Turns KeyModule.provide() into a Dagger Factory<Boolean>: get() boxes its constant true, and
 * create() always yields the same instance.
 */
package com.fenletix.logbook.feature.navigation.ui;

import dagger.internal.Factory;

public final class RouteListItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteListItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteListItemViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is made on the first create() call; JVM class initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    static final RouteListItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteListItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
