package com.fenletix.logbook.feature.trips.ui;

public final class TripListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the bind-module key name for TripListViewModel.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripListViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripListViewModel keepFieldType;
}
