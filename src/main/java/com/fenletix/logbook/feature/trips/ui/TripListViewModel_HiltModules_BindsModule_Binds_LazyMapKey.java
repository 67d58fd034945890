package com.fenletix.logbook.feature.trips.ui;

public final class TripListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to the view model's fully qualified name, or the lookup by name misses.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripListViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripListViewModel keepFieldType;
}
