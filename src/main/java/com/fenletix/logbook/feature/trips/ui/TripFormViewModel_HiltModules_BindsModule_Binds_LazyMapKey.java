package com.fenletix.logbook.feature.trips.ui;

/**
 * Records the view model's class name as a string so the map key can be matched by name instead of
 * by a loaded class literal.
 */
public final class TripFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the fully qualified name of TripFormViewModel exactly; a mismatch leaves the bound
   * view model unreachable by its key.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripFormViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripFormViewModel keepFieldType;
}
