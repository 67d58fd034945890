package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class MapNavigationRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Has to match MapNavigationRouteViewModel's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.MapNavigationRouteViewModel";

  // Reference to the keyed type
  static MapNavigationRouteViewModel keepFieldType;
}
