package com.fenletix.logbook.feature.navigation.ui;

/**
 * A class to represent the lazy class key.
 */
public final class CompassButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the fully qualified name of CompassButtonsViewModel, or the lazy key will not match
   * the class.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.navigation.ui.CompassButtonsViewModel";

  // Reference to the keyed type
  static CompassButtonsViewModel keepFieldType;
}
