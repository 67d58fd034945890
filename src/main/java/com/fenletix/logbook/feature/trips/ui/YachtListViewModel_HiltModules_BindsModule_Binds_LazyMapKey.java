package com.fenletix.logbook.feature.trips.ui;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class YachtListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed field that keeps a reference to the view model class, so the class survives shrinking
   * even though the key below is only a string.
   */
  static YachtListViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.fenletix.logbook.feature.trips.ui.YachtListViewModel";
}
