package com.fenletix.logbook.feature.trips.ui;

/**
 * Mirrors the bind-module key; both must name the same class.
 */
public final class TripListItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripListItemViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripListItemViewModel keepFieldType;
}
