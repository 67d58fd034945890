/*
 * Holds the string class key that matches WaypointListViewModel's key-set entry in KeyModule.
 */
package com.fenletix.logbook.feature.navigation.ui;

public final class WaypointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WaypointListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.WaypointListViewModel";
}
