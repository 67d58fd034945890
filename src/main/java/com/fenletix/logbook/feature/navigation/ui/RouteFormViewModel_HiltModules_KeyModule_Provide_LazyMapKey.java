package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class RouteFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal RouteFormViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.RouteFormViewModel";

  // Reference to the keyed type
  static RouteFormViewModel keepFieldType;
}
