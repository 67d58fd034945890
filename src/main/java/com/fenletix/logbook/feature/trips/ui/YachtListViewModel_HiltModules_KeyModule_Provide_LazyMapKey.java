package com.fenletix.logbook.feature.trips.ui;

/**
 * Holds the class name used as the lazy map key for the view model key binding.
 */
public final class YachtListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field that keeps the view model class referenced, so shrinking cannot remove it while
   * the string key still names it.
   */
  static YachtListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.fenletix.logbook.feature.trips.ui.YachtListViewModel";
}
