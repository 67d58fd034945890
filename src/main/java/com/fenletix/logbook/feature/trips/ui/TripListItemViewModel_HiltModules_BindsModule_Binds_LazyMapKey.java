package com.fenletix.logbook.feature.trips.ui;

/**
 * The string name must match the TripListItemViewModel class name exactly for the lazy key lookup
 * to find it.
 */
public final class TripListItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripListItemViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripListItemViewModel keepFieldType;
}
