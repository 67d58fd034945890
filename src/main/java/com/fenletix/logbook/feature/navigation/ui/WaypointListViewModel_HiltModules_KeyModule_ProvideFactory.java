/*
 * Supplies the key-set boolean for WaypointListViewModel. get boxes the result of
 * KeyModule.provide, and create returns one shared instance kept in a nested holder class.
 */
package com.fenletix.logbook.feature.navigation.ui;

import dagger.internal.Factory;

public final class WaypointListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WaypointListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WaypointListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested class is initialised on first access, so INSTANCE is built only when create first
   * runs.
   */
  private static final class InstanceHolder {
    static final WaypointListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaypointListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
