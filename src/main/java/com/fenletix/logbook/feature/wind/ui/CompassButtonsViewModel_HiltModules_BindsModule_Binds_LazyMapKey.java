package com.fenletix.logbook.feature.wind.ui;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CompassButtonsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps the CompassButtonsViewModel class referenced so shrinking does not
   * remove it.
   */
  static CompassButtonsViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.fenletix.logbook.feature.wind.ui.CompassButtonsViewModel";
}
