package com.fenletix.logbook.feature.trips.ui;

public final class TripMapRouteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripMapRouteViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripMapRouteViewModel keepFieldType;
}
