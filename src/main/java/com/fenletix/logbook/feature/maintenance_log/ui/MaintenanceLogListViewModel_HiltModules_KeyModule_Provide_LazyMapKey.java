/*
 * Records, as a plain string, the name of the class that keys the key set entry, so the key can be
 * matched by name.
 */
package com.fenletix.logbook.feature.maintenance_log.ui;

public final class MaintenanceLogListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the MaintenanceLogListViewModel type referenced so shrinking retains the class named below.
   */
  static MaintenanceLogListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogListViewModel";
}
