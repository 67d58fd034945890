package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class RouteListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal RouteListViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.RouteListViewModel";

  // Reference to the keyed type
  static RouteListViewModel keepFieldType;
}
