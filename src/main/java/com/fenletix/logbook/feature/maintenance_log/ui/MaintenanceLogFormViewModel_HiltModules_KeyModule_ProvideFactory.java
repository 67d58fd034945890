/*
 * Dagger factory for the key set entry. get boxes the true returned by the module, and create
 * always returns the one shared instance.
 */
package com.fenletix.logbook.feature.maintenance_log.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceLogFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MaintenanceLogFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MaintenanceLogFormViewModel_HiltModules.KeyModule.provide();
  }

  // Class initialization of the holder builds that instance once, on the first create call.
  private static final class InstanceHolder {
    static final MaintenanceLogFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MaintenanceLogFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
