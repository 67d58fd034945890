package com.fenletix.logbook.feature.wind.ui;

/**
 * Holds the class name used as the lazy map key for the view model key binding.
 */
public final class CompassButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps the CompassButtonsViewModel class referenced, which the string key
   * below cannot do on its own.
   */
  static CompassButtonsViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.fenletix.logbook.feature.wind.ui.CompassButtonsViewModel";
}
