package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class MapNavigationRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Has to match MapNavigationRouteViewModel's fully qualified name exactly for the lazy key to
   * resolve.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.MapNavigationRouteViewModel";

  // Reference to the keyed type
  static MapNavigationRouteViewModel keepFieldType;
}
