/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>: get() boxes the constant true, and
 * create() always returns the same holder instance.
 */
package com.fenletix.logbook.feature.navigation.ui;

import dagger.internal.Factory;

public final class MapNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MapNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MapNavigationRouteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created lazily on the first create() call, guarded by JVM class initialisation.
   */
  private static final class InstanceHolder {
    static final MapNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapNavigationRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
