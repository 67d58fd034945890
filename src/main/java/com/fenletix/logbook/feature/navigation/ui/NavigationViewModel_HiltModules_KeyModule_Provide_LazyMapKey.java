package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match NavigationViewModel's fully qualified name.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.NavigationViewModel";

  // Reference to the keyed type
  static NavigationViewModel keepFieldType;
}
