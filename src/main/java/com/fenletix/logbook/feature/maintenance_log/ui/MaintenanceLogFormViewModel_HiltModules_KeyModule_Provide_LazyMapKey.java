/*
 * Records, as a plain string, the name of the class that keys the key set entry, so the key can be
 * matched by name.
 */
package com.fenletix.logbook.feature.maintenance_log.ui;

public final class MaintenanceLogFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the MaintenanceLogFormViewModel type referenced so shrinking retains the class named below.
   */
  static MaintenanceLogFormViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogFormViewModel";
}
