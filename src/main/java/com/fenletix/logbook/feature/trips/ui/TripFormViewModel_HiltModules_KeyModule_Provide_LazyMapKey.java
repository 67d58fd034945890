package com.fenletix.logbook.feature.trips.ui;

/**
 * Name key for the key-module entry; it must match the bind-module key for the same view model so
 * both maps line up.
 */
public final class TripFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripFormViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripFormViewModel keepFieldType;
}
