/*
 * Holds the string class key that matches the lazy-map binding of WaypointListViewModel in
 * BindsModule.
 */
package com.fenletix.logbook.feature.navigation.ui;

public final class WaypointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WaypointListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.WaypointListViewModel";
}
