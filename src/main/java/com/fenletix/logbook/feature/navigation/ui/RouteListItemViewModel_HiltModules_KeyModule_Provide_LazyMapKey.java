package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class RouteListItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match RouteListItemViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.RouteListItemViewModel";

  // Reference to the keyed type
  static RouteListItemViewModel keepFieldType;
}
